// Stand-in for the Hyphenate IM SDK's EMConversation: the messages exchanged with one user.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMConversation {
    public enum EMConversationType { Chat }

    private final String conversationId;
    private final List<EMMessage> messages = new ArrayList<>();
    private final String extField = "";

    EMConversation(String conversationId) {
        this.conversationId = conversationId;
    }

    public String conversationId() {
        return conversationId;
    }

    /**
     * Fixed to Chat in this stub, while the SDK's type can also be a group chat or a chat room.
     */
    public EMConversationType getType() {
        return EMConversationType.Chat;
    }

    public synchronized List<EMMessage> getAllMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized EMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public synchronized int getUnreadMsgCount() {
        int count = 0;
        for (EMMessage message : messages) {
            if (message.isUnread()) {
                count++;
            }
        }
        return count;
    }

    public synchronized void markAllMessagesAsRead() {
        for (EMMessage message : messages) {
            message.markRead();
        }
    }

    /**
     * Always "" here, since nothing sets it, unlike the SDK, which returns what setExtField
     * stored.
     */
    public String getExtField() {
        return extField;
    }

    synchronized void add(EMMessage message) {
        messages.add(message);
    }
}
