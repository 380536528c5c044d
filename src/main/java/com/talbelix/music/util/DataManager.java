package com.talbelix.music.util;

import com.hyphenate.easeui.EaseIM;

/**
 * Hands the IM kit the provider of user names and avatars.
 */
public class DataManager {

    public static void setUserProvider() {
        // Each call installs a new provider, replacing any earlier one.
        EaseIM.getInstance().setUserProvider(new ImUserProfileProvider());
    }
}
