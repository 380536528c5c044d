/*
 * Measures and empties the app's internal cache directory and, when it exists, the external one.
 * Both operations walk the folder tree recursively. The total size is formatted as B, KB or MB,
 * with two decimals for KB and MB.
 */
package com.talbelix.music.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache folders.
 */
public class DataCleanManagerUtils {

    public static String getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            size += getFolderSize(context.getExternalCacheDir());
        }
        // Below 1024 bytes the count is shown as it is. For example, 1536 bytes gives 1.50KB and
        // 3145728 bytes gives 3.00MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return String.format(Locale.CHINA, "%.2fKB", size / 1024.0);
        }
        return String.format(Locale.CHINA, "%.2fMB", size / 1024.0 / 1024.0);
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        if (context.getExternalCacheDir() != null) {
            deleteDir(context.getExternalCacheDir());
        }
    }

    private static long getFolderSize(File file) {
        long size = 0;
        // listFiles returns null when the directory cannot be listed; that folder then counts as
        // zero bytes.
        File[] files = file.listFiles();
        if (files != null) {
            for (File f : files) {
                size += f.isDirectory() ? getFolderSize(f) : f.length();
            }
        }
        return size;
    }

    private static void deleteDir(File dir) {
        File[] files = dir.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    deleteDir(f);
                }
                // A directory is emptied first because File.delete removes only empty directories.
                // The top folder itself is kept.
                f.delete();
            }
        }
    }
}
