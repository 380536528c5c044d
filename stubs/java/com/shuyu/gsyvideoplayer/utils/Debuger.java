// Stand-in for GSYVideoPlayer's Debuger: writes to the Android log.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public class Debuger {
    private static final String TAG = "GSYVideo";

    public static void printfError(String message) {
        Log.e(TAG, message);
    }

    public static void printfLog(String message) {
        Log.i(TAG, message);
    }
}
