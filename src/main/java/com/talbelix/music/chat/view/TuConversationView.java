/*
 * Declares only a bare RecyclerView ViewHolder that wraps an item view without looking up any
 * child views.
 */
package com.talbelix.music.chat.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class TuConversationView {
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
