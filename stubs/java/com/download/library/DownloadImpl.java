// Stand-in for Justson Downloader's DownloadImpl: starts download requests.
package com.download.library;

import android.content.Context;

public final class DownloadImpl {
    private static DownloadImpl instance;
    private final Context context;

    private DownloadImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadImpl getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadImpl(context);
        }
        return instance;
    }

    public ResourceRequest<?> url(String url) {
        return new ResourceRequest<>(new Extra(context, url));
    }
}
