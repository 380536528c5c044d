package com.talbelix.music.utils;

import android.os.Environment;

/**
 * File helpers.
 */
public class FileUtils {

    public static boolean hasSdcard() {
        // True only when storage is mounted for reading and writing; read-only storage gives
        // false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
