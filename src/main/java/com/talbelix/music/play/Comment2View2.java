/*
 * Binds a Comment to an item_old_comment3 row with an avatar, a masked or plain name, a time,
 * text, a like toggle and a "more" button. The more button passes the comment and its position to
 * an optional callback. The like button sends the current state to the server. On code 200 it
 * flips the item's like flag and count in place and notifies the adapter with a "love" payload.
 * The payload overload of onBindViewHolder then redraws only the like icon and count, not the
 * whole row.
 */
package com.talbelix.music.play;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Comment;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.DateUtil;
import com.talbelix.music.util.NumberUtil;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.PhoneFormatCheckUtils;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public class Comment2View2 extends ItemViewBinder<Comment, Comment2View2.ViewHoler> {
    /**
     * Optional; while it is null, tapping the more button does nothing.
     */
    ItemLongClickCallback itemLongClickCallback;

    public void setItemLongClickCallback(ItemLongClickCallback itemLongClickCallback) {
        this.itemLongClickCallback = itemLongClickCallback;
    }

    @Override
    protected Comment2View2.ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root=inflater.inflate(R.layout.item_old_comment3,parent,false);
        return new Comment2View2.ViewHoler(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull Comment2View2.ViewHoler holder, @NonNull Comment item) {
        String uid=""+item.getUid();
        // For the user's own comments, the current profile image is used instead of the one stored
        // on the comment.
        if(uid.equals(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId())){
            ImageLoadHelp.loadImage(YJUtils.getCompleteURL(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getUimg()),holder.ivCommentImage);
        }else {
            ImageLoadHelp.loadImage(YJUtils.getCompleteURL(item.getUimg()),holder.ivCommentImage);
        }
        // An all-numeric name goes through NumberUtil.privacyPhoneNumber; any other name is shown
        // unchanged.
        holder.tvCommentName.setText(PhoneFormatCheckUtils.isNumeric(item.getUname())? NumberUtil.privacyPhoneNumber(item.getUname()):item.getUname());
        holder.tvCommentTime.setText(DateUtil.getTimeFormatText(item.getPtime()));
        holder.tvCommentContent.setText(item.getPcontext());
        holder.tvCommentComment.setVisibility(View.GONE);
        holder.imgMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(itemLongClickCallback!=null){
                    // Passes the clicked comment and the holder's position at click time.
                    itemLongClickCallback.clickItemListener(item,holder.getPosition());
                }
            }
        });
        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends 1 when the item is currently liked and 0 when it is not; the local state
                // changes only after the server answers.
                Module.getIns().getPrimaryUserAction().musicCommentLike(item.getId(),item.isLike()?1:0)
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<BCResult<String>>(){
                    @Override
                    public void onSuccess(BCResult<String> response) {
                        super.onSuccess(response);
                        // Only code 200 updates the item; for example, a liked comment with 5
                        // likes becomes unliked with 4.
                        if(response.code==200){
                            if(item.isLike()){
                                item.setLikeNum(item.getLikeNum()-1);
                            }else {
                                item.setLikeNum(item.getLikeNum()+1);
                            }
                            item.setLike(!item.isLike());
                            // The "love" payload makes the adapter call the payload overload,
                            // which redraws only the like views.
                            getAdapter().notifyItemChanged(holder.getAdapterPosition(),"love");
                        }else {
                            // On any other code, the server message is shown and the like state is
                            // left unchanged.
                            ToastManage.getInstance().showToast(holder.itemView.getContext(),response.msg);
                        }
                    }

                    @Override
                    public void error(ErrorHintException hint) throws Exception {
                        // Errors go to MyObserver's default handling; the item is not changed.
                        super.error(hint);
                    }
                });
            }
        });
        holder.imgLike.setImageResource(item.isLike()? R.mipmap.dynamic_liked: R.mipmap.dynamic_like2);
        // A count of zero or less shows an empty label; positive counts are formatted by
        // getNumber.
        holder.tvLikeNum.setText(item.getLikeNum()>0? getNumber(item.getLikeNum()):"");
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull Comment item, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, item, payloads);
        // Empty payloads mean a full rebind, so the two-argument bind runs.
        if(payloads.isEmpty()){
            onBindViewHolder(holder,item);
        }else {
            for (Object payload:payloads) {
                switch (String.valueOf(payload)){
                    // Only "love" is handled; any other payload leaves the row as it is.
                    case "love":
                        holder.imgLike.setImageResource(item.isLike()?R.mipmap.dynamic_liked:R.mipmap.dynamic_like2);
                        holder.tvLikeNum.setText(item.getLikeNum()>0?getNumber(item.getLikeNum()):"");
                        break;
                }
            }
        }
    }
    /**
     * Formats a like count through NumberUtil.getNumber with 2 as the second argument.
     */
    private String getNumber(int number){
        return NumberUtil.getNumber(number,2);
    }

    /**
     * Holds the row's views, including the like group and more icon, found once when the holder is
     * created.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        private SelectableRoundedImageView ivCommentImage;
        private TextView tvCommentName;
        private TextView tvCommentTime;
        private TextView tvCommentContent;
        private TextView tvCommentComment;
        private LinearLayout llLike;
        private ImageView imgLike;
        private TextView tvLikeNum;
        private ImageView imgMore;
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
            llLike=itemView.findViewById(R.id.ll_like);
            imgLike=itemView.findViewById(R.id.iv_like);
            tvLikeNum=itemView.findViewById(R.id.tv_like_count);
            imgMore=itemView.findViewById(R.id.img_more);
        }
    }
    /**
     * Called when the more icon on a row is tapped, with that row's comment and holder position.
     */
    public interface ItemLongClickCallback{
        void clickItemListener(Comment comment,int position);
    }
}
