/*
 * Binds a MoreItem to a single toggle view whose arrow background shows whether the item is
 * expanded, up when expanded and down when not. Taps are passed on with the item and the holder's
 * position to the registered listener; nothing happens until one is set. The binder only forwards
 * the tap and does not change the item's expanded state.
 */
package com.talbelix.music.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.MoreItem;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 搜索历史更多类
 */
public class SearchHistoryMoreView extends ItemViewBinder<MoreItem, SearchHistoryMoreView.ViewHolder> {

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.search_history_more_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final MoreItem moreItem) {
        // The inflated root is cast to TextView, so the layout's root must be a TextView.
        TextView textView = (TextView) holder.itemView;
        textView.setBackgroundResource(moreItem.isExpanded() ? R.mipmap.icon_arrow_up : R.mipmap.icon_arrow_down);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; with none set a tap does nothing.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(moreItem,holder.getPosition());
                }
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public interface OnItemClickListener{
        void onItemClick(MoreItem moreItem,int pos);
    }
}
