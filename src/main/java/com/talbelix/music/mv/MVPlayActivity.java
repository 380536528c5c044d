/*
 * Plays one video with GSYVideoPlayer, taking the URL and title from intent extras. onCreate
 * selects the system player and sets up the view with a cover, back and rotate buttons, then
 * starts playback. onPause, onResume and onDestroy keep the player in step with the activity
 * lifecycle.
 */
package com.talbelix.music.mv;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.player.PlayerFactory;
import com.shuyu.gsyvideoplayer.player.SystemPlayerManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talbelix.music.R;

public class MVPlayActivity extends AppCompatActivity {
    /**
     * Intent extra key for the video URL; the key below carries the title.
     */
    public static final String KEY_BABA = "叫爸爸";
    public static final String KEY_BABA2 = "叫爸爸2";
    public String url;
    public String name;
    private StandardGSYVideoPlayer sgpVideo;
    OrientationUtils orientationUtils;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_m_v_play);
        //使用自带的媒体播放器
        PlayerFactory.setPlayManager(SystemPlayerManager.class);
        // The player manager is set before the view is set up and playback starts, so that
        // playback uses it.
        initView();
        url = getIntent().getStringExtra(KEY_BABA);
        name = getIntent().getStringExtra(KEY_BABA2);
        // The true argument turns on caching while playing, and name becomes the title shown.
        sgpVideo.setUp(url, true, name);
        //增加封面
        ImageView imageView = new ImageView(this);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover is loaded by Glide from the same URL as the video.
        Glide.with(this)
                .load(url)
                .into(imageView);
        sgpVideo.setThumbImageView(imageView);
        sgpVideo.getTitleTextView().setVisibility(View.VISIBLE);
        sgpVideo.getBackButton().setVisibility(View.VISIBLE);
        //设置旋转
        orientationUtils = new OrientationUtils(this, sgpVideo);
        //设置全屏按键功能,这是使用的是选择屏幕，而不是全屏
        sgpVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        //是否可以滑动调整
        sgpVideo.setIsTouchWiget(true);
        //设置返回按键功能
        sgpVideo.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //开始播放
        sgpVideo.startPlayLogic();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing with the activity stops playback while the screen is hidden; onResume picks it
        // up again.
        sgpVideo.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        sgpVideo.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases every video held by the shared GSYVideoManager, not just this view, and then
        // the orientation listener.
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        //清除播放回调
        sgpVideo.setVideoAllCallBack(null);
        // Callbacks are cleared first, so none fire while the activity is finishing.
        super.onBackPressed();
    }



    private void initView() {
        sgpVideo = findViewById(R.id.sgp_video);
    }
}
