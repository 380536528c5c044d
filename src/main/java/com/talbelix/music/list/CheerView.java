/*
 * Binds CheerMsg items into item_cheer_list rows for a MultiTypeAdapter list, showing each
 * message's content, name and time with no click handling. ViewHoler resolves its views once when
 * a row is inflated, and onBindViewHolder only sets text on every bind.
 */
package com.talbelix.music.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.CheerMsg;

import me.drakeet.multitype.ItemViewBinder;

public class CheerView extends ItemViewBinder<CheerMsg, CheerView.ViewHoler> {

    @NonNull
    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_cheer_list, parent, false);
        return new ViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull CheerMsg cheerMsg) {
        holder.tvCheerValue.setText(cheerMsg.getLcontext());
        holder.tvCheerName.setText(cheerMsg.getLname());
        // Keeps the text before the first space of the time, so "d t" becomes "d". A time with no
        // space is shown in full.
        holder.tvCheerTime.setText(cheerMsg.getLtime().split(" ")[0]);
    }

    public static class ViewHoler extends RecyclerView.ViewHolder {
        private ImageView ivIcon;
        private TextView tvCheerName;
        private TextView tvCheerValue;
        private TextView tvCheerTime;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * These lookups run once per inflated row, so recycled rows reuse the same references.
         */
        private void initView(@NonNull View itemView) {
            ivIcon = itemView.findViewById(R.id.iv_icon);
            tvCheerName = itemView.findViewById(R.id.tv_cheer_name);
            tvCheerValue = itemView.findViewById(R.id.tv_cheer_value);
            tvCheerTime = itemView.findViewById(R.id.tv_cheer_time);
        }
    }
}
