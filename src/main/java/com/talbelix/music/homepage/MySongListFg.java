/*
 * Shows a paged, pull-to-refresh list of songs for the id given to newInstance, fetched pageSize
 * (20) at a time through getSingerMusic. Refresh and load-more gestures go to setupRefresh and
 * loadMore, which set currentPage, totalRecords and REFRESH_TYPE before getData runs. The observer
 * then replaces or extends songList on the main thread and adds a footer item when loading is
 * finished or failed. songList is handed to the adapter with setItems and changed in place
 * afterwards. A tapped song hands every loaded Music item to the music player, with the tapped one
 * as current.
 */
package com.talbelix.music.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.ui.base.BaseFragment;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class MySongListFg extends BaseFragment {
    public final String TAG = "歌曲";
    /**
     * Public Bundle key shared by newInstance and onCreate for the id; both must use this
     * constant.
     */
    public static final String YID = "KKGKER";

    private String yID;
    private int totalRecords = 0;
    private int pageSize = 20;
    private int currentPage = 1;
    private int REFRESHING = 1;
    private int LOADING_MORE = 2;
    /**
     * Tells success and error which spinner to stop, and tells success whether songList is cleared
     * before the new page is added.
     */
    private int REFRESH_TYPE = REFRESHING;
    private RecyclerView rvContent;
    private SwipeToLoadLayout swipeToLoadLayout;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Mixes Music entries with FootViewBinder.FootViewItem entries; the adapter picks the binder
     * for each entry by its class.
     */
    private List songList;
    private View viewBottom;
    /**
     * Holds only the most recent page of songs, not every loaded page; a tap plays from all loaded songs.
     */
    private List<Music> musicList;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            yID = getArguments().getString(YID);
        }
        // Created in onCreate so loaded songs survive a recreated view, and onViewCreated skips
        // the fetch when it is not empty.
        songList = new ArrayList();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_song_list_fg2, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        if (songList.isEmpty()) {
            getData();
        }
    }

    private void getData() {
        Module.getIns().getOtherAction().getSingerMusic(yID, currentPage, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Music>>>() {

                    @Override
                    public void success(ResList<List<Music>> listResList) throws Exception {
                        // A null page is treated as an empty one, so addAll below adds nothing
                        // instead of receiving null.
                        musicList = listResList.list == null ? new ArrayList<Music>() : listResList.list;
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            songList.clear();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        totalRecords = listResList.totalRecords;
                        songList.addAll(musicList);
                        // With songs returned, the footer is added only when loaded pages cover
                        // totalRecords; an empty page always ends the list with a footer.
                        if (listResList.list != null && listResList.list.size() > 0) {
                            if (isLoadComplete(currentPage, totalRecords)) {
                                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                                footViewItem.text = "全部加载";
                                songList.add(footViewItem);
                            }
                        } else {
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                            // By now songList has been cleared on a refresh and the empty page
                            // added, so the footer reads "全部加载" when earlier pages are shown and
                            // "没有歌曲" when the list holds nothing.
                            if (multiTypeAdapter.getItemCount() > 0) {
                                footViewItem.text = "全部加载";
                            } else {
                                footViewItem.text = "没有歌曲";
                            }
                            songList.add(footViewItem);
                        }
                        // When there are 7 records or fewer, viewBottom is made visible; nothing
                        // shown here hides it again.
                        if (totalRecords <= 7) {
                            viewBottom.setVisibility(View.VISIBLE);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                        // currentPage advances only on success, so after a failure the next
                        // load-more requests the same page again.
                        currentPage += 1;
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // Earlier pages stay in place on an error; the "加载错误" footer replaces the
                        // list only when nothing is shown yet.
                        if (multiTypeAdapter.getItemCount() <= 0) {
                            songList.clear();
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                            footViewItem.text = "加载错误";
                            songList.add(footViewItem);
                        }
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView(View view) {
        swipeToLoadLayout = view.findViewById(R.id.swipeToLoadLayout);
        rvContent = view.findViewById(R.id.swipe_target2);
        viewBottom = view.findViewById(R.id.view_bottom);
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
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        MySongView mySongView = new MySongView();
        mySongView.setCallback(new MySongView.SongViewCallback() {
            @Override
            public void clickItem(Music music) {
                // Starts playback with the tapped song inside every loaded song of songList.
                List<Music> playList = new ArrayList<Music>();
                // Footer entries are skipped, so the play list holds only songs, in their
                // on-screen order.
                for (Object item : songList) {
                    if (item instanceof Music) {
                        playList.add((Music) item);
                    }
                }
                Module.getIns().getMusicPlay().setCurrentMusics(playList, music);
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        // Both classes must be registered before setItems so every entry in songList has a binder.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Music.class, mySongView);
        multiTypeAdapter.setItems(songList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    public static MySongListFg newInstance(String otherId) {

        MySongListFg fg = new MySongListFg();
        Bundle b = new Bundle();
        b.putString(YID, otherId);
        fg.setArguments(b);
        return fg;
    }

    private void setupRefresh() {
        swipeToLoadLayout.setRefreshing(true);
        // Restarts paging from page 1; success then clears songList because REFRESH_TYPE is
        // REFRESHING.
        currentPage = 1;
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    private void loadMore() {
        // currentPage was already advanced by the last success, so currentPage - 1 is the last
        // page loaded. With 35 records, after page 1 this is isLoadComplete(1, 35), and 20 >= 35
        // fails, so page 2 is fetched. After page 2 it is isLoadComplete(2, 35): 40 >= 35 holds,
        // and 35 songs plus the footer make 36 > 35, so the method returns.
        if (isLoadComplete(currentPage - 1, totalRecords) && multiTypeAdapter.getItemCount() > totalRecords) {
            return;
        }
        swipeToLoadLayout.setLoadingMore(true);
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }

    /**
     * True when currentPage pages of pageSize items reach totalRecords, e.g. 3 * 20 >= 45.
     */
    public boolean isLoadComplete(int currentPage, int totalRecords) {
        return currentPage * pageSize >= totalRecords;
    }
}
