/*
 * Each constant carries the lowercase string stored as its preferences key, which getName returns
 * instead of name().
 */
package com.talbelix.music.data.sp;

/**
 * Keys of the app-wide preferences file.
 */
public enum AppKey {
    IsFirst("isfirst"), MenuContent("menucontent"), NewSplash("newsplash"), CurrentUser("currentuser");
    private String name;

    AppKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
