/*
 * Binds one top-level comment to a list row: avatar, display name, owner badge, text, relative
 * time and like state. A tap on the like area sends a toggle request; only a reply with code 200
 * flips the item's like flag, adjusts its count and rebinds the row, while any other code shows
 * the server's message. Row taps and long presses go to optional listeners set on the binder, and
 * each bind attaches fresh click handlers that capture that bind's item and holder.
 */
package com.talbelix.music.social.comment.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Comment;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.DateUtil;
import com.talbelix.music.util.NumberUtil;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.PhoneFormatCheckUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.drakeet.multitype.ItemViewBinder;

public class ParentCommentAdapter extends ItemViewBinder<Comment, ParentCommentAdapter.ViewHolder> {

    /**
     * Optional; while it is null, row taps do nothing.
     */
    OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    OnLongItemClickListener onLongItemClickListener;

    public void setOnLongItemClickListener(OnLongItemClickListener onLongItemClickListener) {
        this.onLongItemClickListener = onLongItemClickListener;
    }

    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_comment_parent, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Comment item) {
        // The uid is turned into a string by concatenating it with "" so it can be compared with
        // the current user's string id. On a match, the current user's own image is loaded instead
        // of the one stored on the comment. Both paths fall back to icon_r if loading fails.
        if (("" + item.getUid()).equals(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId()))
            Glide.with(holder.itemView.getContext()).load(YJUtils.getCompleteURL(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getUimg())).error(R.mipmap.icon_r).into(holder.roundedImageView);
        else
            Glide.with(holder.itemView.getContext()).load(YJUtils.getCompleteURL(item.getUimg())).error(R.mipmap.icon_r).into(holder.roundedImageView);

        holder.llLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The last argument asks for the opposite of the current state: 0 when the item is
                // already liked, 1 when it is not. The reply is observed on the main thread so the
                // callback can change views and the adapter.
                Module.getIns().getPrimaryUserAction().tqCommentLike(item.getId(), 1, item.isLike() ? 0 : 1).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver<BCResult<String>>() {
                            @Override
                            public void onSuccess(BCResult<String> stringBCResult) {
                                super.onSuccess(stringBCResult);
                                // The count is adjusted before the flag is flipped, because the
                                // branch reads the old flag. For example, a liked comment with 5
                                // likes goes to 4 and then isLike becomes false.
                                if (stringBCResult.code == 200) {
                                    if (item.isLike())
                                        item.setLikeNum(item.getLikeNum() - 1);
                                    else
                                        item.setLikeNum(item.getLikeNum() + 1);

                                    item.setLike(!item.isLike());
                                    // The adapter position is read when the reply arrives, not
                                    // when the row was bound, so the rebind hits the row's current
                                    // slot.
                                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                                } else {
                                    // Any code other than 200 leaves the item unchanged and shows
                                    // the server's msg text.
                                    ToastManage.getInstance().showToast(holder.itemView.getContext(), stringBCResult.msg);
                                }
                            }

                            @Override
                            public void error(ErrorHintException e) throws Exception {
                                super.error(e);
                            }
                        });
            }
        });
        holder.imgLike.setImageResource(item.isLike() ? R.mipmap.dynamic_liked : R.mipmap.dynamic_like2);
        // A count of zero or less shows empty text instead of "0".
        holder.tvLikeNum.setText(item.getLikeNum() > 0 ? "" + item.getLikeNum() : "");
        // A name made only of digits is passed through privacyPhoneNumber before display; any
        // other name is shown as is.
        holder.tvUserName.setText(PhoneFormatCheckUtils.isNumeric(item.getUname()) ? NumberUtil.privacyPhoneNumber(item.getUname()) : item.getUname());
        // The badge is made INVISIBLE rather than GONE, so it keeps its space and the row layout
        // does not shift.
        holder.tvOwner.setVisibility(("" + item.getUid()).equals(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId()) ? View.VISIBLE : View.INVISIBLE);
        holder.tvContent.setText(item.getPcontext());
        holder.tvTime.setText(DateUtil.getTimeFormatText(item.getPtime()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null)
                    onItemClickListener.onItemClick(holder.getPosition(), item);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongItemClickListener != null)
                    onLongItemClickListener.onLongItemClick(item);
                // Returning true consumes the long press, so the row click does not also fire.
                return true;
            }
        });
    }

    /**
     * Looks up each child view once by id in item_comment_parent, so later binds reuse the cached
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private RoundedImageView roundedImageView;
        private LinearLayout llLike;
        private ImageView imgLike;
        private TextView tvLikeNum;
        private TextView tvUserName;
        private TextView tvOwner;
        private TextView tvContent;
        private TextView tvTime;


        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            initView(itemView);
        }

        private void initView(View view) {
            roundedImageView = view.findViewById(R.id.iv_header);
            llLike = view.findViewById(R.id.ll_like);
            imgLike = view.findViewById(R.id.iv_like);
            tvLikeNum = view.findViewById(R.id.tv_like_count);
            tvUserName = view.findViewById(R.id.tv_user_name);
            tvOwner = view.findViewById(R.id.tv_owner);
            tvContent = view.findViewById(R.id.tv_content);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, Comment item);
    }

    public interface OnLongItemClickListener {
        void onLongItemClick(Comment comment);
    }
}
