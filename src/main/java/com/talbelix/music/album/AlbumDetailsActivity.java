/*
 * Shows the songs of one album, whose id comes from the starting intent, in a grid with a footer
 * item, under a banner and above a play bar. getData runs on creation and on each swipe refresh,
 * requests the banner, and either shows a no-songs footer when there is no id or fetches the
 * album's songs into userList and musicList. Tapping a song registers a play callback that removes
 * itself on its first onInitComplete and hands the player the loaded musicList, starting at the
 * tapped song. onResume and onPause switch the banner on and off, and onResume and onStop set up
 * and remove the play bar.
 */
package com.talbelix.music.album;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.main.MusicTwoView;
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

public class AlbumDetailsActivity extends BaseActivity {
    /**
     * Key under which the caller puts the album id string into the intent extras.
     */
    public static final String INTENT_KEY_ALBUM_ID = "WSFWEFWGG633";
    private ToolbarOne tvMv;
    private SwipeRefreshLayout refreshHandler;
    private ConvenientBanner cbBanner;
    private RecyclerView rvContent;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * Holds the Music items plus a single FootViewItem as the last entry after every load.
     */
    List userList;

    private View playBar;
    PlayBarHelp playBarHelp;
    BannerHelper bannerHelper;

    String albumId;
    /**
     * Last song list loaded for the album, passed to the player when a song is tapped; null until
     * the first successful load.
     */
    List<Music> musicList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album_details);
        // May be null or empty when the extra is missing; getData then shows the no-songs footer
        // without requesting songs.
        albumId = getIntent().getStringExtra(INTENT_KEY_ALBUM_ID);
        initView();
        playBarHelp = new PlayBarHelp(getContext(), playBar);
        initSetupView();
        getData();
    }

    private void initView() {
        tvMv = findViewById(R.id.tv_mv);
        refreshHandler = findViewById(R.id.refresh_handler);
        cbBanner = findViewById(R.id.cb_banner);
        rvContent = findViewById(R.id.rv_content);
        playBar = findViewById(R.id.paly_bar);
    }

    private void setupRefresh() {
        refreshHandler.setColorSchemeResources(
                R.color.colorPrimary);
        refreshHandler.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A swipe reloads both the banner and the song list.
                getData();
            }
        });

    }

    private void initSetupView() {
        registerClickFinish(tvMv);
        setupRefresh();
        setUpListview();
    }

    private void setUpListview() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The last position, which is always the footer, spans the whole row, and each
                // song takes one column; with 5 songs plus the footer, size is 6 and only position
                // 5 spans all 3 columns.
                if (position >= userList.size() - 1) {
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
        MusicTwoView musicTwoView = new MusicTwoView();
        musicTwoView.setItemCallback(new MusicTwoView.ItemCallback() {
            @Override
            public void clickItemListener(final Music music) {
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback(){
                    @Override
                    public void onInitComplete() {
                        // Removing itself first makes this callback act once per tap; the list
                        // handed over is musicList as it stands when onInitComplete runs.
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        Module.getIns().getMusicPlay().setCurrentMusics(musicList,music);
                    }
                });
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class, footViewBinder);
        multiTypeAdapter.register(Music.class, musicTwoView);
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void getData() {
        // Turned on for every load, including the first one from onCreate; each path below turns
        // it off.
        refreshHandler.setRefreshing(true);
        Module.getIns().getOtherAction().getBanner(2).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<Banner>() {
            @Override
            public void success(Banner result) throws Exception {
                // Each getData replaces the helper with one for the newest banner result.
                bannerHelper = new BannerHelper(cbBanner, result);
            }

            @Override
            public void error(ErrorHintException e) throws Exception {
            }
        });
        // With no album id there is nothing to fetch, so the list becomes just the footer with the
        // no-songs text.
        if (TextUtils.isEmpty(albumId)) {
            refreshHandler.setRefreshing(false);
            userList.clear();
            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
            footViewItem.text = "没有歌曲";
            userList.add(footViewItem);
            multiTypeAdapter.notifyDataSetChanged();
            return;
        }
        Module.getIns().getOtherAction().getAlbumDetadil(albumId).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Music>>() {
            @Override
            public void success(List<Music> musics) throws Exception {
                musicList= musics;
                if (musics == null) musicList = new ArrayList<>();
                refreshHandler.setRefreshing(false);
                // The whole list is replaced on each success, so refreshing does not duplicate
                // songs.
                userList.clear();
                userList.addAll(musics);
                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                if (userList.size() <= 0) {
                    // Without songs the footer shows the no-songs text; otherwise it keeps
                    // FootViewItem's default text.
                    footViewItem.text = "没有歌曲";
                }
                userList.add(footViewItem);
                multiTypeAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(ErrorHintException e) {
                refreshHandler.setRefreshing(false);
                // Any songs already shown are dropped, and only the error footer remains.
                userList.clear();
                FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                footViewItem.text = "加载错误";
                userList.add(footViewItem);
                multiTypeAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // bannerHelper stays null until a banner request succeeds, so this is skipped before the
        // first result.
        if (bannerHelper != null) {
            bannerHelper.setBanner(true);
        }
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
        if (bannerHelper != null) {
            bannerHelper.setBanner(false);
        }
    }
}
