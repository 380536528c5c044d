// Stand-in for the Hyphenate IM SDK's EMMessage: a one-to-one message (text, or an image, video or file
// given by its uri).
package com.hyphenate.chat;

import android.net.Uri;

import java.util.UUID;

public class EMMessage {
    /**
     * This stub has only four types, whereas the SDK's Type also has others such as VOICE,
     * LOCATION and CMD.
     */
    public enum Type { TXT, IMAGE, VIDEO, FILE }

    public enum Direct { SEND, RECEIVE }

    private final String msgId;
    private final String from;
    private final String to;
    private final long msgTime;
    private final Direct direct;
    private final Type type;
    private final String content;
    private final int duration;
    private boolean unread;
    boolean awaitingLogin;

    private EMMessage(String msgId, String from, String to, long msgTime, Direct direct, Type type,
                      String content, int duration, boolean unread) {
        this.msgId = msgId;
        this.from = from;
        this.to = to;
        this.msgTime = msgTime;
        this.direct = direct;
        this.type = type;
        this.content = content;
        this.duration = duration;
        this.unread = unread;
    }

    private static EMMessage send(Type type, String content, int duration, String to) {
        return new EMMessage(UUID.randomUUID().toString(), EMClient.getInstance().getCurrentUser(), to,
                System.currentTimeMillis(), Direct.SEND, type, content, duration, false);
    }

    public static EMMessage createTxtSendMessage(String content, String toChatUsername) {
        return send(Type.TXT, content, 0, toChatUsername);
    }

    public static EMMessage createImageSendMessage(Uri imageUri, String toChatUsername) {
        return send(Type.IMAGE, imageUri.toString(), 0, toChatUsername);
    }

    /** Duration in seconds. */
    public static EMMessage createVideoSendMessage(Uri videoUri, int duration, String toChatUsername) {
        return send(Type.VIDEO, videoUri.toString(), duration, toChatUsername);
    }

    public static EMMessage createFileSendMessage(Uri fileUri, String toChatUsername) {
        return send(Type.FILE, fileUri.toString(), 0, toChatUsername);
    }

    /** The recipient's copy; it reaches the recipient's listeners at their next login. */
    EMMessage receivedCopy() {
        EMMessage copy = new EMMessage(msgId, from, to, msgTime, Direct.RECEIVE, type, content, duration, true);
        copy.awaitingLogin = true;
        return copy;
    }

    public String getMsgId() {
        return msgId;
    }

    public String getFrom() {
        return from;
    }

    public String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public Direct direct() {
        return direct;
    }

    public Type getType() {
        return type;
    }

    /** The text of a text message, else the uri of its image, video or file. */
    public String getContent() {
        return content;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isUnread() {
        return unread;
    }

    void markRead() {
        unread = false;
    }
}
