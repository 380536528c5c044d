// Stand-in for AgentWeb's AgentWebConfig: the web cache folder.
package com.just.agentweb;

import android.content.Context;

import java.io.File;

public class AgentWebConfig {
    public static String getCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "agentweb-cache");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
