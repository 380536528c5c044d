/*
 * Binds report reasons as rows of the platform's single-choice list layout. The checked reason is
 * kept in the binder, not in the items, and every bind compares each row against it. A tap stores
 * the new choice, rebinds the whole list so the old row loses its check, and then tells the
 * callback.
 */
package com.talbelix.music.social.comment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.data.bean.Reporter;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A report reason; the tapped one is checked and handed to the callback.
 */
public class ReportView extends ItemViewBinder<Reporter, ReportView.ViewHolder> {
    private ItemCallback itemCallback;
    /**
     * Shared by all rows and null until the first tap, so no row starts checked. It is compared
     * with ==, so an equal but different Reporter object stays unchecked.
     */
    private Reporter checked;

    public void setItemCallback(ItemCallback itemCallback) {
        this.itemCallback = itemCallback;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_single_choice, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Reporter item) {
        holder.textView.setText(item.getName());
        holder.textView.setChecked(item == checked);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checked = item;
                // Rebinding every row is what clears the previous check mark, since only the
                // tapped row's listener ran.
                getAdapter().notifyDataSetChanged();
                if (itemCallback != null) {
                    itemCallback.clickItemListener(item);
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final CheckedTextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            // In simple_list_item_single_choice, text1 is the CheckedTextView that shows both the
            // name and the check mark.
            textView = itemView.findViewById(android.R.id.text1);
        }
    }

    public interface ItemCallback {
        void clickItemListener(Reporter reporter);
    }
}
