// Stand-in for PictureSelector v3's OnQueryAlbumListener; IBridgeMediaLoader.loadAllAlbum hands it the album list.
package com.luck.picture.lib.interfaces;

public interface OnQueryAlbumListener<T> {
    void onComplete(T result);
}
