/*
 * Binds an EaseUser search result to a row showing the avatar and nickname, with the tag hidden.
 * Tapping the row starts FriendInfoActivity with the user in the "easeUser" extra, which that
 * activity reads back. The activity comes from setActivity, which must be called before a row is
 * tapped.
 */
package com.talbelix.music.chat.view;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.domain.EaseUser;
import com.talbelix.music.R;
import com.talbelix.music.help.ImageLoadHelp;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class SearchFriendView extends ItemViewBinder<EaseUser, SearchFriendView.ViewHolder> {
    /**
     * A strong reference kept per binder instance, unlike MsgView's shared weak one.
     */
    protected Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    protected SearchFriendView.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.layout_esim_friend_item, parent, false);
        return new SearchFriendView.ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull SearchFriendView.ViewHolder holder, @NonNull EaseUser item) {
        ImageLoadHelp.loadImage(item.getAvatar(), holder.srAvatar);
        holder.tvName.setText(item.getNickname());
        // INVISIBLE keeps the tag's space so the row layout does not shift.
        holder.tvTag.setVisibility(View.INVISIBLE);
        // Set on every bind so a recycled row opens the user it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SearchFriendView.this.getActivity(), FriendInfoActivity.class);
                // FriendInfoActivity reads this key with getSerializableExtra and casts it back to
                // EaseUser.
                intent.putExtra("easeUser", item);
                SearchFriendView.this.getActivity().startActivity(intent);
            }
        });

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public SelectableRoundedImageView srAvatar;
        public TextView tvName;
        public TextView tvTag;
        public TextView tvAddNum;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        /**
         * Runs once per holder, so binds reuse these lookups.
         */
        private void initView(View view) {
            tvTag = view.findViewById(R.id.tv_tag);
            srAvatar = view.findViewById(R.id.sriv_photo);
            tvName = view.findViewById(R.id.tv_name);
            tvAddNum = view.findViewById(R.id.tv_add_num);
        }
    }
}
