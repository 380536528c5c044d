/*
 * Manages music playback state by combining a local MediaPlayer with a media-session connection
 * made through MediaBrowserAdapter. The constructor creates the listener list and history, builds
 * both players, then loads the saved current and history playlists; the first loaded track is
 * prepared on the local player. Play, pause, skip, seek and mode commands mostly go to the
 * session's transport controls. State queries read the controller and the last PlaybackStateCompat
 * that the inner listener stores. Every event (init, prepared, progress, state change) is sent to
 * each registered MusicPlayCallback.
 */
package com.talbelix.music.play;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.talbelix.music.Module;
import com.talbelix.music.action.BaseHand;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.play.palyer.client.MediaBrowserAdapter;
import com.talbelix.music.play.palyer.service.contentcatalogs.MusicLibrary;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.view.lrc.LrcView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 音乐播放器 业务层面的代码 播放状态管理器
 */

public class MusicPlay3 extends BaseHand implements MusicPlayCallback, LrcView.MusicInfo {
    /**
     * Supplies the transport controls used by play, pause, skip and play-mode changes; set once in
     * initMediaPlayer.
     */
    private MediaBrowserAdapter mMediaBrowserAdapter;
    private MediaBrowserListener mMediaBrowserListener;
    /**
     * Set only when the inner listener's onConnected fires; until then getDuration returns 0 and
     * seekTo does nothing.
     */
    private MediaControllerCompat mMediaControllerCompat;

    private MediaPlayer mediaPlayer;     //音频播放对象
    /**
     * Set true in onPrepared and cleared on completion or error.
     */
    public boolean isPrepared;    //音乐准备 indicates whether the mediaPlayer has been prepared
    private Music currentMusic;       //当前播放的音乐
    /**
     * Kept newest first; replaced by the list returned from the history load in initData.
     */
    private List<Music> historyMusics;//用于记录最近播放过的历史记录
    /**
     * preparePlay reads this and turns on local looping only for PLAY_MODE_XHD.
     */
    private int currentPlayMode = PLAY_MODE_XH;//当前播放的模式 初始为循环
    private List<MusicPlayCallback> musicPlayCallbacks;//播放状态更新回调

