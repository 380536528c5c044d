// Stand-in for Justson Downloader's Extra: the settings of one download request.
package com.download.library;

import android.content.Context;

public class Extra {
    final Context context;
    final String url;
    boolean quickProgress;
    boolean autoOpen;
    boolean enableIndicator;
    int retry;

    Extra(Context context, String url) {
        this.context = context;
        this.url = url;
    }
}
