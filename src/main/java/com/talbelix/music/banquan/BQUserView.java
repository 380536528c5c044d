/*
 * Binds BQUser items into single-choice list rows. The binder holds one selected user, and each
 * bind checks the row's radio button when its item is that same object instance. Tapping a row
 * makes it the selection, redraws the whole adapter so the previous row unchecks, and reports the
 * user with action code 0 to an optional callback.
 */
package com.talbelix.music.banquan;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.R;
import com.talbelix.music.data.bean.BQUser;
import com.talbelix.music.ui.base.ItemCallback;

import me.drakeet.multitype.ItemViewBinder;

public class BQUserView extends ItemViewBinder<BQUser, BQUserView.ViewHoler> {

    @Override
    protected ViewHoler onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_bquser, parent, false);
        return new ViewHoler(rootView);
    }

    @Override
    protected void onBindViewHolder(final ViewHoler holder, final BQUser bqUser) {

        // The comparison is by reference, so an equal but separately created BQUser stays
        // unchecked; with no selection every row is unchecked.
        holder.rbChoosed.setChecked(bqUser == getBqUser());
        holder.tvName.setText(bqUser.getName());
        holder.tvCard.setText(bqUser.getPhone());

        holder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The selection is stored before the refresh so every rebind reads the new choice,
                // which moves the check mark to this row.
                setBqUser(bqUser);
                getAdapter().notifyDataSetChanged();
                if (mItemCallback != null) {
                    mItemCallback.clickItemListener(bqUser, holder.getPosition(), 0);
                }
            }
        });
    }

    /**
     * Null until setmItemCallback is called; the selection still changes when no callback is set.
     */
    ItemCallback<BQUser> mItemCallback;

    public void setmItemCallback(ItemCallback<BQUser> itemCallback) {
        mItemCallback = itemCallback;
    }

    /**
     * Shared by every row of this binder and null until the first tap or setBqUser call.
     */
    BQUser bqUser;

    public void setBqUser(BQUser bqUser) {
        this.bqUser = bqUser;
    }

    public BQUser getBqUser() {
        return bqUser;
    }

    public static class ViewHoler extends RecyclerView.ViewHolder {

        private RadioButton rbChoosed;
        private TextView tvName;
        private TextView tvCard;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            rbChoosed = itemView.findViewById( R.id.rb_choosed);
            tvName = itemView.findViewById(R.id.tv_name);
            tvCard = itemView.findViewById(R.id.tv_card);

        }
    }
}
