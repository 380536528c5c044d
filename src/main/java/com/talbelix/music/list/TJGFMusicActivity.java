/*
 * Shows a paged, pull-to-refresh list of songs from getNewTj, with a banner above it and a play
 * bar below. A refresh resets paging to page 1, reloads the banner and requests the first page. A
 * load-more requests currentPage. The shared REFRESH_TYPE flag tells the response handler whether
 * to clear the list and which spinner to stop. Responses arrive on the main thread and put Music
 * items plus an optional footer item into userList, which backs the MultiTypeAdapter; tapping a
 * song hands the latest received page to the player as its queue.
 */
package com.talbelix.music.list;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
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
 * 最新歌曲
 */

public class TJGFMusicActivity extends BaseActivity {
    private ConvenientBanner cbBanner;
    private ToolbarOne tvFans;
    private SwipeToLoadLayout swipeToLoadLayout;
    private RecyclerView rvContent;
    private View playBar;
    /**
     * Taken from each successful response and reset to 0 by setupRefresh.
     */
    private int totalRecords = 0;
    private int pageSize = 10;
    /**
     * 1-based page to request next; it grows only after a successful response, so after a failure
     * the next load-more asks for the same page again.
     */
    private int currentPage = 1;

    /**
     * REFRESH_TYPE holds whichever kind of request started last: REFRESHING makes the response
     * clear userList and stop the refresh spinner, while LOADINGMORE appends and stops the
     * load-more spinner.
     */
    private int REFRESHING = 1;
    private int LOADINGMORE = 2;
    private int REFRESH_TYPE = REFRESHING;

    /**
     * Null until the first banner response succeeds and replaced on every refresh, so the
     * lifecycle methods check it before use.
     */
    BannerHelper bannerHelper;
    PlayBarHelp playBarHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tj_gf);
        initView();

        playBarHelp = new PlayBarHelp(getContext(), playBar);
        // initSetupView calls setupRefresh before setUpListview builds the adapter and userList.
        // The callbacks still find both, because observeOn posts them to the main thread and they
        // run after onCreate returns.
        initSetupView();
    }

    /**
     * Failures are ignored, so a failed banner load keeps any earlier bannerHelper.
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

    private void setupRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getBanner();
        getData();
    }

    private void loadMore() {
        // currentPage has already moved past the last loaded page, hence currentPage - 1. With
        // totalRecords 25, after page 2 isLoadComplete(2, 25) is false and page 3 is fetched.
        // After page 3, isLoadComplete(3, 25) is true and the adapter holds 25 songs plus the
        // footer, 26 > 25, so no request is made.
        if (isLoadComplete(currentPage - 1, totalRecords) && multiTypeAdapter.getItemCount() > totalRecords) {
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

    /**
     * Registers two item types, Music rows drawn by RankMusicView and FootViewItem footers, and
     * gives userList to the adapter as its backing list, so later edits show after
     * notifyDataSetChanged.
     */
    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        RankMusicView tjListMusicView = new RankMusicView();
        tjListMusicView.setItemCallback(new RankMusicView.ItemCallback() {
            @Override
            public void clickItemListener(final Music music) {
                // The tapped song is applied only once the player reports onInitComplete; the
                // callback removes itself first, so it acts on a single init.
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback() {
                    @Override
                    public void onInitComplete() {
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        // musicList is the list from the most recent response rather than all of
                        // userList, so the queue holds the last loaded page.
                        Module.getIns().getMusicPlay().setCurrentMusics(musicList, music);
                    }
                });
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();

        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Music.class, tjListMusicView);
        // Raw list because it mixes Music rows with FootViewItem footers.
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    MultiTypeAdapter multiTypeAdapter;
    List userList;
    List<Music> musicList;

    private void getData() {
        Module.getIns().getOtherAction().getNewTj(currentPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Music>>>() {

                    @Override
                    public void success(ResList<List<Music>> listResList) throws Exception {
                        musicList = listResList == null ? new ArrayList<Music>() : listResList.list;
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            // Old pages and any earlier footer are dropped only when the response
                            // belongs to a refresh.
                            userList.clear();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        totalRecords = listResList.totalRecords;
                        userList.addAll(listResList.list);
                        // The footer is appended only when the page count reaches or passes
                        // totalRecords. When the list is empty it shows the "no recommendations"
                        // text.
                        if (isLoadComplete(currentPage, totalRecords)) {
                            FootViewBinder.FootViewItem footViewBinder = new FootViewBinder.FootViewItem();
                            if (userList.size() <= 0) {
                                footViewBinder.text = "没有推荐";
                            }
                            userList.add(footViewBinder);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                        // Advanced after the footer check, so isLoadComplete above judged the page
                        // just received.
                        currentPage++;
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // Only stops the active spinner; currentPage and totalRecords stay as they
                        // were.
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // The error footer is added only to an empty adapter, so a failed
                        // load-more keeps the rows already shown and shows no message.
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
        // Restarts banner turning if a banner has loaded, and sets up the play bar each time the
        // screen returns.
        if (null != bannerHelper) bannerHelper.setBanner(true);
        playBarHelp.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with playBarHelp.init() in onResume.
        playBarHelp.remove();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != bannerHelper) bannerHelper.setBanner(false);
    }

    /**
     * With pageSize 10, page 2 and totalRecords 20 or 15 gives true, but totalRecords 25
     * gives false.
     */
    public boolean isLoadComplete(int currentPage, int totalRecords) {
        // A totalRecords of 0 always counts as complete: page 1 gives 10 >= 0, so an empty first
        // response gets the footer with the empty-list text.
        return currentPage * pageSize >= totalRecords;
    }
}
