/*
 * Shows the songs of one rank under a collapsing header image. onCreate reads the rank id and name
 * from the launching intent, builds the views and wires the list, then requests the rank's songs.
 * The response, delivered on the main thread, rewrites the list that the adapter shares and
 * appends a footer item. Tapping a song waits for the player to finish initialising, then makes
 * the whole rank current from that song. Scrolling the app bar fades in the toolbar colour and
 * title. The play bar is attached on resume and detached on stop.
 */
package com.talbelix.music.rank;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.play.PlayBarHelp;
import com.talbelix.music.play.SimpleMusicPlayCallback;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.ui.view.MarqueeTextView;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.CommonUtil;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.progressbar.LineProView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class RankDetailListActivity extends BaseActivity {
    /**
     * These extra keys are only lookup strings. RankDetailListActivity2 declares the same values,
     * so an intent filled with either class's keys is read the same way by both.
     */
    public static final String RANK_ID = "F32FSDGFF";
    public static final String RANK_NAME = "DFFEWFWG";
    public static final String RANK_IMAGE = "IMAGE";
    BannerHelper bannerHelper;
    private ToolbarOne toBank;
    private RecyclerView rvContent;
    private ImageView ivImage;
    MultiTypeAdapter multiTypeAdapter;
    /**
     * This is a raw list because it mixes Music entries with the trailing footer item. It is the
     * same instance handed to the adapter, so changing it and then calling notifyDataSetChanged
     * redraws the list.
     */
    List userList;
    int rankID;
    String rankName;
    /**
     * Stays null until the first successful response. Song clicks read it when the player's
     * callback fires, not at the moment of the click.
     */
    List<Music> rankList;
    private AppBarLayout abl;
    private LineProView lbpProgress;
    private SelectableRoundedImageView ivMusicImage;
    private TextView tvMusicSinger;
    private ImageView ivMusicList;
    private ImageView ivMusicPlay;
    private MarqueeTextView tvMusicName;
    private CollapsingToolbarLayout ctl;
    private View playBar;
    PlayBarHelp playBarHelp;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_detail_list2);
        Intent intent = getIntent();
        // A missing id extra falls back to 0, which is then requested as "0". A missing name
        // leaves the title null.
        rankID = intent.getIntExtra(RANK_ID, 0);
        rankName = intent.getStringExtra(RANK_NAME);
        // The order matters. initUI assigns the views through initView; initSetupView needs those
        // views and creates the adapter; getData's callbacks then fill that list and adapter.
        initUI();
        initSetupView();
        getData();
    }

    private void initSetupView() {
        registerClickFinish(toBank.getIvBack());
        toBank.getTvTitle().setText(rankName);
        setUpListview();
    }

    private void setUpListview() {
        rvContent.setLayoutManager(new LinearLayoutManager(this));
        rvContent.setItemAnimator(new DefaultItemAnimator());
        multiTypeAdapter = new MultiTypeAdapter();
        RankMusicView rankMusicView = new RankMusicView();
        // Each tap registers a callback that removes itself once onInitComplete fires. It then
        // sets the full rank list as current, with the tapped song as the one to play.
        rankMusicView.setItemCallback(new RankMusicView.ItemCallback() {
            @Override
            public void clickItemListener(final Music music) {
                Module.getIns().getMusicPlay().addMusicPlayCallback(new SimpleMusicPlayCallback() {
                    @Override
                    public void onInitComplete() {
                        Module.getIns().getMusicPlay().removeMusicPlayCallback(this);
                        Module.getIns().getMusicPlay().setCurrentMusics(rankList,music);
                    }
                });
            }
        });
        FootViewBinder footViewBinder = new FootViewBinder();
        // The adapter picks a binder by each item's class, which lets songs and the footer item
        // share one list.
        multiTypeAdapter.register(FootViewBinder.FootViewItem.class,footViewBinder);
        multiTypeAdapter.register(Music.class,rankMusicView);
        userList = new ArrayList();
        multiTypeAdapter.setItems(userList);
        rvContent.setAdapter(multiTypeAdapter);
    }

    private void getData(){
        Module.getIns().getOtherAction().getRankDetail(rankID + "")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musics) throws Exception {
                        // A null response is treated as an empty rank. Only a non-empty result
                        // loads a header image, built from the first song's image path through
                        // YJUtils.getCompleteURL. The list is rebuilt as the songs followed by one
                        // footer, and the footer gets the empty-state text only when there are no
                        // songs. For example, three songs give four items and a footer with no
                        // text set.
                        rankList = musics==null? new ArrayList<Music>() : musics;
                        if(musics!=null && musics.size()>0)
                            ImageLoadHelp.loadImage(YJUtils.getCompleteURL(musics.get(0).getMimg()),ivImage);
                        userList.clear();
                        userList.addAll(rankList);
                        FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                        if (userList.size() <= 0) footViewItem.text = "没有内容";
                        userList.add(footViewItem);
                        multiTypeAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // On failure, any songs shown earlier are dropped, and the list holds only
                        // a footer carrying the error text.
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
    playBarHelp.init();
    }
    @Override
    protected void onStop() {
        super.onStop();
        playBarHelp.remove();
    }

    private void initUI() {
        // From API 21 the status bar is made transparent and the layout is drawn behind it, so the
        // header image reaches under the status bar.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
            window.getDecorView().setSystemUiVisibility(option);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        initView();
        ViewGroup.LayoutParams imageViewHandleParams = ivImage.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The header is as wide as the screen, and its height is that width divided by 1.607,
        // truncated. A 1080-pixel-wide screen gives 672 pixels.
        imageViewHandleParams.width = dm.widthPixels;
        imageViewHandleParams.height = (int)(dm.widthPixels/1.607);
        ivImage.setLayoutParams(imageViewHandleParams);
        if (Build.VERSION.SDK_INT >= 19) {
            // Padding the toolbar by the status bar height keeps its back button and title below
            // the status bar. The collapsing layout cannot shrink below the status bar height plus
            // 50dp.
            toBank.setPadding(0,getStatusBarHeight(),0, 0);
            ctl.setMinimumHeight(getStatusBarHeight() + CommonUtil.dip2px(getContext(), 50));
        }
        registerClickFinish(toBank.getIvBack());
        // verticalOffset runs from 0 when the bar is fully expanded to minus the total scroll
        // range when it is collapsed, so the fraction goes from 0 to 1. With a range of 400 and an
        // offset of -100, the fraction is 0.25, and an opaque colour becomes alpha 63.
        abl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                toBank.setBackgroundColor(changeAlpha(getResources().getColor(R.color.colorPrimary), Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
                toBank.getTvTitle().setTextColor(changeAlpha2(getResources().getColor(R.color.f333333), Math.abs(verticalOffset * 1f) / appBarLayout.getTotalScrollRange()));
            }
        });
    }

    private void initView() {
        playBar = findViewById(R.id.paly_bar);
        // PlayBarHelp is built here around the included play bar view; onResume calls its init and
        // onStop calls its remove.
        playBarHelp = new PlayBarHelp(getContext(),playBar);
        abl = findViewById(R.id.abl);
        ctl = findViewById(R.id.ctl);
        ivImage = findViewById(R.id.iv_image);
        toBank = findViewById(R.id.to_bank);
        rvContent = findViewById(R.id.rv_content);
        lbpProgress = findViewById(R.id.lbp_progress);
        ivMusicImage = findViewById(R.id.iv_music_image);
        tvMusicName = findViewById(R.id.tv_music_name);
        tvMusicSinger = findViewById(R.id.tv_music_singer);
        ivMusicList = findViewById(R.id.iv_music_list);
        ivMusicPlay = findViewById(R.id.iv_music_play);
    }
    /**
     * Only the alpha of the given colour is used, scaled by the fraction and truncated. Red, green
     * and blue are fixed at the values below, whatever colour is passed in.
     */
    public int changeAlpha(int color, float fraction) {
        int red = 129;
        int green = 241;
        int blue = 234;
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
    /**
     * Uses the same alpha scaling as changeAlpha, with its own fixed red, green and blue.
     */
    public int changeAlpha2(int color, float fraction) {
        int red = 51;
        int green = 51;
        int blue = 51;
        int alpha = (int) (Color.alpha(color) * fraction);
        return Color.argb(alpha, red, green, blue);
    }
    /**
     * 获取status bar 高度
     */
    public int getStatusBarHeight() {
        Resources resources = getResources();
        // Reads the framework's status_bar_height dimension by name from the android package and
        // returns it in pixels for the current display.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int height = resources.getDimensionPixelSize(resourceId);
        return height;
    }
}
