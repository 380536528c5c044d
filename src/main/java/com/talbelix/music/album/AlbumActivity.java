/*
 * Shows all albums in a three-column grid, fetched page by page into one list with pull-to-refresh
 * and load-more, under a banner and above a play bar. onCreate binds views and the play bar, then
 * initSetupView calls setupRefresh, which requests the banner and page 1, and then setUpListview
 * creates userList and the adapter. The results arrive later through observeOn on the main thread,
 * so the list exists by then. currentPage, totalRecords and REFRESH_TYPE are shared between the
 * refresh, load-more and response paths, and they decide whether a response replaces or extends
 * the list and when the footer item is added.
 */
package com.talbelix.music.album;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class AlbumActivity extends BaseActivity {
    private ToolbarOne tvMv;
    private SwipeToLoadLayout swipeToLoadLayout;
    private ConvenientBanner cbBanner;
    private RecyclerView rvContent;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Holds Album items and, once every page is loaded or a first load fails, one FootViewItem at
     * the end; it is a raw List because the adapter renders both types from it.
     */
    List userList;
    /**
     * Overwritten by each successful response; stays 0 until the first page arrives.
     */
    private int totalRecords = 0;//总条数
    private int pageSize = 10;//单页条数
    /**
     * The next page to request; getData reads it and a successful response sets it one past the
     * page it requested.
     */
    private int currentPage = 1;//当前页数
    private View playBar;
    private int REFRESHING = 1;
    private int LOADINGMORE = 2;
    /**
     * Decides, when a response arrives, which indicator to stop and whether the list is cleared
     * first.
     */
    private int REFRESH_TYPE = REFRESHING;//刷新类型
    PlayBarHelp playBarHelp;
    BannerHelper bannerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_album_all);
        initView();
        playBarHelp = new PlayBarHelp(getContext(), playBar);
        initSetupView();
        // setupRefresh inside initSetupView already requested the banner and page 1, so these
        // calls send a second pair of requests; REFRESH_TYPE is still REFRESHING, so each page-1
        // success clears the list before adding.
        getBanner();
        getData();
    }

    private void getBanner() {
        Module.getIns().getOtherAction().getBanner(2).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Banner>() {
            @Override
            public void success(Banner result) throws Exception {
                // A new helper is built for each banner result, and onResume and onPause act on
                // the newest one.
                bannerHelper = new BannerHelper(cbBanner, result);
            }

            @Override
            public void error(ErrorHintException e) throws Exception {
            }
        });
    }

    private void initView() {
        tvMv = findViewById(R.id.tv_mv);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
        cbBanner = findViewById(R.id.cb_banner);
        rvContent = findViewById(R.id.rv_content);
        playBar = findViewById(R.id.paly_bar);

        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                setupRefresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
    }

    private void setupRefresh() {
        // Resets paging and selects refresh mode before requesting, so the response handler clears
        // the old items and the footer instead of appending to them.
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getBanner();
        getData();
    }

    private void loadMore() {
        // Returns early only when the last loaded page reached totalRecords and the adapter already
        // holds more items than totalRecords, which is the footer.
        if (currentPage > 1 && isLoadComplete(currentPage - 1, totalRecords)) {//是否加载完毕
            if ( multiTypeAdapter.getItemCount() > totalRecords) {
                return;
            }
        }
        swipeToLoadLayout.setLoadingMore(true);
        // Select load-more mode so the response appends to the current items and stops the
        // load-more indicator.
        REFRESH_TYPE = LOADINGMORE;
        getData();
    }

    private void initSetupView() {
        registerClickFinish(tvMv.getIvBack());
        setupRefresh();
        setUpListview();
    }

    private void setUpListview() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position>=userList.size()) {
                    return layoutManager.getSpanCount();
                }
                return 1;
            }
        });
        rvContent.setLayoutManager(layoutManager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.HORIZONTAL);
        Drawable drawable = getResources().getDrawable(R.drawable.shape_shu_line);
        divider.setDrawable(drawable);
        rvContent.addItemDecoration(divider);

        multiTypeAdapter = new MultiTypeAdapter();
        AlbumView musicOne = new AlbumView();
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Album.class, musicOne);
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void getData() {
        // Captures the page now so the response updates state for the page it asked for. For
        // example, with currentPage 3 it fetches items 21 to 30 at 10 per page, and a success sets
        // currentPage to 4.
        final int page = currentPage;
        Module.getIns().getOtherAction().getAllAlbum(page, pageSize).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<ResList<List<Album>>>() {
            @Override
            public void success(ResList<List<Album>> data) throws Exception {
                if (REFRESH_TYPE == REFRESHING) {
                    swipeToLoadLayout.setRefreshing(false);
                    userList.clear();
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // The footer check below uses this server total, not the number of items held.
                totalRecords = data.totalRecords;

                userList.addAll(data.list);
                // The footer is added only when page*pageSize reaches totalRecords. For
                // example, page 2 with 10 per page and 20 records is complete.
                if (isLoadComplete(page, totalRecords)) {
                    FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                    // With nothing loaded the footer gets the empty-list text; otherwise it keeps
                    // FootViewItem's default text.
                    if (userList.size() <= 0) {
                        footViewItem.text = "没有数据";
                    }
                    userList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
                currentPage = page + 1;
            }

            @Override
            public void error(ErrorHintException e) {
                if (REFRESH_TYPE == REFRESHING) {
                    swipeToLoadLayout.setRefreshing(false);
                } else {
                    swipeToLoadLayout.setLoadingMore(false);
                }
                // The placeholder is added only when nothing is shown, so a failed load-more keeps
                // the loaded albums; currentPage is not advanced, so the next load-more asks for
                // the same page again.
                if (multiTypeAdapter.getItemCount()<=0) {
                    userList.clear();
                    FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                    footViewItem.text = "加载错误";
                    userList.add(footViewItem);
                }
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (bannerHelper!=null) {
            // bannerHelper stays null until a banner request succeeds, so the check skips this
            // before the first result.
            bannerHelper.setBanner(true);
        }
        // Paired with remove in onStop, so the play bar is set up each time the screen comes back
        // to the foreground.
        playBarHelp.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playBarHelp.remove();
    }



    @Override
    protected void onPause() {
        super.onPause();
        if (bannerHelper!=null) {
            bannerHelper.setBanner(false);
        }
    }

    /**
     * True when the records up to and including this page cover totalRecords.
     */
    public boolean isLoadComplete(int currentPage, int totalRecords) {
        // For example, page 3 at 10 per page with 25 records gives 30 >= 25, so it is complete;
        // with totalRecords 0 every page counts as complete, which makes an empty first response
        // add the footer.
        if (currentPage * pageSize >= totalRecords)
            return true;
        return false;
    }
}
