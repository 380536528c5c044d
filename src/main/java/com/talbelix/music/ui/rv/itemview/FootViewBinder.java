/*
 * Binds the footer row at the end of a paged RecyclerView list, shown through the MultiType
 * ItemViewBinder. onCreateViewHolder inflates the tp_see_more layout, and FootViewHolder looks up
 * its text and two image views. onBindViewHolder then shows only the text, taken from the
 * FootViewItem.
 */
package com.talbelix.music.ui.rv.itemview;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;

import me.drakeet.multitype.ItemViewBinder;

/**
 * 用于分页的FootView布局绑定
 */
public class FootViewBinder extends ItemViewBinder<FootViewBinder.FootViewItem, FootViewBinder.FootViewHolder> {


    @NonNull
    @Override
    public FootViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // The row is inflated with attachToRoot false because RecyclerView attaches item views
        // itself.
        View root = inflater.inflate(R.layout.tp_see_more, container, false);
        return new FootViewHolder(root);
    }


    @Override
    protected void onBindViewHolder(@NonNull FootViewHolder holder, @NonNull FootViewBinder.FootViewItem item) {

        // All three visibilities are set on every bind, so a reused holder always shows only the
        // text, whatever state it held before.
        holder.mIv_jiantou.setVisibility(View.GONE);
        holder.mIv_loading.setVisibility(View.GONE);
        holder.mTv_see_more.setVisibility(View.VISIBLE);

        holder.mTv_see_more.setText(item.text);


    }

    public static class FootViewHolder extends RecyclerView.ViewHolder {

        public TextView mTv_see_more;
        public ImageView mIv_jiantou;
        public ImageView mIv_loading;

        public FootViewHolder(@NonNull View itemView) {
            super(itemView);

            mTv_see_more =  itemView.findViewById(R.id.tv_see_more);
            mIv_jiantou =  itemView.findViewById(R.id.iv_jiantou);
            mIv_loading =  itemView.findViewById(R.id.iv_loading);
        }
    }

    public static class FootViewItem {

        /**
         * This default text is shown unless the caller sets another before the item is bound.
         */
        public String text = "全部加载完成";

        public FootViewItem() {

        }
    }
}
