// Stand-in for the EaseIM demo's EaseIMHelper: remembers whether conversations were ever fetched from
// the server on this install.
package com.hyphenate.easeim;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

public final class EaseIMHelper {
    private static final EaseIMHelper INSTANCE = new EaseIMHelper();

    private EaseIMHelper() {
    }

    public static EaseIMHelper getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("ease_im_helper", Context.MODE_PRIVATE);
    }

    public boolean isFirstInstall() {
        return prefs().getBoolean("first_install", true);
    }

    public void makeNotFirstInstall() {
        prefs().edit().putBoolean("first_install", false).apply();
    }
}
