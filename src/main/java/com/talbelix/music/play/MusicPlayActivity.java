/*
 * Shows the track currently held by the shared player from Module.getIns().getMusicPlay(): its
 * cover, lyrics, counts and transport controls. The activity registers itself as a
 * MusicPlayCallback in onCreate and unregisters in onDestroy. The player's onInitComplete and
 * onPrepare events both run initSetUp, which binds every control to the current Music. onProgress
 * moves the elapsed and remaining time labels and both progress bars, and onPlayStateChange
 * switches the play icon and pauses or resumes a rotating cover animation. onResume refetches the
 * cheer count, the comment count and the lyrics each time the screen returns to the foreground.
 */
package com.talbelix.music.play;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import com.bumptech.glide.Glide;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talbelix.music.APP;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.downfile.DownFileService;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.mv.MVPlayerActivity;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.FileUtils;
import com.talbelix.music.view.lrc.LrcView;
import com.talbelix.music.wxapi.share.Share;
import com.talbelix.music.wxapi.share.ShareInfo;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.progressbar.ArcProView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.IOException;
import java.net.URL;

/**
 * Both the player callbacks and the click listeners update views, so they rely on initView having
 * found every view first, which onCreate does before it registers the callback.
 */
public class MusicPlayActivity extends BaseActivity implements MusicPlayCallback {

