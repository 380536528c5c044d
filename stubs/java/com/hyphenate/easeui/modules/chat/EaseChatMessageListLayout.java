// Stand-in for EaseIMKit's EaseChatMessageListLayout: the messages of a conversation, the other user's
// on the left and one's own on the right, each with its sender's avatar.
package com.hyphenate.easeui.modules.chat;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.modules.EaseViews;
import com.hyphenate.easeui.modules.chat.interfaces.OnChatLayoutListener;

import java.util.ArrayList;
import java.util.List;

public class EaseChatMessageListLayout extends RecyclerView {
    private final Adapter adapter;

    public EaseChatMessageListLayout(Context context, OnChatLayoutListener events) {
        super(context);
        setLayoutManager(new LinearLayoutManager(context));
        adapter = new Adapter(events);
        setAdapter(adapter);
    }

    void setMessages(List<EMMessage> messages) {
        adapter.messages = new ArrayList<>(messages);
        adapter.notifyDataSetChanged();
        if (!messages.isEmpty()) {
            scrollToPosition(messages.size() - 1);
        }
    }

    private static final class Adapter extends RecyclerView.Adapter<Row> {
        private final OnChatLayoutListener events;
        List<EMMessage> messages = new ArrayList<>();

        Adapter(OnChatLayoutListener events) {
            this.events = events;
        }

        @Override
        public int getItemCount() {
            return messages.size();
        }

        @NonNull
        @Override
        public Row onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Row(parent.getContext());
        }

        @Override
        public void onBindViewHolder(@NonNull Row row, int position) {
            EMMessage message = messages.get(position);
            boolean mine = message.direct() == EMMessage.Direct.SEND;
            LinearLayout root = (LinearLayout) row.itemView;
            root.removeAllViews();
            root.setGravity(mine ? Gravity.END : Gravity.START);
            if (mine) {
                root.addView(row.bubble);
                root.addView(row.avatar);
            } else {
                root.addView(row.avatar);
                root.addView(row.bubble);
            }
            EaseViews.showAvatar(row.avatar, EaseViews.user(message.getFrom()));
            // Every message here becomes plain text in a coloured bubble, while EaseIMKit's list
            // uses separate row types that draw image, video, voice and file messages.
            row.bubble.setText(EaseViews.preview(message));
            row.bubble.setBackgroundColor(mine ? 0xFF95EC69 : Color.WHITE);
            row.avatar.setOnClickListener(v -> events.onUserAvatarClick(message.getFrom()));
            row.avatar.setOnLongClickListener(v -> {
                events.onUserAvatarLongClick(message.getFrom());
                return true;
            });
            row.bubble.setOnClickListener(v -> events.onBubbleClick(message));
            row.bubble.setOnLongClickListener(v -> events.onBubbleLongClick(v, message));
        }
    }

    private static final class Row extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView bubble;

        Row(Context context) {
            super(new LinearLayout(context));
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            int pad = EaseViews.dp(context, 8);
            itemView.setPadding(pad, pad, pad, pad);
            avatar = new ImageView(context);
            int size = EaseViews.dp(context, 40);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(size, size));
            bubble = new TextView(context);
            bubble.setTextColor(Color.BLACK);
            bubble.setTextSize(15);
            bubble.setPadding(pad, pad, pad, pad);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(pad, 0, pad, 0);
            bubble.setLayoutParams(params);
            bubble.setMaxWidth(EaseViews.dp(context, 240));
        }
    }
}
