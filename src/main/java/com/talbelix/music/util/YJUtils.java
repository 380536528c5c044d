package com.talbelix.music.util;

import android.text.TextUtils;

import com.talbelix.music.net.HttpClient;

/**
 * Old helpers around the server's file addresses.
 */
public class YJUtils {

    /**
     * A file address as the server stores it may be a path on the old host; this makes it whole.
     * Whole addresses and empty ones come back unchanged.
     */
    public static String getCompleteURL(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        // A leading slash is dropped so the joined address has a single slash between base and
        // path.
        return HttpClient.served("https://www.music-app.example/") + (url.startsWith("/") ? url.substring(1) : url);
    }
}
