package com.talbelix.music.play;

import com.talbelix.music.data.bean.Music;

/**
 * 播放歌曲的回调
 */

public interface MusicPlayCallback {

    /**
     * 初始化完成
     */
    void onInitComplete();

    /**
     * 准备音乐
     */
    void onPrepare(int allTime);

    /**
     * 当前进度
     */
    void onProgress(int time);

    /**
     * 音乐状态改变
     */
    void onPlayStateChange(int state);

    /**
     * 改变音乐
     */
    void onCurrentMusicChange(Music music);

    //播放
    int PLAY_STATE_START = 1;
    //暂停
    int PLAY_STATE_PAUSE = 2;
    //错误
    int PLAY_STATE_ERROR = 3;
    //完成
    int PLAY_STATE_COMPLETION = 4;
}
