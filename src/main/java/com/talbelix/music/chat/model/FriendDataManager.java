package com.talbelix.music.chat.model;

import com.haohaohu.cachemanage.CacheUtil;
import com.hyphenate.easeui.domain.EaseUser;

import java.util.List;

/**
 * The cached friend requests ("contactAsk") and how many of them are not read yet.
 */
public class FriendDataManager {
    private static final String KEY_ASK = "contactAsk";
    private static final String KEY_UNREAD = "contactAskUnread";

    public interface ResultCall {
        void result(int count);
    }

    public static void getUnreadMsg(ResultCall call) {
        Integer count = CacheUtil.get(KEY_UNREAD, Integer.class);
        call.result(count == null ? 0 : count);
    }

    public static void readMsg() {
        CacheUtil.put(KEY_UNREAD, 0);
    }

    /**
     * Stores the new state of the request from the same user.
     */
    public static void updateFriendData(EaseUser easeUser) {
        FriendData friendData = CacheUtil.get(KEY_ASK, FriendData.class);
        if (friendData == null || friendData.getEaseUsers() == null) {
            return;
        }
        List<EaseUser> users = friendData.getEaseUsers();
        for (EaseUser user : users) {
            if (user.getUsername().equals(easeUser.getUsername())) {
                user.setContact(easeUser.getContact());
            }
        }
        CacheUtil.put(KEY_ASK, friendData);
    }
}
