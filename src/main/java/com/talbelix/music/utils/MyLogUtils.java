/*
 * Static helpers that pass messages to the Logger library, some with the caller's class name or a
 * tag in front. logNet also writes to Android Log, then pretty-prints the message as JSON when it
 * parses as a JSON object, else as plain text.
 */
package com.talbelix.music.utils;

import android.util.Log;

import com.orhanobut.logger.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description:封装Log日志打印信息
 */
public class MyLogUtils {
    public static void logE(Object object, String mes) {
        // A null object throws NullPointerException before anything is logged.
        Logger.e(object.getClass().getName() + ":" + mes);
    }

    public static void logE(String tag, String mes) {
        Logger.e(tag + ":" + mes);
    }

    public static void logV(Object object, String mes) {
        Logger.v(object.getClass().getName(), mes);
    }

    public static void logW(String mes) {
        Logger.w(mes);
    }

    public static void logI(String mes) {
        Logger.i(mes);
    }

    public static void logE(String mes) {
        Logger.e(mes);
    }

    public static void logNet(String mes) {
        Log.i("音久", mes);
        try {
            // 能解析为JSON时按JSON格式打印
            new JSONObject(mes);
            Logger.json(mes);
        } catch (JSONException e) {
            Logger.i(mes);
        }
    }
}
