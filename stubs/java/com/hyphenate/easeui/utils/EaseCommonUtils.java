// Stand-in for EaseIMKit's EaseCommonUtils.
package com.hyphenate.easeui.utils;

import android.text.TextUtils;

import com.hyphenate.chat.EMConversation;

public final class EaseCommonUtils {
    public static final int CHATTYPE_SINGLE = 1;

    private EaseCommonUtils() {
    }

    /** Every conversation here is a one-to-one chat. */
    public static int getChatType(EMConversation conversation) {
        // This stub always gives single, unlike EaseIMKit, which returns the group or chat-room
        // type for those conversations.
        return CHATTYPE_SINGLE;
    }

    /** Whether the text is a time in milliseconds (digits only). */
    public static boolean isTimestamp(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text) && text.length() <= 18;
    }
}
