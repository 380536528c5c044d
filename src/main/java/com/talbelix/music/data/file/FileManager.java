/*
 * Lazily created singleton that builds string paths under the app's external files directory.
 * getOnly is synchronized, so concurrent first calls still create a single instance.
 */
package com.talbelix.music.data.file;

import android.content.Context;
import android.os.Environment;

/**
 * Description：文件管理类（用于获取各种存储路径）.
 */

public class FileManager {

    private static FileManager mFileManager;

    public static synchronized FileManager getOnly() {
        if (mFileManager == null)
            mFileManager = new FileManager();
        return mFileManager;
    }

    private FileManager() {

    }

    /**
     * Each getter only concatenates a string: no directory is created and nothing is checked on
     * disk, so callers must create the folder before writing. The three usernum paths share one
     * parent folder, while the splash path sits under a separate app folder.
     */
    public String getCameraImagePath(Context myContext) {
        return myContext.getExternalFilesDir(Environment.MEDIA_MOUNTED) + "/usernum/image/camera";
    }

    public String getAppH5CachePath(Context myContext) {
        return myContext.getExternalFilesDir(Environment.MEDIA_MOUNTED) + "/usernum/cache/webview";
    }

    public String getCompressImagePath(Context myContext) {
        return myContext.getExternalFilesDir(Environment.MEDIA_MOUNTED) + "/usernum/image/compress";
    }

    public String getSplashImagePath(Context myContext) {
        return myContext.getExternalFilesDir(Environment.MEDIA_MOUNTED) + "/app/image/splash";
    }
}
