/*
 * Wraps one list of Music in the field music, which reads null until set, not empty.
 */
package com.talbelix.music.data.bean.model;

import com.talbelix.music.data.bean.Music;

import java.util.List;

/**
 * A group of the user's songs.
 */
public class MyMusic {
    private List<Music> music;

    public List<Music> getMusic() {
        return music;
    }

    public void setMusic(List<Music> music) {
        this.music = music;
    }
}
