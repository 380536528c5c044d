/*
 * Gives empty bodies for the five MusicPlayCallback events, so a subclass overrides only the
 * events it needs.
 */
package com.talbelix.music.play;

import com.talbelix.music.data.bean.Music;

public class SimpleMusicPlayCallback implements MusicPlayCallback {
    @Override
    public void onInitComplete() {

    }

    @Override
    public void onCurrentMusicChange(Music music) {

    }

    @Override
    public void onPlayStateChange(int playState) {

    }

    @Override
    public void onPrepare(int totalProgress) {

    }

    @Override
    public void onProgress(int progress) {

    }
}
