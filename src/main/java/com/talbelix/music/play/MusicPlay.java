/*
 * Wraps one MediaPlayer that plays songs from a current list, using a downloaded local file when
 * one exists and a remote URL otherwise, moving through the list by play mode and passing events
 * to registered MusicPlayCallback listeners. The constructor builds the player and its listeners,
 * then subscribes to the stored current and history lists. When the current list arrives, its
 * first song is prepared and every listener gets onInitComplete. setCurrentMusics, next, last and
 * track completion all go through preparePlay, whose async prepare ends in onPrepared. onPrepared
 * starts playback only when isContinuePlay is set, and moves the song to the front of the history.
 * The shared flags isPrepared, isContinuePlay and isResumePlay gate position reads, auto-start and
 * focus-driven resume.
 */
package com.talbelix.music.play;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.talbelix.music.Module;
import com.talbelix.music.action.BaseHand;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Music;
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
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MusicPlay extends BaseHand implements MusicPlayCallback, LrcView.MusicInfo {
    /**
     * Compared against currentPlayMode: PLAY_MODE_XHD makes the player loop the current track and
     * PLAY_MODE_SJ makes next pick a random index, while the other two behave alike here, stepping
     * through the list in order.
     */
    public static final int PLAY_MODE_SX = 1;
    public static final int PLAY_MODE_XHD = 2;
    public static final int PLAY_MODE_XH = 3;
    public static final int PLAY_MODE_SJ = 4;

    /**
     * Defaults to PLAY_MODE_XH, so a fresh instance steps through the list in order without
     * looping a track.
     */
    private int currentPlayMode = PLAY_MODE_XH;

    private MediaPlayer mediaPlayer;
    private Music currentMusic;
    private List<Music> currentMusics;
    /**
     * Set true in onPrepared and false on completion or error; getDuration and getCurrentPosition
     * read the player only while it is true and return 0 otherwise.
     */
    public boolean isPrepared;
    /**
     * 播放回调集合
     */
    private List<MusicPlayCallback> musicPlayCallbacks = new ArrayList<>();

    /**
     * isLoadComplete lets late listeners get onInitComplete at once; isContinuePlay decides
     * whether a prepared track starts or only reports state 4; isResumePlay marks a pause made by
     * stopIfPlaying so that resumePlay restarts only such a pause.
     */
    boolean isLoadComplete, isContinuePlay, isResumePlay;
    /**
     * Newest first, since onPrepared moves the prepared song to index 0; the history subscription
     * replaces the whole list.
     */
    private List<Music> historyMusics = new ArrayList<>();

    public MusicPlay() {
        initMediaPlayer();
        initData();
    }

    public boolean isHaveCurrentMusic() {
        return currentMusic != null;
    }

    public Music getCurrentMusic() {
        return currentMusic;
    }

    // isPlaying 是否播放中
    public boolean isPlaying() {
        return mediaPlayer.isPlaying();
    }

    /**
     * 获取歌曲总时长
     */
    public int getDuration() {
        int dura = 0;
        if (isPrepared) {
            dura = mediaPlayer.getDuration();
        }
        return dura;
    }

    /**
     * 获取歌曲当前时长
     */
    @Override
    public int getCurrentPosition() {
        int dura = 0;
        if (isPrepared) {
            dura = mediaPlayer.getCurrentPosition();
        }
        return dura;
    }

    /**
     * 暂停播放，之后可由 resumePlay 恢复
     */
    public void stopIfPlaying() {
        // Unlike stop and startOrPause, this leaves isContinuePlay alone and sets isResumePlay, so
        // a pause caused by losing audio focus can be undone when focus returns.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isResumePlay = true;
            onPlayStateChange(2); // 暂停
        }
    }

    public void resumePlay() {
        // The flag limits this to pauses from stopIfPlaying, and the isPlaying check avoids a
        // second start and a duplicate state 1 event; clearing the flag makes a later focus gain
        // do nothing.
        if (isResumePlay && !mediaPlayer.isPlaying()) {
            getAudioFocus();
            mediaPlayer.start();
            isResumePlay = false;
            onPlayStateChange(1); // 播放中
        }
    }

    /**
     * The two subscriptions are independent and may arrive in either order; only the current-list
     * one runs initSet, and an error falls back to an empty list so listeners are still told that
     * init is complete.
     */
    public void initData() {
        // 接收播放列表
        Module.getIns().getPrimaryUserAction().getPlayListCurrent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musics) throws Exception {
                        currentMusics = musics;
                        initSet();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        currentMusics = new ArrayList<>();
                        initSet();
                    }
                });

        // 接收播放列表历史
        Module.getIns().getPrimaryUserAction().getPlayListHistory()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Music>>() {
                    @Override
                    public void success(List<Music> musics) throws Exception {
                        historyMusics = musics;
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        historyMusics = new ArrayList<>();
                    }
                });
    }

    /**
     * With an empty list no song is chosen and currentMusic stays null; unless isContinuePlay was
     * set earlier, the first song is only prepared and reports state 4 instead of playing.
     */
    private void initSet() {
        if (currentMusics.size() > 0) {
            currentMusic = currentMusics.get(0);
            preparePlay();
        }
        isLoadComplete = true;
        onInitComplete();
    }

    private void initMediaPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

        //播放完成回调
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Clearing the flag first makes position reads return 0 until the next track
                // prepares; with looping on (PLAY_MODE_XHD) MediaPlayer does not call this
                // listener at the end of a track.
                isPrepared = false;
                next();
            }
        });

        //播放出错回调
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                isPrepared = false;
                // Returning true marks the error as handled, so MediaPlayer does not call the
                // completion listener afterwards and playback stops on this song.
                return true;
            }
        });

        // 播放准备完成
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                isPrepared = true;
                onPrepare(MusicPlay.this.mediaPlayer.getDuration());

                // isContinuePlay is set by setCurrentMusics, next, last and the start branch of
                // startOrPause; after loading in initSet, or after a pause, the song waits with
                // state 4. The song id is reported through Updatebofang, whose Observable is
                // subscribed with no handlers.
                if (isContinuePlay) {
                    getAudioFocus();
                    Module.getIns().getOtherAction()
                            .Updatebofang(currentMusic.getId())
                            .subscribe();

                    MusicPlay.this.mediaPlayer.start();
                    onPlayStateChange(1); // 播放中
                } else {
                    onPlayStateChange(4); // 已准备
                }

                // remove drops the first entry equal to the song and add puts it at the front,
                // e.g. history [A,B,C] with C prepared becomes [C,A,B].
                historyMusics.remove(currentMusic);
                historyMusics.add(0, currentMusic);

                // Every history id is sent again, newest first, on each prepare, so a history of 3
                // songs makes 3 addHistoryPlayList calls.
                for (int i = 0; i < historyMusics.size(); i++) {
                    Module.getIns().getPrimaryUserAction().addHistoryPlayList("" + historyMusics.get(i).getId());
                }
            }
        });

        // Ticks every 50 ms after a 500 ms delay on the computation scheduler and moves to the
        // main thread before touching the player; progress is sent only while playing, so nothing
        // is sent while paused or preparing.
        Observable.interval(500, 50, TimeUnit.MILLISECONDS, Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   if (mediaPlayer.isPlaying()) {
                                       onProgress(mediaPlayer.getCurrentPosition());
                                   }
                               }
                           }
                );
    }

    public void setCurrentMusics(final List<Music> musics, Music currentMusic) {
        // A song with a non-empty mid has its id overwritten by mid, both for the chosen song and
        // for each list entry, so the ids later sent to the stores come from mid.
        if (currentMusic != null && !TextUtils.isEmpty(currentMusic.getMid())) {
            currentMusic.setId(currentMusic.getMid());
        }
        if (musics != null && musics.size() > 0) {
            for (Music music : musics) {
                if (!TextUtils.isEmpty(music.getMid())) {
                    musics.get(musics.indexOf(music)).setId(musics.get(musics.indexOf(music)).getMid());
                }
            }
        }

        // A null or empty list still replaces currentMusics but prepares nothing.
        this.currentMusics = musics;

        if (musics != null && musics.size() > 0) {
            if (currentMusic == null) {
                this.currentMusic = currentMusics.get(0);
            } else {
                // The passed song is used as is; if it is not in musics, indexOf gives -1, so next
                // moves to index 0 and last wraps to the final song.
                this.currentMusic = currentMusic;
            }

            //准备播放
            isContinuePlay = true;
            preparePlay();
        }

        // 同步当前播放列表
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                for (int i = 0; musics != null && i < musics.size(); i++) {
                    Module.getIns().getPrimaryUserAction().addCurrentPlayList("" + musics.get(i).getId());
                }
            }
        }, 2000);
    }

    /**
     * 播放或暂停
     */
    public void startOrPause() {
        // isContinuePlay follows the user's choice here, and onPrepared reads it to decide whether
        // a newly prepared track starts; the start branch asks for audio focus before starting.
        if (mediaPlayer.isPlaying()) {
            isContinuePlay = false;
            mediaPlayer.pause();
            onPlayStateChange(2); // 暂停
        } else {
            isContinuePlay = true;
            getAudioFocus();
            mediaPlayer.start();
            onPlayStateChange(1); // 播放中
        }
    }

    //获取音频焦点
    AudioManager mAudioManager;
    MyAudioFocusChangeListener myAudioFocusChangeListener;
    private void getAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The manager and listener are created once and reused, so every focus change reaches
            // the same MyAudioFocusChangeListener.
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) Module.getIns().getApp().getSystemService(Context.AUDIO_SERVICE);
                myAudioFocusChangeListener = new MyAudioFocusChangeListener();
            }

            mAudioManager.requestAudioFocus(myAudioFocusChangeListener, AudioManager.STREAM_MUSIC
                    , AudioManager.AUDIOFOCUS_GAIN);
        } else {
            if (mAudioManager == null) {
                mAudioManager = (AudioManager) Module.getIns().getApp().getSystemService(Context.AUDIO_SERVICE);
                myAudioFocusChangeListener = new MyAudioFocusChangeListener();
            }

            mAudioManager.requestAudioFocus(myAudioFocusChangeListener, AudioManager.STREAM_MUSIC
                    , AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * 停止播放
     */
    public void stop() {
        // Same as the pause half of startOrPause; it does not set isResumePlay.
        if (mediaPlayer.isPlaying()) {
            isContinuePlay = false;
            mediaPlayer.pause();
            onPlayStateChange(2); // 暂停
        }
    }

    /**
     * 下一首
     */
    public void next() {
        // Worked order: in a 3-song list index 2 wraps to 0, and index -1 (current song not in the
        // list) also goes to 0; isContinuePlay makes the new track start once prepared.
        if (currentMusics.isEmpty()) {
            return;
        }
        isContinuePlay = true;
        if (currentPlayMode == PLAY_MODE_SJ) {
            // Shuffle picks any index, including the current one; an empty list returns early
            // above.
            int random = new Random().nextInt(currentMusics.size());
            currentMusic = currentMusics.get(random);
        } else {
            int currentMusicIndex = currentMusics.indexOf(currentMusic);
            if (currentMusicIndex >= currentMusics.size() - 1) {
                currentMusic = currentMusics.get(0);
            } else {
                currentMusic = currentMusics.get(currentMusicIndex + 1);
            }
        }
        preparePlay();
    }

    /**
     * 准备播放：已下载到本地的优先使用本地文件，否则使用网络地址
     */
    private void preparePlay() {
        // reset returns the player to idle so that setDataSource may be called again; prepareAsync
        // later triggers onPrepared.
        mediaPlayer.reset();
        try {
            // The local name is mname plus the URL's last dot-separated part, e.g. murl
            // "a/b/song.mp3" with mname "Rain" gives DOWNLOAD_PATH/Rain.mp3; a URL without a dot
            // makes the whole URL the extension.
            String[] split = currentMusic.getMurl().split("\\.");
            String filePath = MusicDataManager.DOWNLOAD_PATH + "/" + currentMusic.getMname() + "." + split[split.length - 1];
            File file = new File(filePath);
            if (file.exists()) {
                mediaPlayer.setDataSource(filePath);
            } else {
                mediaPlayer.setDataSource(YJUtils.getCompleteURL(currentMusic.getMurl()));
            }

            // Looping is reapplied from the current mode on each prepare.
            if (currentPlayMode == PLAY_MODE_XHD) {
                mediaPlayer.setLooping(true);
            } else {
                mediaPlayer.setLooping(false);
            }
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上一首
     */
    public void last() {
        if (currentMusics.isEmpty()) {
            return;
        }
        // Unlike next, this ignores the play mode, so in PLAY_MODE_SJ it still steps back in list
        // order.
        isContinuePlay = true;
        int currentMusicIndex = currentMusics.indexOf(currentMusic);
        // Like next, an index of 0 or -1 wraps to the last song; an empty list returns early above.
        if (currentMusicIndex <= 0) {
            currentMusic = currentMusics.get(currentMusics.size() - 1);
        } else {
            currentMusic = currentMusics.get(currentMusicIndex - 1);
        }
        preparePlay();
    }

    /**
     * 获取播放模式
     */
    public int getCurrentPlayMode() {
        return currentPlayMode;
    }

    /**
     * 设置播放模式
     */
    public void setCurrentPlayMode(int currentPlayMode) {
        this.currentPlayMode = currentPlayMode;
        // Applies to the player at once, so switching into or out of PLAY_MODE_XHD affects the
        // track already loaded.
        if (currentPlayMode == PLAY_MODE_XHD) {
            mediaPlayer.setLooping(true);
        } else {
            mediaPlayer.setLooping(false);
        }
    }

    /**
     * 设置歌曲播放的位置
     */
    public void seekTo(int position) {
        if (isHaveCurrentMusic() && (mediaPlayer.isPlaying() || (!mediaPlayer.isPlaying()))) {
            mediaPlayer.seekTo(position);
        }
    }

    public void removeMusicPlayCallback(MusicPlayCallback musicPlayCallback) {
        musicPlayCallbacks.remove(musicPlayCallback);
    }

    public void addMusicPlayCallback(MusicPlayCallback musicPlayCallback) {
        // Duplicates are ignored, but once loading has finished each call delivers onInitComplete
        // again, so re-adding a listener notifies it again.
        if (!musicPlayCallbacks.contains(musicPlayCallback)) {
            musicPlayCallbacks.add(musicPlayCallback);
        }

        if (isLoadComplete) {
            musicPlayCallback.onInitComplete();
        }
    }

    /**
     * 服务初始化完成
     */
    @Override
    public void onInitComplete() {
        // A copy is walked, so a callback that removes itself here does not make the next one
        // missed.
        List<MusicPlayCallback> callbacks = new ArrayList<>(musicPlayCallbacks);
        for (int i = 0; i < callbacks.size(); i++) {
            callbacks.get(i).onInitComplete();
        }
    }

    /**
     * 准备完成
     */
    @Override
    public void onPrepare(int duration) {
        // These dispatchers walk the live list by index in registration order; the duration comes
        // from the player right after preparation.
        for (int i = 0; i < musicPlayCallbacks.size(); i++) {
            musicPlayCallbacks.get(i).onPrepare(duration);
        }
    }

    /**
     * 播放进度
     */
    @Override
    public void onProgress(int progress) {
        for (int i = 0; i < musicPlayCallbacks.size(); i++) {
            musicPlayCallbacks.get(i).onProgress(progress);
        }
    }

    /**
     * 播放状态变更
     */
    @Override
    public void onPlayStateChange(int playState) {
        // State codes sent in this class are 1 playing, 2 paused and 4 prepared.
        for (int i = 0; i < musicPlayCallbacks.size(); i++) {
            musicPlayCallbacks.get(i).onPlayStateChange(playState);
        }
    }

    /**
     * 切歌
     */
    @Override
    public void onCurrentMusicChange(Music music) {
        for (int i = 0; i < musicPlayCallbacks.size(); i++) {
            musicPlayCallbacks.get(i).onCurrentMusicChange(music);
        }
    }

    public List<Music> getHistoryMusics() {
        // Returns the live list that onPrepared reorders, not a copy.
        return historyMusics;
    }

    public List<Music> getCurrentMusics() {
        return currentMusics;
    }

    public void setCurrentMusics(List<Music> currentMusics) {
        // Unlike the two-argument overload, this only replaces the list: there is no id rewrite,
        // prepare or sync, and currentMusic is kept even if the new list lacks it.
        this.currentMusics = currentMusics;
    }

    class MyAudioFocusChangeListener implements AudioManager.OnAudioFocusChangeListener {
        /**
         * AUDIOFOCUS_GAIN：获得焦点
         * AUDIOFOCUS_LOSS：失去焦点
         * AUDIOFOCUS_LOSS_TRANSIENT ：短暂性暂停
         * AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK：短暂性丢失焦点并作降音处理
         */
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Each loss kind, including the duck case, pauses through stopIfPlaying;
            // AUDIOFOCUS_GAIN resumes only a pause made that way, and other codes are ignored.
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_GAIN:
                    resumePlay();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS:
                    stopIfPlaying();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    stopIfPlaying();
                    break;
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                    stopIfPlaying();
                    break;
            }
        }
    }
}
