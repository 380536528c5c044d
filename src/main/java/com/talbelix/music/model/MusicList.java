/*
 * Holds one public list of Music objects and nothing else.
 */
package com.talbelix.music.model;

import com.talbelix.music.data.bean.Music;

import java.util.List;

public class MusicList {
    public List<Music> musicList;
}
