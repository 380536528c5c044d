package com.talbelix.music.chat.model;

import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * A cached list of IM users: the friend list ("friendList") or the friend requests ("contactAsk").
 */
public class FriendData {
    /**
     * Null until set. FriendDataManager treats a null list as empty or as nothing stored.
     */
    private List<EaseUser> easeUsers;

    public List<EaseUser> getEaseUsers() {
        return easeUsers;
    }

    public void setEaseUsers(List<EaseUser> easeUsers) {
        this.easeUsers = easeUsers;
    }
}
