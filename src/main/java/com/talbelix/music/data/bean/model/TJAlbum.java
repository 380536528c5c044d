/*
 * Wraps the recommended album list as SYAlbum items; the field is protected, so subclasses can
 * reach it directly.
 */
package com.talbelix.music.data.bean.model;

import com.talbelix.music.data.bean.SYAlbum;

import java.util.List;

/**
 * Description：推荐专辑.
 */
public class TJAlbum {

    protected List<SYAlbum> albumList;

    public List<SYAlbum> getAlbumList() {
        return albumList;
    }

    public void setAlbumList(List<SYAlbum> albumList) {
        this.albumList = albumList;
    }

}
