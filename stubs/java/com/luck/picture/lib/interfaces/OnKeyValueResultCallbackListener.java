// Stand-in for PictureSelector v3's OnKeyValueResultCallbackListener: source path and its compressed copy (or null).
package com.luck.picture.lib.interfaces;

public interface OnKeyValueResultCallbackListener {
    void onCallback(String srcPath, String resultPath);
}
