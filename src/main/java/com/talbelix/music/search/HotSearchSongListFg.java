/*
 * Lists the current hot-search songs in a pull-to-refresh RecyclerView and starts playback when a
 * row is tapped. onViewCreated builds the views and sends the first fetch. isViewCreated tracks
 * whether the views exist, so search refetches only while they do. Each fetch replaces the
 * contents of songList, which the adapter shares, with the returned songs plus one footer item.
 */
package com.talbelix.music.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.play.SimpleMusicPlayCallback;
import com.talbelix.music.ui.base.BaseFragment;
import com.talbelix.music.ui.rv.SongView2;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class HotSearchSongListFg extends BaseFragment {
    public final String TAG = "热搜榜";
    private String mWord = "";
    /**
     * True only between onViewCreated and onDestroyView, the window in which refreshHandler and
     * the adapter belong to a live view.
     */
    private boolean isViewCreated;
    private SwipeRefreshLayout refreshHandler;
    private RecyclerView rvContent;
    MultiTypeAdapter multiTypeAdapter;
    private List songList;


    public static HotSearchSongListFg newInstance() {
        HotSearchSongListFg fragment = new HotSearchSongListFg();
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_song_list_fg, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The flag is set before initView and getData so that a search arriving during setup sees
        // the view as present.
        isViewCreated = true;
        initView(view);
        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view fields still point at the old views after this. The flag stops search from
        // fetching into them.
        isViewCreated = false;
    }


    public void search(String word) {
        mWord = word;
        // Before the view exists, search only stores the word; onViewCreated then fetches.
        if (isViewCreated) {
            getData();
        }
    }

    private void getData() {
        // This needs initView to have run, because it dereferences refreshHandler right away.
        refreshHandler.setRefreshing(true);

        Module.getIns().getOtherAction().getHotSearch().observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Music>>() {
            @Override
            public void success(List<Music> musicList) throws Exception {
                refreshHandler.setRefreshing(false);
                // Success and error both clear the list and end it with one footer. For example,
                // 20 songs give 21 items, and an error leaves only the footer.
                songList.clear();
                songList.addAll(musicList);
                songList.add(new FootViewBinder.FootViewItem());
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ErrorHintException exception) throws Exception {
                refreshHandler.setRefreshing(false);
                songList.clear();
                songList.add(new FootViewBinder.FootViewItem());
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    private void initView(View view) {
        refreshHandler = view.findViewById(R.id.refresh_handler);
        rvContent = view.findViewById(R.id.rv_content);
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                getData();
            }
        });

        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvContent.setItemAnimator(new DefaultItemAnimator());

        multiTypeAdapter = new MultiTypeAdapter();
        // SongView2 renders the Music rows; its callback receives the tapped song.
        SongView2 musicClassView = new SongView2();
        musicClassView.setCallback(new SongView2.SongViewCallback() {
            @Override
            public void clickItem(Music music) {
                // A callback is added on every click and starts playing only when the player
                // reports init complete, then removes itself; the queue holds just the clicked
                // song.
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback() {
                    @Override
                    public void onInitComplete() {
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        ArrayList<Music> list = new ArrayList<>();
                        list.add(music);
                        // The queue is a new one-element list, and the tapped song is passed as
                        // the current one.
                        Module.getIns().getMusicPlay().setCurrentMusics(list, music);

                    }
                });

            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Music.class, musicClassView);
        // This list is handed to the adapter here and filled in place by getData's callbacks.
        songList = new ArrayList();
        multiTypeAdapter.setItems(songList);
        rvContent.setAdapter(multiTypeAdapter);
    }
}
