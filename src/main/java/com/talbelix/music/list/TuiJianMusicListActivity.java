/*
 * Shows a paged, pull-to-refresh list of recommended songs from getYjTj, with a banner, divider
 * lines between rows and a play bar. setupRefresh resets paging to page 1 and reloads the banner
 * and first page. loadMore asks for the next page until the count check in isLoadComplete and the
 * adapter size say everything is shown. REFRESH_TYPE, set by whichever request started last, tells
 * getData's handler whether to clear or append and which spinner to stop. Tapping a row makes the
 * most recently received page the player's queue once the player reports it is initialised.
 */
package com.talbelix.music.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.rank.RankMusicView;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.play.SimpleMusicPlayCallback;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 推介
 * 推荐歌曲
 */

public class TuiJianMusicListActivity extends BaseActivity {
    private ConvenientBanner cbBanner;
    private ToolbarOne tvFans;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rvContent;
    private View playBar;
    /**
     * Overwritten by each successful response and zeroed by setupRefresh.
     */
    private int totalRecords = 0;
    private int pageSize = 10;
    /**
     * Next 1-based page to request; advanced only on success, so after an error the same page is
     * asked for again.
     */
    private int currentPage = 1;

    /**
     * REFRESH_TYPE picks the response path: REFRESHING clears userList and stops the refresh
     * spinner, while LOADINGMORE appends and stops the load-more spinner.
     */
    private int REFRESHING = 1;
    private int LOADINGMORE = 2;
    private int REFRESH_TYPE = REFRESHING;

    /**
     * Stays null until a banner response succeeds; onResume and onPause guard against that.
     */
    BannerHelper bannerHelper;
    PlayBarHelp playBarHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tui_jian_music_list);
        initView();

        playBarHelp = new PlayBarHelp(getContext(), playBar);
        // setupRefresh runs before setUpListview creates the adapter and userList. The request
        // callbacks are posted to the main thread by observeOn, so they run after onCreate and
        // find both.
        initSetupView();
    }

    /**
     * Errors are swallowed, leaving any previous banner as it was.
     */
    private void getBanner() {
        Module.getIns().getOtherAction().getBanner(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {

                    @Override
                    public void success(Banner banner) throws Exception {
                        bannerHelper = new BannerHelper(cbBanner, banner);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // 什么也不做
                    }
                });
    }

    private void initView() {
        cbBanner = findViewById(R.id.cb_banner);
        tvFans = findViewById(R.id.tv_follows);
        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);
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

    /**
     * Shows the refresh spinner and resets paging so getData fetches page 1, reloading the banner
     * alongside.
     */
    private void setupRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getBanner();
        getData();
    }

    /**
     * Returns early only when paging has reached totalRecords and the adapter holds more
     * than totalRecords items, counting the footer.
     */
    private void loadMore() {
        // Here currentPage is the page to request next. With totalRecords 25, after page 2
        // currentPage is 3 and isLoadComplete(3, 25) is true, but the adapter holds only 20 items,
        // so page 3 is still fetched. After page 3, the 25 songs plus the footer make 26 and the
        // call returns.
        if (isLoadComplete(currentPage, totalRecords) && multiTypeAdapter.getItemCount() > totalRecords) {
            return;
        }
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADINGMORE;
        getData();
    }

    private void initSetupView() {
        registerClickFinish(tvFans);
        setupRefresh();
        setUpListview();
    }

    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        // Draws a horizontal line between rows using the shape_heng_line_two drawable.
        DividerItemDecoration dreme_divder = new DividerItemDecoration(TuiJianMusicListActivity.this, DividerItemDecoration.VERTICAL);
        dreme_divder.setDrawable(getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvContent.addItemDecoration(dreme_divder);
        multiTypeAdapter = new MultiTypeAdapter();
        RankMusicView tjListMusicView = new RankMusicView();
        // RankMusicView draws each Music row and reports taps through this callback.
        tjListMusicView.setItemCallback(new RankMusicView.ItemCallback() {
            @Override
            public void clickItemListener(final Music music) {
                // The queue is set only after the player reports onInitComplete; removing the
                // callback first limits it to one init.
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback() {
                    @Override
                    public void onInitComplete() {
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        // musicList comes from the latest response alone, so the queue holds the
                        // last loaded page, not every row in userList.
                        Module.getIns().getMusicPlay().setCurrentMusics(musicList, music);
                    }
                });
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();

        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Music.class, tjListMusicView);
        // Untyped because it holds both Music rows and FootViewItem footers; the adapter renders
        // its current contents on each notifyDataSetChanged.
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    MultiTypeAdapter multiTypeAdapter;
    List userList;
    List<Music> musicList;

    private void getData() {
        Module.getIns().getOtherAction().getYjTj(currentPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Music>>>() {

                    @Override
                    public void success(ResList<List<Music>> listResList) throws Exception {
                        // Keeps this page's songs for the click handler.
                        musicList = listResList == null ? new ArrayList<Music>() : listResList.list;
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            // Clearing happens only on a refresh response, which drops old pages
                            // and any earlier footer.
                            userList.clear();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        totalRecords = listResList.totalRecords;
                        userList.addAll(listResList.list);
                        // Adds the footer when page × pageSize reaches totalRecords. An empty list
                        // gets the "no recommendations" label.
                        if (isLoadComplete(currentPage, totalRecords)) {
                            FootViewBinder.FootViewItem footViewBinder = new FootViewBinder.FootViewItem();
                            if (userList.size() <= 0) {
                                footViewBinder.text = "没有推荐";
                            }
                            userList.add(footViewBinder);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                        // Incremented after the footer check, so that check used the page just
                        // received.
                        currentPage++;
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // Paging state is left alone, so a retry requests the same page.
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // The "load error" footer appears only when nothing is shown yet; a failed
                        // load-more keeps the existing rows with no message.
                        if (multiTypeAdapter.getItemCount() <= 0) {
                            FootViewBinder.FootViewItem footViewBinder = new FootViewBinder.FootViewItem();
                            footViewBinder.text = "加载错误";
                            userList.add(footViewBinder);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Resumes banner turning once a banner exists, and sets up the play bar on every return to
        // the screen.
        if (null != bannerHelper) bannerHelper.setBanner(true);
        playBarHelp.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Undoes the play bar setup done in onResume.
        playBarHelp.remove();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != bannerHelper) bannerHelper.setBanner(false);
    }

    /**
     * Example: pageSize 10, page 3, totalRecords 30 or 25 gives true, while 31 gives false.
     */
    private boolean isLoadComplete(int currentPage, int totalRecords) {
        // totalRecords 0 always counts as complete, since any page times 10 is at least 0; an
        // empty first page therefore gets the empty-list footer.
        return currentPage * pageSize >= totalRecords;
    }
}
