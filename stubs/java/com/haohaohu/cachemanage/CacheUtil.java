// Stand-in for haohaohu CacheManage's CacheUtil: objects kept as JSON in a SharedPreferences file, so they
// persist across restarts.
package com.haohaohu.cachemanage;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

public final class CacheUtil {
    private static final Gson GSON = new Gson();

    private CacheUtil() {
    }

    private static SharedPreferences prefs() {
        return Utils.getApp().getSharedPreferences("cache_manage", Context.MODE_PRIVATE);
    }

    public static void put(String key, Object value) {
        prefs().edit().putString(key, GSON.toJson(value)).apply();
    }

    /** Null when nothing was put under the key or it does not read as the class. */
    public static <T> T get(String key, Class<T> classOfT) {
        String json = prefs().getString(key, null);
        if (json == null) {
            return null;
        }
        try {
            return GSON.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            return null;
        }
    }

    /** The two flags (encryption, memory-only) choose no variant here: every value is kept one way. */
    public static <T> T get(String key, Class<T> classOfT, boolean encrypt, boolean memoryOnly) {
        return get(key, classOfT);
    }

    public static void clearAll() {
        prefs().edit().clear().apply();
    }
}
