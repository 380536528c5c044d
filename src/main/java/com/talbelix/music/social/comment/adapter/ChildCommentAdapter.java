/*
 * Binds a reply (Comment2) into the comment row layout for a MultiType list. Each bind sets the
 * avatar, name, text and time, and attaches click and long-click handlers. Those handlers read the
 * listener fields when the row is tapped, so listeners set after binding still take effect.
 */
package com.talbelix.music.social.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.Comment2;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.DateUtil;
import com.talbelix.music.util.NumberUtil;
import com.talbelix.music.utils.PhoneFormatCheckUtils;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one reply (Comment2) in the comment row layout, without the like button.
 */
public class ChildCommentAdapter extends ItemViewBinder<Comment2, ChildCommentAdapter.ViewHolder> {
    private OnItemClickListener onItemClickListener;
    private OnLongItemClickListener onLongItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnLongItemClickListener(OnLongItemClickListener onLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_comment_parent, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Comment2 item) {
        ImageLoadHelp.loadImage(item.getUimg(), holder.ivHeader);
        // When the name passes isNumeric it is shown through privacyPhoneNumber instead of as
        // given.
        holder.tvUserName.setText(PhoneFormatCheckUtils.isNumeric(item.getUname()) ? NumberUtil.privacyPhoneNumber(item.getUname()) : item.getUname());
        holder.tvContent.setText(item.getPcontext());
        holder.tvTime.setText(DateUtil.getTimeFormatText(item.getPtime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.getAdapterPosition(), item);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongItemClickListener != null)
                    onLongItemClickListener.onLongItemClick(item);
                // The long press is consumed only when a listener exists; with no listener,
                // returning false lets the event go on.
                return onLongItemClickListener != null;
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivHeader;
        private final TextView tvUserName;
        private final TextView tvContent;
        private final TextView tvTime;

        ViewHolder(View view) {
            super(view);
            ivHeader = view.findViewById(R.id.iv_header);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
            // The layout is shared with top-level comments. The like area and owner tag are hidden
            // once, when the holder is created, and stay hidden because these holders only ever
            // bind replies.
            view.findViewById(R.id.ll_like).setVisibility(View.GONE);
            view.findViewById(R.id.tv_owner).setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Comment2 comment);
    }

    public interface OnLongItemClickListener {
        void onLongItemClick(Comment2 comment);
    }
}
