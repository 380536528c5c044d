/*
 * Binds CheerMsg items into item_my_bi_history rows the same way BiView does, with one difference.
 * The list cell shows the content with each "&" turned into two spaces, while the click dialog
 * still shows the raw content.
 */
package com.talbelix.music.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.CheerMsg;
import com.talbelix.music.ui.view.HintTwoDialog;

import me.drakeet.multitype.ItemViewBinder;

public class BiView2 extends ItemViewBinder<CheerMsg, BiView2.ViewHoler> {

    @NonNull
    @Override
    protected BiView2.ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_my_bi_history, parent, false);
        return new BiView2.ViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull BiView2.ViewHoler holder, @NonNull final CheerMsg user) {
        holder.tvBiName.setText(user.getLname());
        // The replacement happens only in the cell, so "a&b" shows as "a  b" here.
        holder.tvBiValue.setText(user.getLcontext().replace("&", "  "));
        // Keeps the text before the first space, so "d t" becomes "d". A time with no space is
        // shown in full.
        holder.tvBiTime.setText(user.getLtime().split(" ")[0]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HintTwoDialog hintTwoDialog = new HintTwoDialog(holder.itemView.getContext(), true, null);
                // The dialog gets getLcontext() unchanged, so any "&" appears as stored. Its
                // button just dismisses it.
                hintTwoDialog.setDialog("详情", user.getLcontext(), "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hintTwoDialog.dismiss();
                    }
                });
                hintTwoDialog.show();
            }
        });
    }

    /**
     * Looks up the three row text views once at construction, so each bind only sets text.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        private TextView tvBiName;
        private TextView tvBiValue;
        private TextView tvBiTime;

        public ViewHoler(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(@NonNull View itemView) {
            tvBiName = itemView.findViewById(R.id.tv_bi_name);
            tvBiValue = itemView.findViewById(R.id.tv_bi_value);
            tvBiTime = itemView.findViewById(R.id.tv_bi_time);
        }
    }
}
