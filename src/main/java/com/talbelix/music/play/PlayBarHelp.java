/*
 * Drives the bottom play bar: it binds the bar's cover, title, singer, progress line and buttons,
 * and redraws them from the shared MusicPlay whenever that object reports events. Callbacks arrive
 * only while the bar is registered, between init() and remove(). Tapping the bar or its list icon
 * opens the play screen, and tapping the play icon toggles playback.
 */
package com.talbelix.music.play;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.progressbar.LineProView;

/**
 * 功能:底操作栏播放音乐栏的控制
 */
public class PlayBarHelp implements MusicPlayCallback {
    private Context context;
    private View itemView;
    private SelectableRoundedImageView ivMusicImage;
    private TextView tvMusicName;
    private TextView tvMusicSinger;
    private LineProView lbpProgress;
    private ImageView ivMusicPlay;
    private ImageView ivMusicList;

    public PlayBarHelp(Context context, View itemView) {
        this.itemView = itemView;
        this.context = context;
        ivMusicImage = itemView.findViewById(R.id.iv_music_image);
        tvMusicName = this.itemView.findViewById(R.id.tv_music_name);
        tvMusicSinger = this.itemView.findViewById(R.id.tv_music_singer);
        ivMusicList = this.itemView.findViewById(R.id.iv_music_list);
        ivMusicPlay = this.itemView.findViewById(R.id.iv_music_play);
        lbpProgress = this.itemView.findViewById(R.id.lbp_progress);
        this.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityHelp.jumpToMusicPlay(context);
            }
        });
        ivMusicList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityHelp.jumpToMusicPlay(context);
            }
        });
        // The launcher icon is the cover shown until initSetup draws a current song.
        Glide.with(ivMusicImage).load(R.mipmap.ic_launcher).into(ivMusicImage);
    }
    /**
     * Call init once the bar should receive updates and remove when it is discarded, keeping the
     * two calls paired.
     */
    public void init(){
        //注册界面更新回调
        getMusicPlay().addMusicPlayCallback(this);
    }

    private MusicPlay getMusicPlay() {
        return com.talbelix.music.Module.getIns().getMusicPlay();
    }

    public void remove(){
        //移除此回调
        getMusicPlay().removeMusicPlayCallback(this);
    }

    /**
     * 初始化UI
     */
    private void initSetup(){
        // With no current song, only the title changes; the cover, singer, button and progress
        // keep whatever they showed before.
        if(getMusicPlay().isHaveCurrentMusic()){
            Music currentMusic = getMusicPlay().getCurrentMusic();
            Glide.with(ivMusicImage)
                    .load(YJUtils.getCompleteURL(getMusicPlay().getCurrentMusic().getMimg()))
                    .error(R.mipmap.ic_launcher)
                    .placeholder(R.mipmap.ic_launcher)
                    .centerCrop()
                    .into(ivMusicImage);
            tvMusicName.setText(currentMusic.getMname());
            // The singer line falls back to getYname when getSinger is empty.
            if(TextUtils.isEmpty(currentMusic.getSinger())){
                tvMusicSinger.setText(currentMusic.getYname());
            } else {
                tvMusicSinger.setText(currentMusic.getSinger());
            }
            // 1 = 播放中, 2 = 暂停
            setPlayButtonUI(getMusicPlay().isPlaying()? 1:2);
            // The progress line spans the whole track; for example, a duration of 200 with a
            // position of 50 fills a quarter of the line.
            setProgressBarUI(getMusicPlay().getDuration(),getMusicPlay().getCurrentPosition());
            // The listener is set again on each redraw, and setOnClickListener keeps only the
            // latest one.
            ivMusicPlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getMusicPlay().startOrPause();
                }
            });
        } else {
            tvMusicName.setText("暂无播放歌曲");
        }
    }

    private void setProgressBarUI(int maxProgress, int currentProgress){
        lbpProgress.setMaxProgress(maxProgress);
        lbpProgress.setProgress(currentProgress);
    }

    /**
     * State 1 shows the pause icon, and states 2, 3 and 4 show the play icon. Any other value
     * leaves the icon unchanged.
     */
    private void setPlayButtonUI(int state){
        if(state == 1){
            ivMusicPlay.setImageResource(R.mipmap.music_toolbar_pause_icon);
        } else if( state == 2){
            ivMusicPlay.setImageResource(R.mipmap.music_toolbar_play_icon2);
        } else if(state == 4 || state == 3){
            ivMusicPlay.setImageResource(R.mipmap.music_toolbar_play_icon2);
        }
    }

    @Override
    public void onInitComplete() {
        // The init and prepare events both redraw the whole bar, while onProgress below moves only
        // the progress line.
        initSetup();
    }
    @Override
    public void onPrepare(int duration) {
        initSetup();
    }
    @Override
    public void onProgress(int progress) {
        lbpProgress.setProgress(progress);
    }
    @Override
    public void onPlayStateChange(int state) {
        setPlayButtonUI(state);
    }
    @Override
    public void onCurrentMusicChange(Music music) {
    }
}
