// Stand-in for the Hyphenate IM SDK's UriUtils: a Uri from a content/file uri string or a file path.
package com.hyphenate.util;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

public final class UriUtils {
    private UriUtils() {
    }

    public static Uri getLocalUriFromString(String uri) {
        if (TextUtils.isEmpty(uri)) {
            return null;
        }
        if (uri.startsWith("content:") || uri.startsWith("file:")) {
            return Uri.parse(uri);
        }
        return Uri.fromFile(new File(uri));
    }
}
