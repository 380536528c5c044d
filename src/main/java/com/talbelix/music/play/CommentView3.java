/*
 * Binds an MVComment into the item_comment row: avatar, name, formatted time and text, with the
 * tv_comment_comment view hidden. A long press on the row passes the comment and its current
 * adapter position to the callback, if one is set.
 */
package com.talbelix.music.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.MVComment;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.DateUtil;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * An MV comment row; a long press hands the comment and its position to the callback.
 */
public class CommentView3 extends ItemViewBinder<MVComment, CommentView3.ViewHoler> {
    ItemLongClickCallback itemLongClickCallback;

    public void setItemLongClickCallback(ItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        return new ViewHoler(inflater.inflate(R.layout.item_comment, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull MVComment item) {
        ImageLoadHelp.loadImage(item.getUimg(), holder.ivCommentImage);
        holder.tvCommentName.setText(item.getUname());
        holder.tvCommentTime.setText(DateUtil.getTimeFormatText(item.getTime()));
        holder.tvCommentContent.setText(item.getText());
        // The view is hidden again on every bind, so a recycled row never shows it for an MV
        // comment.
        holder.tvCommentComment.setVisibility(View.GONE);
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemLongClickCallback != null) {
                    // The position is read when the press happens, not when the row was bound, so
                    // it stays correct after rows above are added or removed. It can be
                    // RecyclerView.NO_POSITION (-1) while the row is being removed.
                    itemLongClickCallback.clickItemListener(item, holder.getAdapterPosition());
                }
                // Returning true consumes the press even when no callback is set, so no ordinary
                // click fires after it.
                return true;
            }
        });
    }

    public static class ViewHoler extends RecyclerView.ViewHolder {
        private final SelectableRoundedImageView ivCommentImage;
        private final TextView tvCommentName;
        private final TextView tvCommentTime;
        private final TextView tvCommentContent;
        private final TextView tvCommentComment;

        public ViewHoler(View itemView) {
            super(itemView);
            ivCommentImage = itemView.findViewById(R.id.iv_comment_image);
            tvCommentName = itemView.findViewById(R.id.tv_comment_name);
            tvCommentTime = itemView.findViewById(R.id.tv_comment_time);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content);
            tvCommentComment = itemView.findViewById(R.id.tv_comment_comment);
        }
    }

    public interface ItemLongClickCallback {
        void clickItemListener(MVComment comment, int position);
    }
}
