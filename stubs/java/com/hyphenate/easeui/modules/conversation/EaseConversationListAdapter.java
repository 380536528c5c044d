// Stand-in for EaseIMKit's conversation list adapter: a row per conversation (avatar, name, last
// message, time, unread count), or the empty layout when there is none.
package com.hyphenate.easeui.modules.conversation;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.modules.EaseViews;
import com.hyphenate.easeui.modules.conversation.model.EaseConversationInfo;

import java.util.ArrayList;
import java.util.List;

public class EaseConversationListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EMPTY = 1;
    List<EaseConversationInfo> data = new ArrayList<>();
    EaseConversationListLayout.OnItemClickListener listener;
    private int emptyLayoutId;

    public void setEmptyLayoutId(int emptyLayoutId) {
        this.emptyLayoutId = emptyLayoutId;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data.isEmpty() && emptyLayoutId != 0 ? 1 : data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return data.isEmpty() ? TYPE_EMPTY : 0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_EMPTY) {
            View empty = LayoutInflater.from(parent.getContext()).inflate(emptyLayoutId, parent, false);
            return new RecyclerView.ViewHolder(empty) {
            };
        }
        return new Row(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!(holder instanceof Row)) {
            return;
        }
        Row row = (Row) holder;
        Object info = data.get(position).getInfo();
        if (info instanceof EMConversation) {
            EMConversation conversation = (EMConversation) info;
            EaseUser user = EaseViews.user(conversation.conversationId());
            EaseViews.showAvatar(row.avatar, user);
            row.name.setText(user.getNickname());
            row.message.setText(conversation.getLastMessage() == null ? "" : EaseViews.preview(conversation.getLastMessage()));
            row.time.setText(conversation.getLastMessage() == null ? "" : DateUtils.getRelativeTimeSpanString(
                    conversation.getLastMessage().getMsgTime(), System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS));
            int unread = conversation.getUnreadMsgCount();
            row.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
            row.unread.setText(unread > 99 ? "99+" : String.valueOf(unread));
        }
        row.itemView.setOnClickListener(v -> {
            if (listener != null && holder.getBindingAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, holder.getBindingAdapterPosition());
            }
        });
    }

    static final class Row extends RecyclerView.ViewHolder {
        final ImageView avatar;
        final TextView name;
        final TextView message;
        final TextView time;
        final TextView unread;

        Row(Context context) {
            super(new LinearLayout(context));
            LinearLayout root = (LinearLayout) itemView;
            int pad = EaseViews.dp(context, 12);
            root.setPadding(pad, pad, pad, pad);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            avatar = new ImageView(context);
            int size = EaseViews.dp(context, 48);
            root.addView(avatar, new LinearLayout.LayoutParams(size, size));
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(LinearLayout.VERTICAL);
            texts.setPadding(pad, 0, pad, 0);
            name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setTextSize(16);
            message = new TextView(context);
            message.setTextColor(Color.DKGRAY);
            message.setSingleLine(true);
            message.setEllipsize(TextUtils.TruncateAt.END);
            texts.addView(name);
            texts.addView(message);
            root.addView(texts, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            LinearLayout side = new LinearLayout(context);
            side.setOrientation(LinearLayout.VERTICAL);
            side.setGravity(Gravity.END);
            time = new TextView(context);
            time.setTextColor(Color.GRAY);
            time.setTextSize(12);
            unread = new TextView(context);
            unread.setTextColor(Color.WHITE);
            unread.setBackgroundColor(Color.RED);
            unread.setTextSize(12);
            unread.setPadding(pad / 3, 0, pad / 3, 0);
            side.addView(time);
            side.addView(unread);
            root.addView(side);
        }
    }
}
