// Stand-in for EaseIMKit's EaseChatLayout: a conversation's message list above the input; sends
// text, image, video and file messages and shows the ones that arrive.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.net.Uri;
import android.widget.LinearLayout;

import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;

import java.util.List;

public class EaseChatLayout extends LinearLayout {
    private static final int USER_NOT_LOGIN = 201;
    private final String conversationId;
    private final OnChatLayoutListener events;
    private final EaseChatMessageListLayout messageListLayout;
    private final EaseChatInputMenu inputMenu;

    private final EMMessageListener messageListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            for (EMMessage message : messages) {
                if (conversationId.equals(message.getFrom())) {
                    refresh();
                    return;
                }
            }
        }

        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }
    };

    public EaseChatLayout(Context context, String conversationId, OnChatLayoutListener events) {
        super(context);
        this.conversationId = conversationId;
        this.events = events;
        setOrientation(VERTICAL);
        messageListLayout = new EaseChatMessageListLayout(context, events);
        addView(messageListLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        inputMenu = new EaseChatInputMenu(context, events, this::sendTextMessage);
        addView(inputMenu, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
        refresh();
    }

    @Override
    protected void onDetachedFromWindow() {
        EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        super.onDetachedFromWindow();
    }

    public EaseChatMessageListLayout getChatMessageListLayout() {
        return messageListLayout;
    }

    public EaseChatInputMenu getChatInputMenu() {
        return inputMenu;
    }

    /** Shows the conversation's messages and marks them read. */
    public void refresh() {
        // This stub always opens a one-to-one conversation, while EaseIMKit's chat layout takes a
        // chat type for single, group or chat-room chats.
        EMConversation conversation = EMClient.getInstance().chatManager()
                .getConversation(conversationId, EMConversation.EMConversationType.Chat, true);
        if (conversation != null) {
            conversation.markAllMessagesAsRead();
            messageListLayout.setMessages(conversation.getAllMessages());
        }
    }

    public void sendTextMessage(String content) {
        send(EMMessage.createTxtSendMessage(content, conversationId));
    }

    public void sendImageMessage(Uri imageUri) {
        if (imageUri != null) {
            send(EMMessage.createImageSendMessage(imageUri, conversationId));
        }
    }

    /** Duration in seconds. */
    public void sendVideoMessage(Uri videoUri, int duration) {
        if (videoUri != null) {
            send(EMMessage.createVideoSendMessage(videoUri, duration, conversationId));
        }
    }

    public void sendFileMessage(Uri fileUri) {
        if (fileUri != null) {
            send(EMMessage.createFileSendMessage(fileUri, conversationId));
        }
    }

    private void send(EMMessage message) {
        try {
            EMClient.getInstance().chatManager().sendMessage(message);
        } catch (IllegalStateException e) {
            events.onChatError(USER_NOT_LOGIN, e.getMessage());
            return;
        }
        refresh();
    }
}
