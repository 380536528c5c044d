/*
 * Binds a Comment to an item_comment row that shows the avatar, name, relative time and text, and
 * always hides the reply view. It sets no click handlers, so rows are display-only.
 */
package com.talbelix.music.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.data.bean.Comment;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.util.DateUtil;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;

import me.drakeet.multitype.ItemViewBinder;

public class Comment2View extends ItemViewBinder<Comment,Comment2View.ViewHoler> {
    @Override
    protected Comment2View.ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root=inflater.inflate(R.layout.item_comment,parent,false);
        return new Comment2View.ViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull Comment2View.ViewHoler holder, @NonNull Comment item) {
        // The comment's numeric uid is turned into a string so it can be compared with the current
        // user's id. For the user's own comments, the current profile image is shown instead of
        // the one stored on the comment.
        String uid=""+item.getUid();
        if(uid.equals(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId())){
            ImageLoadHelp.loadImage(YJUtils.getCompleteURL(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getUimg()),holder.ivCommentImage);
        }else {
            ImageLoadHelp.loadImage(YJUtils.getCompleteURL(item.getUimg()),holder.ivCommentImage);
        }
        holder.tvCommentName.setText(item.getUname());
        // Time is shown through DateUtil.getTimeFormatText applied to ptime.
        holder.tvCommentTime.setText(DateUtil.getTimeFormatText(item.getPtime()));
        holder.tvCommentContent.setText(item.getPcontext());
        // The reply view is hidden on every row this binder binds.
        holder.tvCommentComment.setVisibility(View.GONE);
    }

    /**
     * Holds the row's views, found once at creation so later binds reuse them.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView ivCommentImage;
        private TextView tvCommentName;
        private TextView tvCommentTime;
        private TextView tvCommentContent;
        private TextView tvCommentComment;

        public ViewHoler(View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View itemView) {
            ivCommentImage = itemView.findViewById(R.id.iv_comment_image);
            tvCommentName = itemView.findViewById(R.id.tv_comment_name);
            tvCommentTime = itemView.findViewById(R.id.tv_comment_time);
            tvCommentContent = itemView.findViewById(R.id.tv_comment_content);
            tvCommentComment = itemView.findViewById(R.id.tv_comment_comment);
        }
    }
}
