/*
 * Binds a feed item (Dynamic) to one RecyclerView row for a multitype adapter: author name,
 * avatar, text, like/comment/collect/share counts and a delete button that appears only on the
 * signed-in user's own posts. onBindViewHolder fills the text fields, then setControlDynamic wires
 * the counters and action buttons, and setDeletetq decides whether delete is visible. Like and
 * collect clicks send a request. On success they change the bound Dynamic and call
 * notifyItemChanged, so the next bind redraws the icon and attaches the opposite listener. A
 * static Activity, set through setActivity, is shared by all instances and used for toasts,
 * dialogs, sharing and fullscreen video. setVideoPlayer configures the row's video player from the
 * same item.
 */
package com.talbelix.music.social;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Dynamic;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.toast.Dialogdelete;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.MyLogUtils;
import com.talbelix.music.wxapi.share.Share;
import com.talbelix.music.wxapi.share.ShareInfo;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Dynamic is the item type and the nested ViewHolder caches the row's views; getAdapter() and its
 * getItems() list come from the ItemViewBinder base class.
 */
public class Dynamic5View extends ItemViewBinder<Dynamic,Dynamic5View.ViewHolder> {
    /**
     * Used as the play tag of each player configured by setVideoPlayer, so all rows from this
     * binder carry the same tag.
     */
    public static final String TAG = "DFWEFWE";
    /**
     * Static, so the Activity most recently passed to setActivity on any instance is the one all
     * rows use; it should be set before any toast, dialog, share or fullscreen action that reads
     * getActivity().
     */
    protected static Activity activity;

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        Dynamic5View.activity = activity;
    }

    @Override
    protected ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent is still
        // passed so the layout's root parameters are resolved against it.
        View itemView = inflater.inflate(R.layout.item_dynamic_5, parent, false);
        return new Dynamic5View.ViewHolder(itemView);
    }
    @Override
    protected void onBindViewHolder(final ViewHolder holder, final Dynamic dynamic) {
        holder.tvName.setText(dynamic.getUname());
        ImageLoadHelp.loadImage(dynamic.getUimg(), holder.roundedImageView);
        // Empty or null text clears tvContent, so a recycled holder does not show the previous
        // item's text.
        if(!TextUtils.isEmpty(dynamic.getVcontext())) {
            holder.tvContent.setText(dynamic.getVcontext());
        } else {
            holder.tvContent.setText("");
        }
        setControlDynamic(holder,dynamic);
        // The owner check runs on each bind because the holder may last have shown another user's
        // item.
        setDeletetq(holder,dynamic);
    }
    /**
     * Looks each child view up once, when the holder is created, so binds only write to cached
     * references.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public StandardGSYVideoPlayer videoPlayer;//视频控件
        public SelectableRoundedImageView roundedImageView;//头像
        public RelativeLayout rlLike;// 点赞容器
        public ImageView ivLike;// 点赞和取消点赞按钮
        public TextView tvLikeCount;//赞数量
        public RelativeLayout rlComment;// 评论容器
        public TextView tvCommentCount;//评论数量
        public ImageView ivComment;// 评论按钮
        public RelativeLayout rlCollection;// 收藏容器
        public ImageView ivCollection;//收藏及取消收藏按钮
        public TextView tvCollectionCount;//收藏数量
        public RelativeLayout rlShare;// 分享容器
        public TextView tvShareCount;//分享数量
        public ImageView ivDelete;//删除
        public TextView tvName;//昵称
        public TextView tvContent;//内容

        public ViewHolder(View itemView) {
            super(itemView);
            initView(itemView);
        }
        /**
         * Protected so a subclass holder can look up other views; a field is left null if its id
         * is absent from the inflated layout.
         */
        protected void initView(View itemView) {
            videoPlayer = itemView.findViewById(R.id.detail_player);
            roundedImageView = itemView.findViewById(R.id.sriv_photo);
            rlLike = itemView.findViewById(R.id.rl_love);
            ivLike = itemView.findViewById(R.id.iv_love);
            tvLikeCount = itemView.findViewById(R.id.tv_love_count);
            rlComment = itemView.findViewById(R.id.rl_comment);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
            ivComment = itemView.findViewById(R.id.iv_comment);
            rlCollection = itemView.findViewById(R.id.rl_collection);
            ivCollection = itemView.findViewById(R.id.iv_collection);
            tvCollectionCount = itemView.findViewById(R.id.tv_collection_count);
            rlShare = itemView.findViewById(R.id.rl_share);
            tvShareCount = itemView.findViewById(R.id.tv_share_count);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvName = itemView.findViewById(R.id.tv_name);
            tvContent = itemView.findViewById(R.id.tv_content);
        }
    }
    /**
     * Count labels come from list sizes: with 3 entries in getDz() the like label reads "3". The
     * share label is a fixed caption, not a number. Each listener set here replaces the one from
     * the previous bind, since a view holds only one click listener.
     */
    protected void setControlDynamic(final ViewHolder holder, final  Dynamic dynamic){
        holder.tvLikeCount.setText(dynamic.getDz().size() + "");//点赞数
        holder.tvCommentCount.setText(dynamic.getPl().size() + "");//评论数
        holder.tvCollectionCount.setText(dynamic.getSc().size() + "");//收藏数
        holder.tvShareCount.setText("分享");// 分享数
        //设置点赞
        if (dynamic.isLove()) {
            holder.ivLike.setImageResource(R.mipmap.dynamic_liked);
            holder.rlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // observeOn moves the callbacks to the main thread because they change views
                    // and notify the adapter.
                    Module.getIns().getPrimaryUserAction()
                            .deleteTQLove("" + dynamic.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {
                                    dynamic.setLove(false);
                                    // A State holding only the current user's id is removed from
                                    // the like list, which drops this user's entry when State
                                    // equality matches it; the row is then rebound so count and
                                    // icon update.
                                    Dynamic.State state=new Dynamic.State();
                                    state.setUid(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId());
                                    dynamic.getDz().remove(state);
                                    // The position is read when the response arrives, not when the
                                    // click happened.
                                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void error(ErrorHintException hint) throws Exception {
                                    // On failure the item is left unchanged, so the row keeps
                                    // showing the liked state.
                                    ToastManage.getInstance().showToast(getActivity(),"取消失败");
                                }
                            });
                }
            });
        }else{
            holder.ivLike.setImageResource(R.mipmap.dynamic_like);
            holder.rlLike.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Module.getIns().getPrimaryUserAction()
                            .addTQLove("" + dynamic.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {
                                    dynamic.setLove(true);
                                    Dynamic.State state=new Dynamic.State();
                                    state.setUid(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId());
                                    // Removing an equal entry before adding stops a double count:
                                    // a list of 2 that already holds this user goes 2 → 1 → 2,
                                    // while one without the user goes 2 → 2 → 3.
                                    dynamic.getDz().remove(state);
                                    dynamic.getDz().add(state);
                                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void error(ErrorHintException hint) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(),"点赞失败");
                                }
                            });
                }
            });
        }
        //设置评论
        holder.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the comment screen with the item's id as text; nothing in the row changes
                // here, so the comment count updates only when the item is bound again with new
                // data.
                JumpActivityHelp.jumpToTQComment(holder.itemView.getContext(),""+dynamic.getId());
            }
        });
        //设置收藏
        if (dynamic.isSc()) {
            holder.ivCollection.setImageResource(R.mipmap.dynamic_collected);
            holder.rlCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Module.getIns().getPrimaryUserAction()
                            .deleteTQSC("" + dynamic.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {
                                    dynamic.setSc(false);
                                    Dynamic.State state=new Dynamic.State();
                                    state.setUid(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId());
                                    dynamic.getSc().remove(state);
                                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void error(ErrorHintException hint) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(),"取消失败");
                                }
                            });

                }
            });
        }else{
            holder.ivCollection.setImageResource(R.mipmap.dynamic_collect);
            holder.rlCollection.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Module.getIns().getPrimaryUserAction()
                            .addTQSC(""+dynamic.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {
                                    dynamic.setSc(true);
                                    Dynamic.State state=new Dynamic.State();
                                    state.setUid(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId());
                                    // As with likes, the remove-then-add keeps a single entry for
                                    // this user in getSc() when State equality matches, so the
                                    // collected count rises by at most one.
                                    dynamic.getSc().remove(state);
                                    dynamic.getSc().add(state);
                                    getAdapter().notifyItemChanged(holder.getAdapterPosition());
                                }

                                @Override
                                public void error(ErrorHintException hint) throws Exception {
                                    // On failure the item and the icon stay as they were.
                                    ToastManage.getInstance().showToast(getActivity(),"点赞失败");
                                }
                            });

                }
            });
        }

        //分享
        holder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url;
                // The item id is appended as the whole query string, so id 42 gives a link ending
                // in "?42".
                url = "https://www.musicapp.example/fx2.html?" + dynamic.getId();
                MyLogUtils.logI(url);
                // The title falls back to a fixed caption when the video name is empty or null,
                // and the description falls back to the same caption when the text is empty; the
                // image argument is an empty string.
                ShareInfo info = Share.getShareinfo(TextUtils.isEmpty(dynamic.getVname())?"兔圈":dynamic.getVname(),
                        !TextUtils.isEmpty(dynamic.getVcontext())?dynamic.getVcontext():"兔圈",
                        url,
                        "");
                // Shown over the shared static Activity rather than the row's own context.
                Share.showShareDialog(getActivity(), Share.ShareUIItemType.One, info);
            }
        });
}
    /**
     * Compares the item's uid, converted to text, with the signed-in user's id using equals; only
     * a match shows the delete icon and attaches its handler.
     */
    protected void setDeletetq(final ViewHolder holder,final Dynamic dynamic){
        if((""+dynamic.getUid())
                .equals(Module.getIns()
                        .getPrimaryUserAction()
                        .getmPrimaryUser()
                        .getId())){
            holder.ivDelete.setVisibility(View.VISIBLE);
            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is built on each click; the yes and no handlers both dismiss
                    // this same instance.
                    final Dialogdelete customDialog = new Dialogdelete(getActivity());
                    customDialog.setTitle("消息提示");
                    customDialog.setMessage("确定要删除兔圈吗？");
                    customDialog.setYesOnclickListener("确定", new Dialogdelete.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Deletion goes through getOtherAction() and overrides
                            // onComplete/onError directly, unlike the like and collect calls,
                            // which override complete/error.
                            Module.getIns()
                                    .getOtherAction()
                                    .deleteTQ(""+dynamic.getId())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MyObserver<String>(){
                                        @Override
                                        public void onComplete() {
                                            customDialog.dismiss();
                                            ToastManage.getInstance().showToast(getActivity(),"删除成功");
                                            // The item is looked up in the list at completion
                                            // time, so the deleted item is the one removed even if
                                            // the list has changed since the dialog opened.
                                            int index = getAdapter().getItems().indexOf(dynamic);
                                            // indexOf returns -1 when the item is no longer in the
                                            // list, for example after a refresh, and then nothing
                                            // is removed or notified.
                                            if (index >= 0) {
                                                // The backing list is changed before
                                                // notifyItemRemoved so the adapter's item count
                                                // already matches when RecyclerView reacts.
                                                getAdapter().getItems().remove(index);
                                                getAdapter().notifyItemRemoved(index);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure the dialog closes and the item stays in
                                            // the list.
                                            customDialog.dismiss();
                                            ToastManage.getInstance().showToast(getActivity(),"删除失败");
                                        }
                                    });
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
            });
        }else{
            // GONE hides the icon on other users' items, including holders recycled from the
            // user's own posts; the earlier click listener stays attached, but a GONE view cannot
            // be tapped.
            holder.ivDelete.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the row's video player in order: a thumbnail loaded from getVurl(), the source from
     * getVideoUrl() completed by YJUtils, then control visibility and behaviour flags.
     */
    protected void setVideoPlayer(final ViewHolder holder,Dynamic dynamic){
        // A fresh ImageView is created on each call, so a recycled holder does not keep the
        // previous item's thumbnail.
        ImageView imageView = new ImageView(holder.itemView.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadHelp.loadImage3(dynamic.getVurl(), imageView);
        holder.videoPlayer.setThumbImageView(imageView);
        holder.videoPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
        holder.videoPlayer.setNeedShowWifiTip(false);//关闭流量播放提示框
        // The video name is passed as the title, but the title view is hidden just below.
        holder.videoPlayer.setUp(
                YJUtils.getCompleteURL(dynamic.getVideoUrl()),
                true,
                null,
                null,
                dynamic.getVname());
        //隐藏标题
        holder.videoPlayer.getTitleTextView().setVisibility(View.GONE);
        holder.videoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        holder.videoPlayer.getBackButton().setVisibility(View.GONE);
        // Fullscreen opens from the static Activity, not from the row's own context.
        holder.videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //第一个参数是否需要隐藏actionbar，第二个参数是否需要隐藏statusbar
                holder.videoPlayer.startWindowFullscreen(getActivity(), false, false);
            }
        });
        // Tag and position label which row owns this player; getPosition() is read at setup time,
        // so the value is the row's position when this method ran.
        holder.videoPlayer.setPlayTag(TAG);
        holder.videoPlayer.setPlayPosition(holder.getPosition());
        // Stops the player from choosing fullscreen behaviour automatically from the video's
        // dimensions.
        holder.videoPlayer.setAutoFullWithSize(false);
        //音频焦点冲突时是否释放
        holder.videoPlayer.setReleaseWhenLossAudio(false);
        //全屏动画
        holder.videoPlayer.setShowFullAnimation(true);
        //小屏时不触摸滑动
        holder.videoPlayer.setIsTouchWiget(false);
    }
}
