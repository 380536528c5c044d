/*
 * Wraps one list of Music for the recommended songs; it reads null until set, not empty.
 */
package com.talbelix.music.data.bean.model;

import com.talbelix.music.data.bean.Music;

import java.util.List;

/**
 * Description：您可能喜欢的.
 */
public class TuijianMusic {
    private List<Music> musicList;

    public List<Music> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
    }
}
