/*
 * Shows each LoadMoreBean as a plain one-line list row with its text and hands a tap on the row to
 * the one listener set through setOnLoadMoreInterface, together with the row's position and the
 * bean. While no listener is set, taps do nothing.
 */
package com.talbelix.music.social.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.social.comment.model.LoadMoreBean;

import me.drakeet.multitype.ItemViewBinder;

/**
 * The "show more replies" row; tapping it asks for the replies of its comment.
 */
public class LoadMoreAdapter extends ItemViewBinder<LoadMoreBean, LoadMoreAdapter.ViewHolder> {
    /**
     * Shared by every row this binder binds; null until setOnLoadMoreInterface is called.
     */
    private onLoadMore onLoadMore;

    public void setOnLoadMoreInterface(onLoadMore onLoadMore) {
        this.onLoadMore = onLoadMore;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoadMoreBean item) {
        holder.textView.setText(item.getText());
        // The click listener is set again on each bind, so a recycled row reports the bean it now
        // shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onLoadMore != null) {
                    // The position is read when the tap happens, not at bind time, so it accounts
                    // for rows inserted above since binding; it can be RecyclerView.NO_POSITION
                    // (-1) while the row is being removed.
                    onLoadMore.onLoadMore(holder.getAdapterPosition(), item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
        }
    }

    public interface onLoadMore {
        void onLoadMore(int position, LoadMoreBean loadMoreBean);
    }
}
