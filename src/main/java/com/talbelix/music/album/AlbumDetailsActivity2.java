/*
 * Shows one album, identified by an id taken from the launching intent. One request fills the
 * header and the info panel, and a second request fills the song list, adding accompaniment copies
 * to it. Two tabs switch visibility between the song list and the info panel without reloading
 * anything. Pull-to-refresh reruns the song request, and the shared REFRESH_TYPE flag tells the
 * result handler whether to replace or append rows. The bottom play bar is attached in onResume
 * and detached in onStop.
 */
package com.talbelix.music.album;

import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.talbelix.music.data.bean.Album;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.play.SimpleMusicPlayCallback;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.SongView3;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.util.YJUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 专辑详情界面
 */
public class AlbumDetailsActivity2 extends BaseActivity {
    /**
     * Extra read in onCreate; if it is missing, albumId stays null and is passed as-is to both
     * requests.
     */
    public static final String INTENT_KEY_ALBUM_ID = "album_id";

    /**
     * Values for tabType; switchTab treats any value other than TAB_TYPE_SONG as the album tab.
     */
    private static final int TAB_TYPE_SONG = 1;
    private static final int TAB_TYPE_ALBUM = 2;
    /**
     * 正在刷新中
     */
    private int REFRESHING = 1;
    /**
     * 更多加载中
     */
    private int LOADING_MORE = 2;
    /**
     * 刷新类型
     */
    private int REFRESH_TYPE = REFRESHING;

    /**
     * 数据总数量
     */
    private int totalRecords = 0;
    /**
     * 一页数据的数量
     */
    private int pageSize = 20;
    /**
     * 当前页号
     */
    private int currentPage = 1;

    /**
     * 绑定 底部播放栏
     */
    private View playBar;
    /**
     * Created once in initView around the play bar view; its init and remove calls are paired in
     * onResume and onStop.
     */
    private PlayBarHelp playBarHelp;

    private TextView tvSongs; // 歌曲 tab
    private TextView tvAlbumName;
    private TextView tvSingers;
    private TextView tvReleaseTime;
    private ImageView imgAlbum;

    private RelativeLayout rlAlbumInfoTopBg;

    private TextView tvAlbumInfoName;
    private TextView tvAlbumInfoReleaseTime;
    private TextView tvAlbumInfoIntroduction;

    private RecyclerView rvSongsList;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Raw list handed to multiTypeAdapter in initView, so it can hold Music rows and FootViewItem
     * placeholders side by side; the handlers mutate it in place and changes show only after
     * notifyDataSetChanged.
     */
    private List songList;

    private RelativeLayout rlAlbumInfoDetail;

    /**
     * Starts on the song tab; onCreate calls switchTab after initView so the visible views match
     * this value.
     */
    private int tabType = TAB_TYPE_SONG;

    private View viewSongTip;
    private View viewAlbumTip;

    private View viewSongsList;
    private SwipeToLoadLayout swipeToLoadLayout;


