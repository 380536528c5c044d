/*
 * Names the keys used inside each per-user preferences file; its one key holds the user JSON.
 */
package com.talbelix.music.data.sp;

public enum UserKey {
    UserInfo("userinfo"),;
    private String name;

    UserKey(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
