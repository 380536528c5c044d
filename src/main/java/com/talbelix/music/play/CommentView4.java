package com.talbelix.music.play;

import android.view.View;

import androidx.annotation.NonNull;

import com.talbelix.music.data.bean.Comment;

/**
 * A song's comment row with likes and the "more" button; tapping it opens its replies through
 * the callback.
 */
public class CommentView4 extends Comment2View2 {
    ItemCallback itemCallback;

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @Override
    protected void onBindViewHolder(@NonNull Comment2View2.ViewHoler holder, @NonNull Comment item) {
        super.onBindViewHolder(holder, item);
        // The listener is set again on every bind, so a recycled row opens the replies of the
        // comment it now shows. Taps are ignored without a callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemCallback != null) {
                    itemCallback.clickItemListener(item);
                }
            }
        });
    }

    public interface ItemCallback {
        void clickItemListener(Comment comment);
    }
}