    private String albumId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album_details2);

        albumId = getIntent().getStringExtra(INTENT_KEY_ALBUM_ID);


        // Must run before the two requests, because their handlers write into the views and into
        // songList, which initView creates.
        initView();

        // The album info and the song list are requested independently, so either result may
        // arrive first.
        getAlbumInfoData();

        getData();

        // Applies the initial tabType to the views.
        switchTab();

    }


    protected void initView() {
        playBar = findViewById(R.id.paly_bar);
        playBarHelp = new PlayBarHelp(getContext(), playBar);

        rlAlbumInfoTopBg = findViewById(R.id.rl_album_info);
        findViewById(R.id.iv_back).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        imgAlbum = findViewById(R.id.iv_album_image);
        tvAlbumName = findViewById(R.id.tv_album_name);
        tvSingers = findViewById(R.id.tv_album_singer);
        tvReleaseTime = findViewById(R.id.tv_album_release_time);
        tvSongs = findViewById(R.id.tv_album_songs);

        viewSongTip = findViewById(R.id.v_song_tip);
        viewAlbumTip = findViewById(R.id.v_album_tip);

        rlAlbumInfoDetail = findViewById(R.id.rl_album_info_detail);
        tvAlbumInfoName = findViewById(R.id.tv_album_info_name);
        tvAlbumInfoReleaseTime = findViewById(R.id.tv_album_info_release_time); //发行时间
        tvAlbumInfoIntroduction = findViewById(R.id.tv_album_info_introduction);


        swipeToLoadLayout = findViewById(R.id.swipeToLoadLayout);

        rvSongsList = findViewById(R.id.swipe_target);

        // Both tab listeners only change tabType and redraw visibility; no data is fetched again.
        findViewById(R.id.rl_songs_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = TAB_TYPE_SONG;
                switchTab();
            }
        });
        findViewById(R.id.rl_album_tab).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tabType = TAB_TYPE_ALBUM;
                switchTab();
            }
        });

        // Load-more is switched off, so the onLoadMore listener below runs only if this is turned
        // back on; pull-to-refresh stays active.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });
        swipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        rvSongsList.setLayoutManager(new LinearLayoutManager(this));
        rvSongsList.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();

        SongView3 songView3 = new SongView3();
        songView3.setCallback(new SongView3.SongViewCallback() {
            @Override
            public void clickItem(Music music) {
                // Playback is started from onInitComplete, so the one-item queue is set only after
                // the player reports it is initialised; each click registers a callback that
                // removes itself once it has run.
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback() {
                    @Override
                    public void onInitComplete() {
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        ArrayList<Music> musics = new ArrayList<>();
                        musics.add(music);
                        Module.getIns().getMusicPlay().setCurrentMusics(musics, music);
                    }
                });
            }
        });

        // Two item types are registered so that one list can show songs or a single text footer
        // for the empty and error states.
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Music.class, songView3);

        songList = new ArrayList();
        multiTypeAdapter.setItems(songList);
        rvSongsList.setAdapter(multiTypeAdapter);

    }

    /**
     * Fills both the header and the info tab from one Album. The cover is fetched twice: once
     * rounded into imgAlbum, and once through DownloadImageTask as the header background.
     */
    private void updateView(Album album) {
        ImageLoadHelp.loadImageRoundedCornes(album.getZimg(), imgAlbum, 15);


        DownloadImageTask task = new DownloadImageTask();
        task.execute(YJUtils.getCompleteURL(album.getZimg()));

        // 设置专辑名字
        tvAlbumName.setText(album.getZname());

        // 设置专辑主人
        if (TextUtils.isEmpty(album.getOwner())) {
            // Shows the owner when it is set; otherwise falls back to getYname.
            tvSingers.setText(album.getYname());
        } else {
            tvSingers.setText(album.getOwner());
        }

        // 设置专辑发布时间
        tvReleaseTime.setText("发行时间：" + album.getZtime().split(" ")[0]);


        // 设置专辑详情
        tvAlbumInfoName.setText(album.getZname());
        // Only the text before the first space is shown, e.g. "a b" becomes "a"; a string with no
        // space is shown whole.
        tvAlbumInfoReleaseTime.setText(album.getZtime().split(" ")[0]);
        tvAlbumInfoIntroduction.setText(album.getIntro());


    }


    /**
     * Downloads the header background off the main thread; onPostExecute runs on the main thread
     * and applies whatever came back, including null when the download failed.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {

        @Override
        protected Drawable doInBackground(String... urls) {
            String imageUrl = urls[0];
            Drawable drawable = loadImageFromNetwork(imageUrl);
            return drawable;
        }

        @Override
        protected void onPostExecute(Drawable result) {
            rlAlbumInfoTopBg.setBackground(result);
        }
    }

    /**
     * Opens the URL and decodes the stream straight into a Drawable; any IOException, including a
     * malformed URL, is swallowed and the method returns null.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            URL url = new URL(imageUrl);
            drawable = Drawable.createFromStream(url.openStream(), null);
        } catch (IOException e) {
        }
        return drawable;
    }

    /**
     * Requests the album's songs and handles the result on the main thread; REFRESH_TYPE decides
     * whether the list is cleared first (refresh) or appended to (load more).
     */
    private void getData() {
        Module.getIns().getOtherAction().getAlbumDetadil(albumId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musicList) throws Exception {

                        // On the first load REFRESH_TYPE is already REFRESHING, so the first
                        // result replaces the list and stopping the refresh indicator does nothing
                        // visible.
                        if (REFRESH_TYPE == REFRESHING) {
                            swipeToLoadLayout.setRefreshing(false);
                            songList.clear();
                        } else {
                            swipeToLoadLayout.setLoadingMore(false);
                        }
                        // A song may become two rows (see splitMusic), e.g. three songs, one of
                        // them with an accompaniment, give four rows.
                        songList.addAll(splitMusic(musicList));

                        // An empty result leaves a single footer row with a no-data text, so the
                        // list is never blank.
                        if (songList.size() <= 0) {
                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                            if (songList.size() <= 0) {
                                footViewItem.text = "没有数据";
                            }
                            songList.add(footViewItem);

                        }
                        multiTypeAdapter.notifyDataSetChanged();

                        // The count is taken after splitting, so accompaniment rows are included;
                        // when the footer is the only row it reads 1.
                        tvSongs.setText("（" + songList.size() + "）"); // 歌曲数量

                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // Stops both indicators regardless of REFRESH_TYPE, and replaces any rows
                        // already shown with a single error footer.
                        swipeToLoadLayout.setRefreshing(false);
                        swipeToLoadLayout.setLoadingMore(false);
                        songList.clear();
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        footViewItem.text = "加载错误";
                        songList.add(footViewItem);
                        multiTypeAdapter.notifyDataSetChanged();
                    }
                });

    }


    /**
     * Requests the album metadata; a null album is ignored, and errors are left to MyObserver's
     * default handling.
     */
    private void getAlbumInfoData() {

        Module.getIns().getPrimaryUserAction().getAlbumInfoInfo(albumId).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Album>() {
                    @Override
                    public void success(Album album) throws Exception {
                        super.success(album);
                        if (album != null) {
                            updateView(album);
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                    }
                });
    }

    /**
     * 刷新数据
     */
    private void refresh() {
        // Resets the paging counters and marks the next result as a replacement before fetching
        // again.
        swipeToLoadLayout.setRefreshing(true);
        currentPage = 1;
        // 数据的数量
        totalRecords = 0;
        REFRESH_TYPE = REFRESHING;
        getData();
    }

    /**
     * 加载更多数据
     */
    private void loadMore() {
        // With currentPage 1 and pageSize 20, this returns early only when totalRecords is exactly
        // 20 and the adapter already holds more than 20 items.
        if (isLoadComplete(currentPage, totalRecords) && multiTypeAdapter.getItemCount() > totalRecords) {
            return;
        }
        swipeToLoadLayout.setLoadingMore(true);

        // Set before getData so that the success handler appends instead of clearing.
        REFRESH_TYPE = LOADING_MORE;
        getData();
    }


    /**
     * The tab indicators use INVISIBLE so the tab bar keeps its layout, while the content views
     * use GONE so only one of them takes up space.
     */
    private void switchTab() {
        if (tabType == TAB_TYPE_SONG) {
            viewSongTip.setVisibility(View.VISIBLE);
            viewAlbumTip.setVisibility(View.INVISIBLE);
            swipeToLoadLayout.setVisibility(View.VISIBLE);
            rlAlbumInfoDetail.setVisibility(View.GONE);
        } else {
            viewSongTip.setVisibility(View.INVISIBLE);
            viewAlbumTip.setVisibility(View.VISIBLE);
            swipeToLoadLayout.setVisibility(View.GONE);
            rlAlbumInfoDetail.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 判断数据是否加载完成
     *
     * @param currentPage   当前页号
     * @param totalRecords  总记录数
     * @return              true表示加载完成, 否则表示没有加载玩完
     */
    private boolean isLoadComplete(int currentPage, int totalRecords) {
        // Exact equality, e.g. page 2 with a page size of 20 counts as complete only when the
        // total is exactly 40.
        if (currentPage * pageSize == totalRecords) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with remove in onStop, so the bar is attached again each time the screen returns
        // to the foreground.
        playBarHelp.init();
    }

    @Override
    protected void onStop() {
        super.onStop();
        playBarHelp.remove();
    }

    /**
     * 拆分音乐 拆分出非空的伴奏音乐
     */
    private List<Music> splitMusic(List<Music> items) {
        // Each song is kept, and when it has an accompaniment URL it is followed by a clone that
        // carries the suffixed name and plays the accompaniment URL, e.g. [A with accompaniment,
        // B] becomes [A, A（伴奏）, B]. If cloning fails, only that copy is dropped.
        List<Music> musics = new ArrayList<>();
        for (Music item : items) {
            musics.add(item);
            if (!TextUtils.isEmpty(item.getAccompaniment_url())) {
                Music s = null;
                try {
                    s = (Music) item.clone();
                    s.setMname(item.getMname() + "（伴奏）");
                    s.setMurl(item.getAccompaniment_url());
                    musics.add(s);
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }

            }
        }
        Log.d("musicList", "musics: " + musics.toString());
        return musics;
    }
}
