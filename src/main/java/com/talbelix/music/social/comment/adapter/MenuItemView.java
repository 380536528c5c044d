/*
 * Shows each MenuItem as a centred one-line text row using the platform's simple_list_item_1
 * layout and reports a tap to the one listener set through setOnItemClickListener, passing the
 * tapped item. While no listener is set, taps are ignored.
 */
package com.talbelix.music.social.comment.adapter;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.data.bean.MenuItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * One row of the bottom menu.
 */
public class MenuItemView extends ItemViewBinder<MenuItem, MenuItemView.ViewHolder> {
    /**
     * One listener serves all rows of this binder; null until setOnItemClickListener is called.
     */
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull MenuItem item) {
        holder.textView.setText(item.getName());
        // The click listener is set again on each bind, so a recycled row reports the item it now
        // shows rather than the one it showed first.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(android.R.id.text1);
            // Gravity is set once when the holder is created because it is the same for every
            // item; binding only changes the text.
            textView.setGravity(Gravity.CENTER);
        }
    }

    /**
     * Receives the whole MenuItem, so the caller can tell rows apart without a position.
     */
    public interface OnItemClickListener {
        void onItemClick(MenuItem menuItem);
    }
}
