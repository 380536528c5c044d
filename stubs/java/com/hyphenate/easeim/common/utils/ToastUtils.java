// Stand-in for the EaseIM demo's ToastUtils.
package com.hyphenate.easeim.common.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

public final class ToastUtils {
    private ToastUtils() {
    }

    public static void showToast(String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show());
    }
}
