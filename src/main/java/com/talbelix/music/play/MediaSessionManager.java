package com.talbelix.music.play;

import android.content.Context;

/**
 * Holds the context of the playing service for the media session.
 */
public class MediaSessionManager {
    private static final MediaSessionManager INSTANCE = new MediaSessionManager();
    private Context context;

    public static MediaSessionManager get() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Only the application context is kept, so the singleton holds no service or activity
        // beyond its life.
        this.context = context.getApplicationContext();
    }
}
