/*
 * Wraps one list of Music items for the MV list; the list reads null until set, not empty.
 */
package com.talbelix.music.data.bean.model;

import com.talbelix.music.data.bean.Music;

import java.util.List;

/**
 * Description：MV列表.
 */
public class MVList {
    private List<Music> musicList;

    public List<Music> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
    }
}
