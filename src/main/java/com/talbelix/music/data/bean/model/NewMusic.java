/*
 * Holds the newest songs in musicList and, in images, the Singer items shown above them; both
 * lists read null until set, not empty, and have no logic.
 */
package com.talbelix.music.data.bean.model;

import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Singer;

import java.util.List;

/**
 * Description：最新音乐, with the singers shown above it.
 */
public class NewMusic {
    private List<Music> musicList;
    private List<Singer> images;

    public List<Music> getMusicList() {
        return musicList;
    }

    public void setMusicList(List<Music> musicList) {
        this.musicList = musicList;
    }

    public List<Singer> getImages() {
        return images;
    }

    public void setImages(List<Singer> images) {
        this.images = images;
    }
}
