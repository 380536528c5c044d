// Stand-in for EaseIMKit's OnChatLayoutListener: events of the chat screen for its host.
package com.hyphenate.easeui.modules.chat.interfaces;

import android.view.View;

import com.hyphenate.chat.EMMessage;

public interface OnChatLayoutListener {
    /** Returns true when handled. */
    boolean onBubbleClick(EMMessage message);

    /** Returns true when handled. */
    boolean onBubbleLongClick(View v, EMMessage message);

    void onUserAvatarClick(String username);

    void onUserAvatarLongClick(String username);

    void onChatExtendMenuItemClick(View view, int itemId);

    void onTextChanged(CharSequence s, int start, int before, int count);

    void onChatError(int code, String errorMsg);
}
