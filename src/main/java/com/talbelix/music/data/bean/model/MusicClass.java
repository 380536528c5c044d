/*
 * Holds a package-private list of Music, with no accessors.
 */
package com.talbelix.music.data.bean.model;

import com.talbelix.music.data.bean.Music;

import java.util.List;

public class MusicClass {

    List<Music> list;
}
