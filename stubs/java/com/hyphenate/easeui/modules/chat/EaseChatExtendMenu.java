// Stand-in for EaseIMKit's EaseChatExtendMenu: the row of extra actions (picture, video, file, ...)
// under the chat input.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.modules.EaseViews;

public class EaseChatExtendMenu extends LinearLayout {
    public interface OnItemClickListener {
        void onItemClick(android.view.View view, int itemId);
    }

    private OnItemClickListener listener;

    public EaseChatExtendMenu(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        int pad = EaseViews.dp(context, 8);
        setPadding(pad, pad, pad, pad);
    }

    void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void clear() {
        removeAllViews();
    }

    /** Adds an item (name and icon resources) at position, or at the end when position is past it. */
    public void registerMenuItem(int nameRes, int drawableRes, int itemId, int position) {
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        item.setId(itemId);
        ImageView icon = new ImageView(context);
        icon.setImageResource(drawableRes);
        int size = EaseViews.dp(context, 48);
        item.addView(icon, new LayoutParams(size, size));
        TextView name = new TextView(context);
        name.setText(nameRes);
        item.addView(name);
        item.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(v, itemId);
            }
        });
        addView(item, Math.min(Math.max(position, 0), getChildCount()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }
}
