// Stand-in for the Hyphenate IM SDK's EMUserInfo: a user's profile as kept by the IM server.
package com.hyphenate.chat;

import java.util.Map;

public class EMUserInfo {
    public enum EMUserInfoType { NICKNAME, AVATAR_URL, PHONE }

    private final String userId;
    private final Map<EMUserInfoType, String> info;

    EMUserInfo(String userId, Map<EMUserInfoType, String> info) {
        this.userId = userId;
        this.info = info;
    }

    /** Null for a user the server does not know. */
    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return info.get(EMUserInfoType.NICKNAME);
    }

    public String getAvatarUrl() {
        return info.get(EMUserInfoType.AVATAR_URL);
    }

    public String getEmail() {
        return null;
    }

    public int getGender() {
        return 0;
    }

    public String getBirth() {
        return null;
    }

    public String getSignature() {
        return null;
    }

    public String getExt() {
        return null;
    }
}
