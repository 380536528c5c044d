/*
 * Binds EaseUser items in the friend list. Position 0 is a fixed row that opens SystemMsgActivity,
 * and every later position is a contact. The first row shows the icon_r image and a count badge
 * taken from getContact(); the other rows show the avatar and an index letter derived from the
 * nickname's first character. Taps and long presses check the holder's position again to decide
 * between SystemMsgActivity, FriendInfoActivity or a delete dialog. setActivity must be called
 * first, since every launch goes through that activity.
 */
package com.talbelix.music.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.exceptions.HyphenateException;
import com.talbelix.music.R;
import com.talbelix.music.chat.model.FriendDataManager;
import com.talbelix.music.easeim.utils.PinyinUtils;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.ui.toast.Dialogdelete;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class TuFriendView extends ItemViewBinder<EaseUser,TuFriendView.ViewHolder> {
    protected Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View root = inflater.inflate(R.layout.layout_esim_friend_item, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(final ViewHolder holder, final EaseUser easeUser) {

        // getPosition is read at bind time, while the click handlers read getLayoutPosition when
        // the tap happens.
        if(getPosition(holder) == 0){
            holder.srAvatar.setImageResource(R.mipmap.icon_r);
            holder.tvTag.setText(" ");
            holder.tvTag.setVisibility(View.GONE);
            int contact = easeUser.getContact();
            // The badge is only made visible here. When contact is 0, it keeps its previous
            // visibility and text, for example INVISIBLE after this row was tapped.
            if(contact > 0){
                holder.tvAddNum.setVisibility(View.VISIBLE);
                holder.tvAddNum.setText(contact+"");
            }
        }else {
            holder.tvTag.setVisibility(View.VISIBLE);
            ImageLoadHelp.loadImage(easeUser.getAvatar(),holder.srAvatar);
            // A nickname whose first character is a digit, for example "7up", is grouped under #.
            // Any other first character goes to PinyinUtils.getFirstSpell, and the result is
            // upper-cased.
            if("0123456789".contains(easeUser.getNickname().substring(0,1))){
                holder.tvTag.setText("#");
            }else {
                String firstSpell = PinyinUtils.getFirstSpell(easeUser.getNickname().substring(0, 1));
                holder.tvTag.setText(firstSpell.toUpperCase());
            }
        }

        holder.tvName.setText(easeUser.getNickname());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(holder.getLayoutPosition() != 0){
                    Intent intent = new Intent(getActivity(), FriendInfoActivity.class);
                    intent.putExtra("easeUser",easeUser);
                    getActivity().startActivity(intent);
                }else {
                    SystemMsgActivity.actionStart(getActivity());
                    // The badge is cleared on this holder right away, without waiting for a
                    // rebind.
                    holder.tvAddNum.setVisibility(View.INVISIBLE);
                    holder.tvAddNum.setText("");
                }
                // readMsg runs on every tap, whichever row was pressed.
                FriendDataManager.readMsg();

            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A contact without a username consumes the long press and shows nothing.
                // Returning true on every path keeps a long press from also firing the click
                // listener.
                if (TextUtils.isEmpty(easeUser.getUsername())) {
                    return true;
                }
                // Position 0 never offers deletion; only contact rows open the confirmation
                // dialog.
                if(holder.getLayoutPosition()>0){
                    final Dialogdelete customDialog = new Dialogdelete(getActivity());
                    customDialog.setTitle("消息提示");
                    customDialog.setMessage("确定要删除联系人吗？");
                    customDialog.setYesOnclickListener("确定", new Dialogdelete.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {

                            // deleteContact is called on the main thread after confirmation. A
                            // HyphenateException is only printed, and the dialog is dismissed
                            // either way.
                            try {
                                EMClient.getInstance().contactManager().deleteContact(easeUser.getUsername());
                            } catch (HyphenateException e) {
                                e.printStackTrace();
                            }
                            customDialog.dismiss();
                        }
                    });
                    customDialog.setNoOnclickListener("取消", new Dialogdelete.onNoOnclickListener() {
                        @Override
                        public void onNoClick() {
                            customDialog.dismiss();
                        }
                    });
                    customDialog.show();

                }

                return true;
            }
        });
    }


    /**
     * Looks up the four child views of layout_esim_friend_item once per holder, so binding reuses
     * them instead of searching the view tree each time.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTag;
        public SelectableRoundedImageView srAvatar;
        public TextView tvName;
        public TextView tvAddNum;

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            tvTag = itemView.findViewById(R.id.tv_tag);
            srAvatar = itemView.findViewById(R.id.sriv_photo);
            tvName = itemView.findViewById(R.id.tv_name);
            tvAddNum = itemView.findViewById(R.id.tv_add_num);
        }
    }


}
