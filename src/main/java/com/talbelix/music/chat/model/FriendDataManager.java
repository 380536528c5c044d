package com.talbelix.music.chat.model;

import com.haohaohu.cachemanage.CacheUtil;
import com.hyphenate.EMContactListener;
import com.hyphenate.easeui.domain.EaseUser;
import com.jeremyliao.liveeventbus.LiveEventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The cached friend requests ("contactAsk") and how many of them are not read yet.
 */
public class FriendDataManager {
    private static final String KEY_ASK = "contactAsk";
    private static final String KEY_UNREAD = "contactAskUnread";

    /**
     * getUnreadMsg calls this at once, with 0 when no count has been stored yet.
     */
    public interface ResultCall {
        void result(int count);
    }

    /**
     * Keeps each friend request as an unread "contactAsk" entry (contact 3, the reason in ext) and
     * tells the friend screens ("newMsg"); added or removed friends refresh the list ("notifyMsg").
     */
    public static final EMContactListener CONTACT_LISTENER = new EMContactListener() {
        @Override
        public void onContactAdded(String username) {
            LiveEventBus.get("notifyMsg").post("notifyMsg");
        }

        @Override
        public void onContactDeleted(String username) {
            LiveEventBus.get("notifyMsg").post("notifyMsg");
        }

        @Override
        public void onContactInvited(String username, String reason) {
            // With nothing cached yet, a new holder is made. A holder without a list gets an empty
            // one on the next line.
            FriendData friendData = CacheUtil.get(KEY_ASK, FriendData.class);
            if (friendData == null) {
                friendData = new FriendData();
            }
            List<EaseUser> users = friendData.getEaseUsers() == null ? new ArrayList<>() : friendData.getEaseUsers();
            // Walks backwards so that removing index i does not skip the next entry. Every older
            // request from the same user goes, so each user stays in the list once.
            for (int i = users.size() - 1; i >= 0; i--) {
                if (username.equals(users.get(i).getUsername())) {
                    users.remove(i);
                }
            }
            EaseUser user = new EaseUser(username);
            user.setContact(3);
            user.setExt(reason);
            // The newest request goes to the front.
            users.add(0, user);
            friendData.setEaseUsers(users);
            CacheUtil.put(KEY_ASK, friendData);
            // The count rises on every invitation, even a repeated one. Two invitations from one
            // user leave one list entry but a count of 2.
            Integer count = CacheUtil.get(KEY_UNREAD, Integer.class);
            CacheUtil.put(KEY_UNREAD, (count == null ? 0 : count) + 1);
            LiveEventBus.get("newMsg").post("newMsg");
        }

        @Override
        public void onFriendRequestAccepted(String username) {
            LiveEventBus.get("notifyMsg").post("notifyMsg");
        }

        @Override
        public void onFriendRequestDeclined(String username) {
        }
    };

    public static void getUnreadMsg(ResultCall call) {
        Integer count = CacheUtil.get(KEY_UNREAD, Integer.class);
        call.result(count == null ? 0 : count);
    }

    /**
     * Only the count is reset. The cached requests stay.
     */
    public static void readMsg() {
        CacheUtil.put(KEY_UNREAD, 0);
    }

    /**
     * Stores the new state of the request from the same user.
     */
    public static void updateFriendData(EaseUser easeUser) {
        FriendData friendData = CacheUtil.get(KEY_ASK, FriendData.class);
        // With nothing stored, there is nothing to update. A user who is not in the list is never
        // added here.
        if (friendData == null || friendData.getEaseUsers() == null) {
            return;
        }
        List<EaseUser> users = friendData.getEaseUsers();
        // Every entry with that username gets the new contact value, not only the first.
        for (EaseUser user : users) {
            if (user.getUsername().equals(easeUser.getUsername())) {
                user.setContact(easeUser.getContact());
            }
        }
        // Writes the whole holder back under the same key.
        CacheUtil.put(KEY_ASK, friendData);
    }
}