    private RelativeLayout rlToolbar;
    private RelativeLayout rlProgress;
    private SelectableRoundedImageView ivMusicImage;
    private TextView tvMusicName;
    /**
     * One endless 0 to 360 degree turn of the cover image. setPlayButtonUI resumes it while
     * playing and pauses it otherwise.
     */
    ObjectAnimator rotateAnimation;
    private LrcView lrcView;
    private LinearLayout llControll;
    private ImageView ivPlayType;
    private ImageView ivPlayPre;
    private ImageView ivPlayPlay;
    private ImageView ivPlayNext;
    private ImageView ivPlayList;
    private AppCompatSeekBar seekbar;
    private ImageView ivMore;
    private RelativeLayout rlDb;
    private TextView tvIgnore;
    private ArcProView progressYuan;
    private LinearLayout llControll2;
    private RelativeLayout rlCheerMusic;
    private ImageView ivCheerMusic;
    private RelativeLayout rlContentMusic;
    private ImageView ivContentMusic;
    private RelativeLayout rlDownMusic;
    private ImageView ivDownMusic;
    private RelativeLayout rlShareMusic;
    private ImageView ivShareMusic;
    private RelativeLayout rlAddMusic;
    private ImageView ivAddMusic;
    private ImageView ivBack;
    private TextView tvCheerCount;
    private TextView tvCommentCount;
    private TextView tvTime;
    private RelativeLayout rlSeekbar;
    private TextView tvTime1;
    /**
     * Behind the content, this view's background is replaced by the cover image once
     * DownloadImageTask finishes.
     */
    private RelativeLayout tv_ground;
    private RelativeLayout rlContentBg;
    private TextView tvSingerName;
    private ImageView imgMvTag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_old_music_play);
        // This is created before any click listener can run, so the download button's permission
        // request always has an instance to use.
        mRxPermissions = new RxPermissions(this);
        initView();
        setAndroidNativeLightStatusBar(true);
        getWindow().setStatusBarColor(getResources().getColor(R.color.white));
        registerClickFinish(ivBack);
        // Each full turn takes 15000 ms at constant speed because of the linear interpolator, and
        // RESTART jumps back to 0 degrees with no reverse.
        rotateAnimation = ObjectAnimator.ofFloat(ivMusicImage, "rotation", 0.0f, 360.0f);
        rotateAnimation.setDuration(15000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        rotateAnimation.setRepeatMode(ObjectAnimator.RESTART);
        // Starting and then pausing at once leaves the animator paused at 0 degrees, so a later
        // resume() in setPlayButtonUI can continue it. resume() only acts on an animator that has
        // been started and paused.
        rotateAnimation.start();
        rotateAnimation.pause();

        // From here on the player drives this screen through the callbacks below. The registration
        // is undone in onDestroy.
        Module.getIns().getMusicPlay().addMusicPlayCallback(this);

        // The labels are filled right away from the player's current position, so they show values
        // before the first onProgress call arrives.
        tvTime1.setText(getFormatTime(Module.getIns().getMusicPlay().getCurrentPosition()));
        tvTime.setText(getFormatTime(Module.getIns().getMusicPlay().getDuration() - Module.getIns().getMusicPlay().getCurrentPosition()));

        //初始化MV标记
        if(getMusicPlay().getCurrentMusic() != null && getMusicPlay().getCurrentMusic().isHasMv()){
            // The current track is checked once, at creation, so the MV badge keeps the visibility
            // it had when the screen opened.
            imgMvTag.setVisibility(View.VISIBLE);
            imgMvTag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The extras are read from the player's current music when the badge is
                    // tapped, not when it was set up.
                    Intent intent = new Intent(MusicPlayActivity.this, MVPlayerActivity.class);
                    intent.putExtra("music_id", getMusicPlay().getCurrentMusic().getId());
                    intent.putExtra("mv_url", getMusicPlay().getCurrentMusic().getMv_url());
                    intent.putExtra("music_img", getMusicPlay().getCurrentMusic().getMimg());
                    startActivity(intent);
                }
            });
        }
    }

    @Override
    protected void onResume(){
        super.onResume();
        // The counts and lyrics are fetched only when the player has a track. Otherwise the views
        // keep whatever they last showed.
        if(getMusicPlay().isHaveCurrentMusic()){
            final Music currentMusic = getMusicPlay().getCurrentMusic();
            getCheerCount("" + currentMusic.getId());
            getCommentCount("" + currentMusic.getId());
            // This does the same as getLrc: the lyric text is handed to lrcView on the main
            // thread, then the player is attached and lrcView.init() is called.
            Module.getIns().getOtherAction().getLrcString(currentMusic.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<String>() {
                        @Override
                        public void success(String json) throws Exception {
                            lrcView.setLrc(json);
                            lrcView.setPlayer(getMusicPlay());
                            lrcView.init();
                        }
                    });
        }
    }

    /**
     * Turns milliseconds into a zero-padded "mm:ss" string. For example, 125000 gives fen = 2, so
     * "02:", then miao = 125 - 120 = 5, padded to "05", giving "02:05". Minutes are not capped at
     * 59: 3725000 ms gives "62:05".
     */
    private String getFormatTime(int sss){
        StringBuilder result = new StringBuilder();
        int fen = sss / ( 60 * 1000 );
        if(fen < 10){
            result.append("0");
        }
        result.append(fen + ":");
        // This is the seconds left over after the whole minutes, always 0 to 59 for non-negative
        // input.
        int miao = (sss / 1000) - ( fen * 60 );
        if(miao < 10){
            result.append("0");
        }
        result.append(miao);
        return result.toString();
    }

    /**
     * This runs again on every onInitComplete or onPrepare, so each prepared track replaces all
     * listeners with new ones bound to that track.
     */
    private void initSetUp() {
        if(getMusicPlay().isHaveCurrentMusic()) {

            // The anonymous listeners capture this final reference. They act on the track that was
            // current at the last setup, not at click time.
            final Music currentMusic = getMusicPlay().getCurrentMusic();

            // This sets the right-hand label to the full duration. The first onProgress after this
            // replaces it with duration minus position.
            tvTime.setText(getFormatTime(Module.getIns().getMusicPlay().getDuration()));

            ivMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    MusicPlayMoreDialog musicPlayMoreDialog = new MusicPlayMoreDialog(
                            getContext()
                            , true
                            , null
                            , currentMusic);
                    musicPlayMoreDialog.show();
                }
            });

            rlDb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Users who are not logged in go to the login screen instead of the DB screen.
                    // The cheer button below uses the same check.
                    if (!Module.getIns().getPrimaryUserAction().isLogin()){
                        JumpActivityHelp.jumpToLoginActivity(getContext());
                    } else {
                        JumpActivityHelp.jumpToDB(getContext(), currentMusic.getId() + "", currentMusic.getMname(), currentMusic.getYname(), currentMusic.getMimg());
                    }
                }
            });

            getLrc(currentMusic.getId());
            //加载歌曲封面
            Glide.with(ivMusicImage).load(YJUtils.getCompleteURL(getMusicPlay().getCurrentMusic().getMimg()))
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .centerCrop()
                    .into(ivMusicImage);

            // This fetches the same cover URL as Glide, but on a background thread, to use it as
            // the faded page background in onPostExecute.
            DownloadImageTask downloadImageTask = new DownloadImageTask();
            downloadImageTask.execute(YJUtils.getCompleteURL(getMusicPlay().getCurrentMusic().getMimg()));

            tvMusicName.setText(currentMusic.getMname());
            // If the track has no singer, the Yname value is shown in its place. The share button
            // uses the same fallback.
            if(TextUtils.isEmpty(currentMusic.getSinger())){
                tvSingerName.setText(currentMusic.getYname());
            } else {
                tvSingerName.setText(currentMusic.getSinger());
            }

            rlCheerMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!Module.getIns().getPrimaryUserAction().isLogin()){
                        JumpActivityHelp.jumpToLoginActivity(getContext());
                    } else {
                        JumpActivityHelp.jumpToCheerMusic(getContext() , currentMusic.getId() + "" ,currentMusic.getMname(), currentMusic.getYname(), currentMusic.getMimg());
                    }
                }
            });

            rlContentMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    JumpActivityHelp.jumpToMusicComment(getContext(), currentMusic.getId() + "", currentMusic.getYid(), currentMusic.getSinger_ids());
                }
            });

            rlDownMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The download starts only when both storage permissions are granted together.
                    // Otherwise a toast is shown and nothing is downloaded.
                    mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean){
                                        String url = currentMusic.getMurl();
                                        // The file extension is taken from the last '.' of the
                                        // song URL. For example, ".../a.mp3" gives ".mp3", so the
                                        // saved name becomes Mname-Mid.mp3.
                                        String hz = url.substring(url.lastIndexOf("."));
                                        downMusic(currentMusic.getMurl(), currentMusic.getMname() + "-" + currentMusic.getMid() + hz);
                                    } else {
                                        ToastManage.getInstance().showToast(getApplicationContext(), "没有获取读写文件权限");
                                    }
                                }
                            });
                }
            });

            rlShareMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The singer is preferred over Yname as the share subtitle whenever it is not
                    // empty.
                    String tem = currentMusic.getYname();
                    if(!TextUtils.isEmpty(currentMusic.getSinger())){
                        tem = currentMusic.getSinger();
                    }
                    ShareInfo info = Share.getShareinfo(currentMusic.getMname() , tem, YJUtils.getCompleteURL("https://www.music-share.example/share/song/index.html?id=" + currentMusic.getId()), YJUtils.getCompleteURL(getMusicPlay().getCurrentMusic().getMimg()));
                    Share.showShareDialog(getActivity(), Share.ShareUIItemType.One, info);
                }
            });

            rlAddMusic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastManage.getInstance().showToast(getApplicationContext(), "加入成功");
                }
            });


            //初始化播放方式
            setModeUI(getMusicPlay().getCurrentPlayMode());

            // The icon and cover rotation are synced to the player's state now, instead of waiting
            // for the next onPlayStateChange.
            setPlayButtonUI(getMusicPlay().isPlaying() ?
                    MusicPlayCallback.PLAY_STATE_START : MusicPlayCallback.PLAY_STATE_PAUSE);

            // Both bars get their maximum and position at once. Later onProgress calls only move
            // the position.
            setProgressBarUI(getMusicPlay().getDuration(), getMusicPlay().getCurrentPosition());

            //上一曲
            ivPlayPre.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMusicPlay().last();
                }
            });

            //暂停开始
            ivPlayPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMusicPlay().startOrPause();
                }
            });

            //下一曲
            ivPlayNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getMusicPlay().next();
                }
            });

            seekbar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                    // Only drags by the user seek. Without this check, the seekbar.setProgress
                    // calls in onProgress would feed back into seekTo.
                    if (b) {
                        getMusicPlay().seekTo(i);
                        tvTime1.setText(getFormatTime(Module.getIns().getMusicPlay().getCurrentPosition()));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            // These are the same lookups as in onResume, repeated here so a new track's counts
            // replace the previous ones.
            getCheerCount(currentMusic.getId() + "");
            getCommentCount(currentMusic.getId() + "");

        } else {
            // With no track, only the title changes. The transport, seek and action listeners are
            // not bound.
            tvMusicName.setText("暂无播放歌曲");
        }

        //修改播放方式
        ivPlayType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chosen type is stored in the player first, then setModeUI redraws the icon
                // from that same value.
                PlayTypePopupWindow playTypePopupWindow = new PlayTypePopupWindow(getContext(), ivPlayType, new PlayTypePopupWindow.ItemPopupWindowListener() {
                    @Override
                    public void ok(int type) {
                        getMusicPlay().setCurrentPlayMode(type);
                        //更新UI
                        setModeUI(type);
                    }
                });
                playTypePopupWindow.show();
            }
        });

        // The play-list button and the play-type button are bound even when there is no current
        // track.
        ivPlayList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpActivityHelp.jumpToPlayListActivity(getContext());
            }
        });
    }

    private void getCommentCount(String id) {
        Module.getIns().getOtherAction().getMusicCommentCount(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>() {
                    @Override
                    public void success(Integer integer) throws Exception {
                        // Counts above 999 are capped for display: 1000 shows "999+", while 999
                        // shows "999". The cheer count below does the same.
                        tvCommentCount.setText(integer > 999 ? "999+" : "" + integer);
                    }
                });
    }

    private void getCheerCount(String id) {
        Module.getIns().getOtherAction().getMusicCheerCount(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>() {
                    @Override
                    public void success(Integer integer) throws Exception {
                        tvCheerCount.setText(integer > 999 ? "999+" : "" + integer);
                    }
                });
    }

    private Bitmap drawableToBitamp(Drawable drawable) {
        BitmapDrawable bd = (BitmapDrawable) drawable;
        Bitmap bm = bd.getBitmap();
        return bm;
    }

    /**
     * This blocks on network I/O, so it is only called from DownloadImageTask.doInBackground. It
     * returns null when the stream cannot be opened or read, or when decoding fails.
     */
    private Drawable loadImageFromNetwork(String imageUrl)
    {
        Drawable drawable = null;
        try {
            // With a null source name, createFromStream decodes the whole response body into a
            // Drawable.
            drawable = Drawable.createFromStream(
                    new URL(imageUrl).openStream(), null);
        } catch (IOException e) {
            Log.d("skythinking", e.getMessage());
        }

        if (drawable == null) {
            Log.d("skythinking", "null drawable");
        } else {
            Log.d("skythinking", "not null drawable");
        }

        return drawable ;
    }

    /**
     * This passes only urls[0] to the loader. onPostExecute runs on the main thread, where
     * touching tv_ground is allowed.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {

        protected Drawable doInBackground(String... urls) {
            return loadImageFromNetwork(urls[0]);
        }

        /**
         * A null result clears any existing background, so a failed load leaves no background
         * image.
         */
        protected void onPostExecute(Drawable result) {
            tv_ground.setBackgroundDrawable(result);
            // 图片加载失败时没有背景
            if (result != null) {
                // Alpha runs from 0 to 255, so 127 draws the cover at about half opacity behind
                // the content.
                tv_ground.getBackground().setAlpha(127);
            }
        }
    }

    private RxPermissions mRxPermissions;

    /**
     * The seekbar and the arc view share the same maximum and position, so they stay in
     * proportion.
     */
    private void setProgressBarUI(int total, int progress){
        progressYuan.setMaxProgress(total);
        seekbar.setMax(total);
        progressYuan.setProgress(progress);
        seekbar.setProgress(progress);
    }

    /**
     * Values outside the four PLAY_STATE constants leave both the icon and the animation
     * unchanged.
     */
    private void setPlayButtonUI(int state){
        if(state == MusicPlayCallback.PLAY_STATE_START){
            rotateAnimation.resume();
            ivPlayPlay.setImageResource(R.mipmap.pause);
        } else if(state == MusicPlayCallback.PLAY_STATE_PAUSE){
            rotateAnimation.pause();
            ivPlayPlay.setImageResource(R.mipmap.music_play_play);
        } else if(state == MusicPlayCallback.PLAY_STATE_ERROR || state == MusicPlayCallback.PLAY_STATE_COMPLETION){
            rotateAnimation.pause();
            ivPlayPlay.setImageResource(R.mipmap.music_play_play);
        }
    }

    /**
     * Modes 1, 2 and 3 have their own icons. Any other value, including 0 or negative numbers,
     * falls through to the fourth icon.
     */
    private void setModeUI(int type){
        if(type == 1){
            ivPlayType.setImageResource(R.mipmap.music_play_type_1_hot);
        } else if(type == 2){
            ivPlayType.setImageResource(R.mipmap.music_play_type_2_hot);
        } else if(type == 3){
            ivPlayType.setImageResource(R.mipmap.music_play_type_3_hot);
        } else {
            // This fallback also covers any mode value the player returns beyond 3.
            ivPlayType.setImageResource(R.mipmap.music_play_type_4_hot);
        }
    }

    /**
     * The lyrics arrive asynchronously. setLrc, setPlayer and init are called in that order on the
     * main thread once the text is ready.
     */
    private void getLrc(String id){
        Module.getIns().getOtherAction().getLrcString(id)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void success(String json) throws Exception {
                        lrcView.setLrc(json);
                        lrcView.setPlayer(getMusicPlay());
                        lrcView.init();
                    }
                });
    }

    //下载歌曲
    private void downMusic(String fileUrl, String fileName) {
        if(FileUtils.hasSdcard()){
            String saveDir = getExternalFilesDir("mounted") + "/音久音乐/" + fileName;
            ToastManage.getInstance().showToast(getApplicationContext(), "正在下载歌曲...");
            APP app = (APP) getApplication();
            // The files go under a fixed folder in the app's external files directory, named after
            // the "mounted" type argument. The file name is built by the download click handler.
            DownFileService.startDownFile(app, getExternalFilesDir("mounted") + "/音久音乐/", fileName, fileUrl);
            // The download service is bound after it has been started with the file details.
            app.bindDownFileService();
        } else {
            ToastManage.getInstance().showToast(getApplicationContext(), "无闪存设备，无法下载");
        }
    }

    /**
     * The player is looked up through Module on every call, so this activity holds no reference of
     * its own to it.
     */
    private MusicPlay getMusicPlay() {
        return Module.getIns().getMusicPlay();
    }

    private void initView() {
        rlToolbar = findViewById(R.id.rl_toolbar);
        rlProgress = findViewById(R.id.rl_progress);
        ivMusicImage = findViewById(R.id.iv_music_image);
        tvMusicName = findViewById(R.id.tv_music_name);
        lrcView = findViewById(R.id.lrc_view);
        llControll = findViewById(R.id.ll_controll);
        ivPlayType = findViewById(R.id.iv_play_type);
        ivPlayPre = findViewById(R.id.iv_play_pre);
        ivPlayPlay = findViewById(R.id.iv_play_play);
        ivPlayNext = findViewById(R.id.iv_play_next);
        ivPlayList = findViewById(R.id.iv_play_list);
        seekbar = findViewById(R.id.seekbar);
        ivMore = findViewById(R.id.iv_more);
        rlDb = findViewById(R.id.rl_db);
        tvIgnore = findViewById(R.id.tv_ignore);
        progressYuan = findViewById(R.id.progress_yuan);
        llControll2 = findViewById(R.id.ll_controll2);
        rlCheerMusic = findViewById(R.id.rl_cheer_music);
        ivCheerMusic = findViewById(R.id.iv_cheer_music);
        rlContentMusic = findViewById(R.id.rl_content_music);
        ivContentMusic = findViewById(R.id.iv_content_music);
        rlDownMusic = findViewById(R.id.rl_down_music);
        ivDownMusic = findViewById(R.id.iv_down_music);
        rlShareMusic = findViewById(R.id.rl_share_music);
        ivShareMusic = findViewById(R.id.iv_share_music);
        rlAddMusic = findViewById(R.id.rl_add_music);
        ivAddMusic = findViewById(R.id.iv_add_music);
        ivBack = findViewById(R.id.iv_back);
        tvCheerCount = findViewById(R.id.tv_cheer_count);
        tvCommentCount = findViewById(R.id.tv_comment_count);
        tvTime = findViewById(R.id.tv_time);
        rlSeekbar = findViewById(R.id.rl_seekbar);
        tvTime1 = findViewById(R.id.tv_time1);
        tv_ground = findViewById(R.id.tv_ground);
        tvSingerName = findViewById(R.id.tv_singer_name);

        // Tapping the lyrics toggles the progress area between VISIBLE and GONE. Any other state,
        // such as INVISIBLE, is treated as shown and becomes GONE.
        lrcView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(rlProgress.getVisibility() == View.GONE){
                    rlProgress.setVisibility(View.VISIBLE);
                } else {
                    rlProgress.setVisibility(View.GONE);
                }
            }
        });
        rlContentBg = findViewById(R.id.rl_content_bg);
        imgMvTag = findViewById(R.id.img_mv_tag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the callback stops the player from calling into this activity's views after it
        // is destroyed.
        getMusicPlay().removeMusicPlayCallback(this);
    }

    @Override
    public void onInitComplete() {
        // This fires when the player finishes initializing, so the controls are bound to whatever
        // track it now holds.
        initSetUp();
    }

    @Override
    public void onPrepare(int allTime) {
        // allTime is not used. initSetUp reads the duration from the player directly.
        initSetUp();
    }

    @Override
    public void onProgress(int time) {
        // The labels come from the player's position rather than time. For example, a duration of
        // 200000 and a position of 65000 give "01:05" and "02:15". Both bars are moved with time.
        tvTime1.setText(getFormatTime(Module.getIns().getMusicPlay().getCurrentPosition()));
        tvTime.setText(getFormatTime(Module.getIns().getMusicPlay().getDuration() - Module.getIns().getMusicPlay().getCurrentPosition()));
        seekbar.setProgress(time);
        progressYuan.setProgress(time);
    }

    @Override
    public void onPlayStateChange(int state) {
        // The state is passed straight through, so the icon and animation follow the constants
        // handled in setPlayButtonUI.
        setPlayButtonUI(state);
    }

    @Override
    public void onCurrentMusicChange(Music music) {

    }
}