    /**
     * The listener is registered here, before any connection, so it can fill
     * mMediaControllerCompat and mPlaybackStateCompat when the session reports them.
     */
    private void initMediaPlayer() {
        mMediaBrowserAdapter = new MediaBrowserAdapter(Module.getIns().getActivity());
        mMediaBrowserListener = new MediaBrowserListener();
        mMediaBrowserAdapter.addListener(mMediaBrowserListener);

        //播放完成后播放下一首
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Cleared before skipping. next() goes through the session's skipToNext, not the
                // local currentMusics list.
                isPrepared = false;
                next();
            }
        });

        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                isPrepared = false;
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and skip to the next track.
                return true;
            }
        });
        //准备完毕回调
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isPrepared = true;
                // Listeners get the track length in milliseconds, for use as the progress maximum.
                onPrepare(MusicPlay3.this.mediaPlayer.getDuration());
                // isContinuePlay becomes true only in last(). Preparing from initSet on first load
                // leaves it false, so that track is loaded but not started and state 4 is
                // reported.
                if (isContinuePlay) {
                    // The play-count update result is ignored; a failure is only printed.
                    Module.getIns().getOtherAction().Updatebofang(currentMusic.getId()).subscribe(new Consumer<Object>() {
                        public void accept(Object o) throws Exception {
                        }
                    }, new Consumer<Throwable>() {
                        public void accept(Throwable throwable) throws Exception {
                            throwable.printStackTrace();
                        }
                    });
                    MusicPlay3.this.mediaPlayer.start();
                    // State codes sent in this class: 1 playing, 2 paused, 4 prepared without
                    // starting.
                    onPlayStateChange(1);
                } else {
                    onPlayStateChange(4);
                }
                //添加历史播放队列
                historyMusics.remove(currentMusic);
                historyMusics.add(0, currentMusic);
                // Every history entry is sent again on each prepare, not only the new head.
                for (int i = 0; i < historyMusics.size(); i++) {
                    Module.getIns().getPrimaryUserAction().addHistoryPlayList(historyMusics.get(i).getId() + "");
                }
            }
        });
        ///进度刷新
        Observable.interval(500, 50, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    public void accept(Long num) throws Exception {
                        if (MusicPlay3.this.mediaPlayer.isPlaying()) {
                            onProgress(MusicPlay3.this.mediaPlayer.getCurrentPosition());
                        }

                    }
                });
    }

    /**
     * The list and selected track go to MusicLibrary, and currentMusics is read back from it;
     * currentMusic is not changed here.
     */
    public void setCurrentMusics(final List<Music> musics, Music music) {
        MusicLibrary.setMusicData(musics, music);
        currentMusics = MusicLibrary.getCurrentMusics();

        ///延迟两秒后保存当前播放列表
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; i < musics.size(); i++) {
                    Music music = musics.get(i);
                    Module.getIns().getPrimaryUserAction()
                            .addCurrentPlayList(music.getId() + "");
                }
            }
        }, 2000);


    }


    /**
     * Reflects only the last session state, not the local MediaPlayer.
     */
    public boolean isPlaying() {
        return mPlaybackStateCompat != null && mPlaybackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING;

    }

    public int getDuration() {
        if (mMediaControllerCompat != null) {
            // The duration is read from session metadata in milliseconds and narrowed to int.
            // Before the controller connects or metadata is published, this returns 0.
            MediaMetadataCompat metadata = mMediaControllerCompat.getMetadata();
            if (metadata != null) {
                return (int) metadata.getLong(MediaMetadataCompat.METADATA_KEY_DURATION);
            }
        }
        return 0;
    }

    private PlaybackStateCompat mPlaybackStateCompat;

    @Override
    public int getCurrentPosition() {
        if (mPlaybackStateCompat != null) {
            // PlaybackStateCompat.getPosition gives the position at the state's last update, so
            // the value does not advance between updates.
            return (int) mPlaybackStateCompat.getPosition();
        }
        return 0;
    }

    public Music getCurrentMusic() {
        return currentMusic;
    }

    public boolean isHaveCurrentMusic() {
        return currentMusic != null;
    }

    /**
     * The isPlaying check means pause is only called on a player that is actually playing.
     */
    private void pauseLocalPlayer() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * Unlike stop(), this pauses the session and reports state 2 only when the last session state
     * was playing.
     */
    public void stopIfPlaying() {
        pauseLocalPlayer();
        if (mPlaybackStateCompat != null && mPlaybackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING) {
            if (mMediaBrowserAdapter != null) {
                mMediaBrowserAdapter.getTransportControls().pause();
                onPlayStateChange(2);
            }
        }
    }


    public void resumePlay() {
        // Does nothing until a playback state has arrived, or when the session is already playing.
        if (mPlaybackStateCompat != null && !(mPlaybackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING)) {
            mMediaBrowserAdapter.getTransportControls().play();
            onPlayStateChange(1);
        }
    }

    boolean isResumePlay;

    /**
     * Set by initSet after the current playlist loads; addMusicPlayCallback uses it to notify
     * listeners that register later right away.
     */
    boolean isLoadComplete;

    /**
     * Two independent async loads, each delivered on the main thread, with an empty list as the
     * fallback on error. Only the current-playlist load goes on to initSet, so there is no set
     * order between the two results.
     */
    public void initData() {
        Module.getIns().getPrimaryUserAction().getPlayListCurrent().observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Music>>() {
            public void success(List<Music> musics) throws Exception {
                currentMusics = musics;
                initSet();
            }

            public void error(ErrorHintException e) throws Exception {
                currentMusics = new ArrayList<>();
                initSet();
            }
        });
        Module.getIns().getPrimaryUserAction().getPlayListHistory()
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Music>>() {
            public void success(List<Music> musics) throws Exception {
                historyMusics = musics;
            }

            public void error(ErrorHintException e) throws Exception {
                historyMusics = new ArrayList<>();
            }
        });
    }

    private void initSet() {
        // On a non-empty list the first track becomes current and is prepared. On an empty list
        // there is no current music, but init is still marked complete and listeners are notified.
        if (currentMusics.size() > 0) {
            currentMusic = currentMusics.get(0);
            preparePlay();
        }
        isLoadComplete = true;
        onInitComplete();
    }

    public MusicPlay3() {
        // Both lists exist before initMediaPlayer and initData run, so callbacks fired during
        // loading find them non-null.
        musicPlayCallbacks = new ArrayList<>();
        historyMusics = new ArrayList<>();
        initMediaPlayer();
        initData();
    }

    public List<Music> getHistoryMusics() {
        return historyMusics;
    }

    /**
     * 1.顺序播放
     * 2.单曲循环
     * 3.循环播放
     * 4.随机播放
     */
    public static final int PLAY_MODE_SX = 1;
    /**
     * setCurrentPlayMode turns each of these values into a session repeat and shuffle mode.
     */
    public static final int PLAY_MODE_XHD = 2;
    public static final int PLAY_MODE_XH = 3;
    public static final int PLAY_MODE_SJ = 4;

    private List<Music> currentMusics;
    /**
     * Read by onPrepared to decide between starting playback (state 1) and only reporting
     * readiness (state 4).
     */
    boolean isContinuePlay;

    /**
     * 开始或暂停
     */
    public void startOrPause() {
        // Before the first playback state arrives this does nothing. It pauses if either the
        // session or the local player reports playing.
        if (mPlaybackStateCompat != null) {
            if (mPlaybackStateCompat.getState() == PlaybackStateCompat.STATE_PLAYING || mediaPlayer.isPlaying()) {
                pauseLocalPlayer();
                mMediaBrowserAdapter.getTransportControls().pause();
                onPlayStateChange(2);
            } else {
                mMediaBrowserAdapter.getTransportControls().play();
                onPlayStateChange(1);
            }
        }
    }




    /**
     * 暂停播放
     */
    public void stop() {
        // Pauses with no check of the current state, and reports 2 whenever the adapter exists.
        pauseLocalPlayer();
        if (mMediaBrowserAdapter != null) {
            mMediaBrowserAdapter.getTransportControls().pause();
            onPlayStateChange(2);
        }


    }

    /**
     * 播放下一首
     */
    public void next() {
        if (mMediaBrowserAdapter != null) {
            mMediaBrowserAdapter.getTransportControls().skipToNext();
        }
    }


    /**
     * reset() returns the player to its idle state, which setDataSource needs. The extension is
     * taken from the URL; split takes a regex, hence the escaped dot. Example: murl "songs/a.mp3"
     * and mname "Rain" give DOWNLOAD_PATH + "/Rain.mp3". A local file is used when it exists, and
     * the full URL otherwise.
     */
    private void preparePlay() {
        //准备数据
        mediaPlayer.reset();
        try {
            String prefix[] = currentMusic.getMurl().split("\\.");
            String path = MusicDataManager.DOWNLOAD_PATH + "/" + currentMusic.getMname() + "." + prefix[prefix.length - 1];
            if (new File(path).exists()) {
                mediaPlayer.setDataSource(path);
            } else {
                mediaPlayer.setDataSource(YJUtils.getCompleteURL(currentMusic.getMurl()));
            }
            // Only single-track repeat loops on the local player; the other modes leave repeat to
            // the session.
            if (currentPlayMode == PLAY_MODE_XHD) {
                mediaPlayer.setLooping(true);
            } else {
                mediaPlayer.setLooping(false);
            }
            // Preparation runs asynchronously and continues in the onPrepared listener set in
            // initMediaPlayer.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放上一首
     */
    public void last() {
        // The index wraps around. Index 0, or -1 when currentMusic is not in the list, selects the
        // last entry; in a three-track list, index 0 moves to index 2.
        isContinuePlay = true;
        int index = currentMusics.indexOf(currentMusic);
        if (index <= 0) {
            currentMusic = currentMusics.get(currentMusics.size() - 1);
        } else {
            currentMusic = currentMusics.get(index - 1);
        }
        preparePlay();
    }

    public int getCurrentPlayMode() {
        return currentPlayMode;
    }

    public void setCurrentPlayMode(int currentPlayMode) {
        // The mode is stored even when there is no adapter. A value outside the four constants is
        // stored but changes nothing on the session.
        this.currentPlayMode = currentPlayMode;
        if (mMediaBrowserAdapter != null) {
            switch (currentPlayMode) {
                case PLAY_MODE_SX:
                    mMediaBrowserAdapter.getTransportControls().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_NONE);
                    mMediaBrowserAdapter.getTransportControls().setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_NONE);
                    break;
                case PLAY_MODE_XHD:
                    mMediaBrowserAdapter.getTransportControls().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ONE);
                    mMediaBrowserAdapter.getTransportControls().setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_NONE);
                    break;
                case PLAY_MODE_XH:
                    mMediaBrowserAdapter.getTransportControls().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL);
                    mMediaBrowserAdapter.getTransportControls().setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_NONE);
                    break;
                case PLAY_MODE_SJ:
                    mMediaBrowserAdapter.getTransportControls().setRepeatMode(PlaybackStateCompat.REPEAT_MODE_ALL);
                    mMediaBrowserAdapter.getTransportControls().setShuffleMode(PlaybackStateCompat.SHUFFLE_MODE_ALL);
                    break;
            }
        }
    }


    /**
     * Seeks to a position specified in milliseconds.
     *
     * @param pos the new playback position in ms
     */
    public void seekTo(int pos) {
        // Seeks the session's playback only; the local MediaPlayer is not moved.
        if (mMediaControllerCompat != null) {
            mMediaControllerCompat.getTransportControls().seekTo(pos);
        }
    }

    public void removeMusicPlayCallback(MusicPlayCallback musicPlayCallback) {
        musicPlayCallbacks.remove(musicPlayCallback);
    }


    public void addMusicPlayCallback(MusicPlayCallback musicPlayCallback) {
        // The list holds each callback only once. The callback still gets onInitComplete again
        // whenever loading has finished, even if it was already registered.
        if (!musicPlayCallbacks.contains(musicPlayCallback)) {
            musicPlayCallbacks.add(musicPlayCallback);
        }
        //如果没有初始化 等待回调吧
        if (isLoadComplete) {
            musicPlayCallback.onInitComplete();
        }

    }

    @Override
    public void onInitComplete() {
        // Callbacks are notified in the order they registered; the same loop is used by the other
        // event methods below.
        for (int i = 0; i < musicPlayCallbacks.size(); i++) {
            musicPlayCallbacks.get(i).onInitComplete();
        }
    }

    @Override
    public void onPrepare(int max) {
        for (int i = 0; i < musicPlayCallbacks.size(); i++) {
            musicPlayCallbacks.get(i).onPrepare(max);
        }
    }

    @Override
    public void onProgress(int processor) {
        for (int i = 0; i < musicPlayCallbacks.size(); i++) {
            musicPlayCallbacks.get(i).onProgress(processor);
        }
    }

    @Override
    public void onPlayStateChange(int state) {
        for (int i = 0; i < musicPlayCallbacks.size(); i++) {
            musicPlayCallbacks.get(i).onPlayStateChange(state);
        }
    }

    @Override
    public void onCurrentMusicChange(Music currentMusic) {
        for (int i = 0; i < musicPlayCallbacks.size(); i++) {
            musicPlayCallbacks.get(i).onCurrentMusicChange(currentMusic);
        }
    }


    public List<Music> getCurrentMusics() {
        return currentMusics;
    }

    /**
     * Unlike the two-argument overload, this replaces the list without updating MusicLibrary or
     * saving it.
     */
    public void setCurrentMusics(List<Music> currentMusics) {
        this.currentMusics = currentMusics;
    }

    /**
     * Stores the controller and the latest playback state for this class's queries. Metadata
     * changes are ignored here, because getDuration reads metadata from the controller directly.
     */
    public class MediaBrowserListener extends MediaBrowserAdapter.MediaBrowserChangeListener {
        @Override
        public void onConnected(MediaControllerCompat controller) {
            super.onConnected(controller);
            mMediaControllerCompat = controller;
        }


        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            mPlaybackStateCompat = state;
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
        }


    }
}
