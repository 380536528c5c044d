/*
 * Lists the songs found for a search word and plays a tapped song. search() stores the word and,
 * once the view exists, calls getData(). getData() calls searchMusic with that word, switches the
 * result to the main thread, and rebuilds the shared songList, which ends with a footer item.
 * Pull-to-refresh repeats the same query. Tapping a row adds a one-shot play callback. When that
 * callback fires, it replaces the current playlist with just that song.
 */
package com.talbelix.music.search;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.talbelix.music.ui.rv.SongView;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class SearchSongListFg extends BaseFragment {

    private SwipeRefreshLayout refreshHandler;
    private RecyclerView rvContent;
    /**
     * Built in initView; getData calls notifyDataSetChanged on it after each rebuild of songList.
     */
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Backing list handed to the adapter in setItems, so getData edits this same instance in
     * place. It mixes Music rows with a footer item, hence the raw type.
     */
    private List songList;

    public final String TAG = "歌曲";

    public static SearchSongListFg newInstance(){
        return new SearchSongListFg();
    }

    /**
     * While the word is empty, getData sends no request and only stops the refresh spinner.
     */
    private String mWord = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_search_song_list_fg, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;

        // initView must run before getData, because getData uses refreshHandler, songList and
        // multiTypeAdapter, which initView creates.
        initView(view);

        getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
    }

    /**
     * Guards search(). Before onViewCreated, or after onDestroyView, the word is only stored;
     * onViewCreated then fetches with the latest stored word.
     */
    private boolean isViewCreated;

    public void search(String word){
        this.mWord = word;
        if(isViewCreated){
            getData();
        }
    }

    private void getData(){
        //歌曲
        if(TextUtils.isEmpty(mWord)){
            refreshHandler.setRefreshing(false);
            return;
        }
        refreshHandler.setRefreshing(true);
        Module.getIns().getOtherAction().searchMusic(mWord)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musics) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // Results replace the previous list rather than adding to it, and the
                        // footer is appended last. For example, 3 results give 4 items.
                        songList.clear();
                        songList.addAll(musics);
                        songList.add(new FootViewBinder.FootViewItem());
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        refreshHandler.setRefreshing(false);
                        // On failure, old results are dropped too, so the list shows only the
                        // footer.
                        songList.clear();
                        songList.add(new FootViewBinder.FootViewItem());
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });
    }

    private void initView(View view){
        refreshHandler = view.findViewById(R.id.refresh_handler);
        rvContent = view.findViewById(R.id.rv_content);

        //设置刷新时动画的颜色，可以设置4个
        refreshHandler.setColorSchemeResources(R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
            }
        });

        //创建默认的线性LayoutManager
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rvContent.setLayoutManager(manager);
        rvContent.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();

        SongView songView = new SongView();
        songView.setCallback(new SongView.SongViewCallback() {
            @Override
            public void clickItem(final Music music) {
                // A new callback is added on every tap. Playback of the tapped song starts only
                // when the player reports onInitComplete.
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback(){
                    @Override
                    public void onInitComplete() {
                        // Removing itself first means a later onInitComplete will not replace the
                        // playlist with this song again.
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        List<Music> songs = new ArrayList<>();
                        songs.add(music);
                        Module.getIns().getMusicPlay().setCurrentMusics(songs, music);
                    }
                });
            }
        });

        // The adapter picks a binder by item class: footer items use FootViewBinder, and Music
        // items use songView.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, new FootViewBinder());
        multiTypeAdapter.register(Music.class, songView);

        songList = new ArrayList();
        multiTypeAdapter.setItems(songList);
        rvContent.setAdapter(multiTypeAdapter);

    }

}
