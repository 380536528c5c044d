// Stand-in for EaseIMKit's EaseSystemMsgManager: tells the system-notice conversation (id "em_system")
// from chats.
package com.hyphenate.easeui.manager;

import com.hyphenate.chat.EMConversation;

public final class EaseSystemMsgManager {
    public static final String SYSTEM_CONVERSATION_ID = "em_system";
    private static final EaseSystemMsgManager INSTANCE = new EaseSystemMsgManager();

    private EaseSystemMsgManager() {
    }

    public static EaseSystemMsgManager getInstance() {
        return INSTANCE;
    }

    public boolean isSystemConversation(EMConversation conversation) {
        return SYSTEM_CONVERSATION_ID.equals(conversation.conversationId());
    }
}
