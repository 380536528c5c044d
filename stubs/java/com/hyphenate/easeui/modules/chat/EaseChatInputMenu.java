// Stand-in for EaseIMKit's EaseChatInputMenu: a text field with send, and a "+" that shows the
// extend menu.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.hyphenate.easeui.modules.EaseViews;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;

/**
 * This stub offers only a text field, a "+" toggle for the extend menu and a send button, while
 * EaseIMKit's input menu also has voice and emoji input.
 */
public class EaseChatInputMenu extends LinearLayout {
    interface OnSendListener {
        void onSend(String text);
    }

    private final EaseChatExtendMenu extendMenu;

    public EaseChatInputMenu(Context context, OnChatLayoutListener events, OnSendListener sender) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF2F2F2);
        LinearLayout bar = new LinearLayout(context);
        int pad = EaseViews.dp(context, 6);
        bar.setPadding(pad, pad, pad, pad);
        EditText input = new EditText(context);
        input.setHint("输入消息");
        bar.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        Button more = new Button(context);
        more.setText("+");
        bar.addView(more);
        Button send = new Button(context);
        send.setText("发送");
        bar.addView(send);
        addView(bar);
        extendMenu = new EaseChatExtendMenu(context);
        extendMenu.setVisibility(GONE);
        addView(extendMenu);

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                events.onTextChanged(s, start, before, count);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        send.setOnClickListener(v -> {
            String text = input.getText().toString();
            if (!TextUtils.isEmpty(text.trim())) {
                sender.onSend(text);
                input.setText("");
            }
        });
        more.setOnClickListener(v -> extendMenu.setVisibility(extendMenu.getVisibility() == VISIBLE ? GONE : VISIBLE));
        extendMenu.setOnItemClickListener((view, itemId) -> {
            extendMenu.setVisibility(GONE);
            events.onChatExtendMenuItemClick(view, itemId);
        });
    }

    public EaseChatExtendMenu getChatExtendMenu() {
        return extendMenu;
    }
}
