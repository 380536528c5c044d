/*
 * Renders contact-request rows: each bind sets the relative time, avatar and username, and picks a
 * status tip from the item's contact code. The accept and refuse buttons show only for codes 3 and
 * unknown values. Refusing declines through the Hyphenate contact manager, marks the item 4 and
 * saves it with FriendDataManager. Accepting opens VerifyFriendsActivity with the activity last
 * passed to setActivity, so that must be called before an accept tap.
 */
package com.talbelix.music.chat.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.talbelix.music.R;
import com.talbelix.music.chat.model.FriendDataManager;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.GetTimeAgo;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Binds one contact-request entry to a row. The activity is held weakly in a static field, so it
 * is shared by every MsgView instance without keeping a closed activity alive.
 */
public class MsgView extends ItemViewBinder<EaseUser, MsgView.ViewHolder> {
    private static WeakReference<Activity> activityRef;

    /**
     * Returns null when setActivity was never called or the activity has been collected.
     */
    public static Activity getActivity() {
        return activityRef == null ? null : activityRef.get();
    }

    /**
     * Writes the shared static field, so the most recent call from any instance wins.
     */
    public void setActivity(Activity activity) {
        MsgView.activityRef = new WeakReference<>(activity);
    }

    @Override
    protected MsgView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_msg_item, parent, false);
        return new MsgView.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull MsgView.ViewHolder holder, @NonNull EaseUser item) {
        holder.tvTime.setText(GetTimeAgo.getTimeAgo(item.getLastModifyTimestamp()));
        ImageLoadHelp.loadImage(item.getAvatar(), holder.rowRoundedImageView);
        holder.tvUsername.setText(item.getUsername());
        // Codes 0, 1, 2 and 4 hide the action buttons; 1 and 4 show the same refused tip; 3 and
        // any unlisted value show the add-friend tip with the buttons visible.
        if (item.getContact() == 0) {
            holder.tvTip.setText("您已同意" + item.getUsername() + "的好友请求");
            holder.llAction.setVisibility(View.GONE);
        } else if (item.getContact() == 1) {
            holder.tvTip.setText("已拒绝");
            holder.llAction.setVisibility(View.GONE);
        } else if (item.getContact() == 2) {
            holder.tvTip.setText("已发起申请");
            holder.llAction.setVisibility(View.GONE);
        } else if (item.getContact() == 3) {
            holder.tvTip.setText("加个好友呗");
            holder.llAction.setVisibility(View.VISIBLE);
        } else if (item.getContact() == 4) {
            holder.tvTip.setText("已拒绝");
            holder.llAction.setVisibility(View.GONE);
        } else {
            holder.tvTip.setText("加个好友呗");
            holder.llAction.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind, so a recycled holder acts on its current item
        // rather than the one it showed before.
        holder.tvRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If this throws HyphenateException, the next three lines are skipped, so the
                    // buttons stay visible and the item and stored data are unchanged.
                    EMClient.getInstance().contactManager().declineInvitation(item.getUsername());
                    holder.llAction.setVisibility(View.GONE);
                    // Code 4 makes any later rebind show the refused tip with the buttons hidden,
                    // matching what this click just did.
                    item.setContact(4);
                    FriendDataManager.updateFriendData(item);
                } catch (HyphenateException e) {
                    e.printStackTrace();
                }
            }
        });
        holder.tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item and its ext; the activity comes from the static reference and
                // can be null if it was never set.
                VerifyFriendsActivity.actionStart(MsgView.getActivity(), item, item.getExt());
            }
        });
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView rowRoundedImageView;
        private TextView tvUsername;
        private TextView tvTip;
        private TextView tvAgree;
        private TextView tvRefuse;
        private TextView tvTime;
        private LinearLayout llAction;


        public ViewHolder(final View itemView) {
            super(itemView);
            // Views are looked up once per holder and reused on every bind.
            tvTime = itemView.findViewById(R.id.tv_time);
            rowRoundedImageView = itemView.findViewById(R.id.sriv_photo);
            tvUsername = itemView.findViewById(R.id.tv_username);
            tvTip = itemView.findViewById(R.id.tv_tip);
            tvRefuse = itemView.findViewById(R.id.tv_refuse);
            tvAgree = itemView.findViewById(R.id.tv_agree);
            llAction = itemView.findViewById(R.id.ll_action);
        }

    }
}
