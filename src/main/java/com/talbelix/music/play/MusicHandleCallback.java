/*
 * Receives the playlist after download paths have been matched against files on disk.
 */
package com.talbelix.music.play;

import com.talbelix.music.data.bean.Music;

import java.util.List;

public interface MusicHandleCallback{
    void complete(List<Music> list);
}
