// Stand-in for the Hyphenate IM SDK's EMChatManager: the logged-in user's conversations on the
// in-memory server; a sent message reaches the other user's conversation at once.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class EMChatManager {
    private final List<EMMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    EMChatManager() {
    }

    /** The logged-in user's conversations by peer id (the live map; lock it to iterate). Empty when nobody is logged in. */
    public Map<String, EMConversation> getAllConversations() {
        IMServer.Account account = EMClient.getInstance().account();
        return account == null ? new LinkedHashMap<>() : account.conversations;
    }

    /** Conversations are loaded from the local store into memory; here they always are in memory. */
    public void loadAllConversations() {
    }

    public void asyncFetchConversationsFromServer(EMValueCallBack<Map<String, EMConversation>> callback) {
        IMServer.Account account = EMClient.getInstance().account();
        if (account == null) {
            callback.onError(EMClient.USER_NOT_LOGIN, "User is not logged in");
            return;
        }
        Map<String, EMConversation> conversations;
        synchronized (account.conversations) {
            conversations = new LinkedHashMap<>(account.conversations);
        }
        callback.onSuccess(conversations);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        IMServer.Account account = EMClient.getInstance().account();
        if (account == null) {
            return null;
        }
        synchronized (IMServer.INSTANCE) {
            return createIfNotExists ? account.conversation(id) : account.conversations.get(id);
        }
    }

    /**
     * deleteMessages is ignored here, while the real SDK also deletes the stored messages when it
     * is true.
     */
    public boolean deleteConversation(String id, boolean deleteMessages) {
        IMServer.Account account = EMClient.getInstance().account();
        if (account == null) {
            return false;
        }
        synchronized (IMServer.INSTANCE) {
            return account.conversations.remove(id) != null;
        }
    }

    /** Delivers the message; throws IllegalStateException when its sender is not the logged-in user. */
    public void sendMessage(EMMessage message) {
        // This stub throws and delivers at once, unlike the real SDK, which sends asynchronously
        // and reports failure through the message's status callback.
        IMServer.Account me = EMClient.getInstance().account();
        if (me == null || !me.name.equals(message.getFrom())) {
            throw new IllegalStateException("User is not logged in");
        }
        IMServer.INSTANCE.deliver(message);
        List<EMMessage> sent = Collections.singletonList(message);
        main.post(() -> {
            for (EMMessageListener listener : listeners) {
                listener.onMessageDelivered(sent);
            }
        });
    }

    /** At login: the messages that came while the user was logged out. */
    void deliverOffline(IMServer.Account me) {
        List<EMMessage> received = new ArrayList<>();
        synchronized (me.conversations) {
            for (EMConversation conversation : me.conversations.values()) {
                for (EMMessage message : conversation.getAllMessages()) {
                    if (message.awaitingLogin) {
                        message.awaitingLogin = false;
                        received.add(message);
                    }
                }
            }
        }
        if (!received.isEmpty()) {
            main.post(() -> {
                for (EMMessageListener listener : listeners) {
                    listener.onMessageReceived(received);
                }
            });
        }
    }

    public void addMessageListener(EMMessageListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        listeners.remove(listener);
    }
}
