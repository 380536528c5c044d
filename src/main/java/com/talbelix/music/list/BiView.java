/*
 * Binds CheerMsg items into rows of the item_my_bi_history layout for a MultiTypeAdapter list.
 * onCreateViewHolder inflates a row, and ViewHoler looks up its three text views once. On each
 * bind, onBindViewHolder fills them from the message's name, content and time. It also attaches a
 * click listener that opens a dialog showing the full content.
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

public class BiView extends ItemViewBinder<CheerMsg, BiView.ViewHoler> {

    @NonNull
    @Override
    protected BiView.ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing parent with attachToRoot false gives the row the parent's layout params and
        // leaves attaching it to RecyclerView.
        View root = inflater.inflate(R.layout.item_my_bi_history, parent, false);
        return new BiView.ViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull BiView.ViewHoler holder, @NonNull final CheerMsg user) {
        holder.tvBiName.setText(user.getLname());
        holder.tvBiValue.setText(user.getLcontext());
        // Only the text before the first space is shown. A time of "d t" shows as "d", and a time
        // with no space is shown whole.
        holder.tvBiTime.setText(user.getLtime().split(" ")[0]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final HintTwoDialog hintTwoDialog = new HintTwoDialog(holder.itemView.getContext(), true, null);
                // The dialog's single button only dismisses it. hintTwoDialog is final so this
                // inner listener can reach it.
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
