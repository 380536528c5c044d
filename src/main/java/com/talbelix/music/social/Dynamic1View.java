/*
 * Binds one social post with a single image into a RecyclerView row through the MultiType binder
 * API, and wires the row's like, collect, comment, share, delete and image-preview actions. A full
 * bind runs five setters in a fixed order, while a partial bind with a "love", "comment" or
 * "collect" payload reruns only the counters and toggle buttons. Like, collect and delete clicks
 * send server requests. When a request completes, the handler changes the shared Dynamic item and
 * the adapter's item list, then notifies the adapter. Dialogs, toasts, preview and navigation all
 * read the activity field, which the host sets through setActivity.
 */
package com.talbelix.music.social;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Dynamic;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.ui.rv.itemview.FootViewBinder;
import com.talbelix.music.ui.toast.Dialogdelete;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.NumberUtil;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.MyLogUtils;
import com.talbelix.music.utils.PhoneFormatCheckUtils;
import com.talbelix.music.wxapi.share.Share;
import com.talbelix.music.wxapi.share.ShareInfo;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * Dynamic2View overrides onCreateViewHolder and setImageOrVideo to swap in another layout and
 * holder subclass. It keeps every other binding step defined here.
 */
public class Dynamic1View extends ItemViewBinder<Dynamic, Dynamic1View.ViewHoler> {


    /**
     * Host activity that the click handlers use for dialogs, toasts, the image preview and profile
     * navigation. It stays null until setActivity is called.
     */
    protected Activity activity;

    public Dynamic1View() {
    }

    /**
     * Defaults to 0, and only two values change behaviour. With 5, a successful un-like removes
     * the post from the list. With 3, a successful un-collect removes it. Any other value just
     * refreshes the row in place.
     */
    protected int dyType = 0;

    public int getDyType() {
        return dyType;
    }

    public void setDyType(int dyType) {
        this.dyType = dyType;
    }

    @Override
    protected ViewHoler onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        View itemView = inflater.inflate(R.layout.item_dynamic_1, viewGroup, false);

        return new ViewHoler(itemView);
    }

    /**
     * Only logs. The binding work is in the payload overload below.
     */
    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull Dynamic dynamic) {
        Log.d("Dynamic4View", "onBindViewHolder: ");
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHoler holder, @NonNull Dynamic item, @NonNull List<Object> payloads) {
        // The superclass version forwards to the two-argument overload, so this call adds only a
        // log line.
        super.onBindViewHolder(holder, item, payloads);
        Log.d("Dynamic4View", "onBindViewHolder payload: " + payloads);
        // An empty payload list means a full bind, such as a new or recycled row or a
        // notifyItemChanged without payload. Every part of the row is then redrawn, so no state
        // from a previously bound post stays on the holder.
        if (payloads.isEmpty()) {
            setUserInfo(holder, item);
            setText(holder, item);
            setImageOrVideo(holder, item);
            setControlDynamic(holder, item);
            setDeletetq(holder, item);
        } else {
            // A payload list of ["love"], which notifyItemChanged(pos, "love") produces after a
            // like, reaches here and redraws only the counters and icons. The avatar and image are
            // not reloaded. Unknown payloads are ignored, and repeated keys only rerun the same
            // idempotent setter.
            for (Object payload : payloads) {
                switch (String.valueOf(payload)) {
                    case "love":
                    case "comment":
                    case "collect":
                        setControlDynamic(holder, item);
                        break;

                }
            }
        }
    }




    /**
     * The delete button (tvFollow) appears only when the post's uid, turned into a string, equals
     * the signed-in user's id. The else branch hides it again because holders are recycled between
     * other users' posts and the viewer's own.
     */
    protected void setDeletetq(ViewHoler holder, Dynamic item) {
        if ((item.getUid() + "").equals(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId())) {
            holder.tvFollow.setVisibility(View.VISIBLE);
            holder.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialogdelete customDialog = new Dialogdelete(getActivity());
                    customDialog.setTitle("消息提示");
                    customDialog.setMessage("确定要删除兔圈吗？");
                    customDialog.setYesOnclickListener("确定", new Dialogdelete.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // Results are observed on the main thread because onComplete dismisses
                            // the dialog, shows a toast and edits the adapter list.
                            Module.getIns().getOtherAction().deleteTQ(item.getId() + "").
                                    observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MyObserver<String>() {
                                        @Override
                                        public void onComplete() {
                                            customDialog.dismiss();
                                            ToastManage.getInstance().showToast(getActivity(), "删除成功");

                                            // The item is looked up when the request finishes, not
                                            // by the position at click time, because the list may
                                            // have changed in between. An index below 0 means the
                                            // item is already gone, so nothing is removed.
                                            int index = getAdapter().getItems().indexOf(item);
                                            if (index >= 0) {
                                                getAdapter().getItems().remove(index);
                                                getAdapter().notifyItemRemoved(index);
                                            }
                                        }

                                        @Override
                                        public void onError(Throwable o) {
                                            // On failure, the dialog closes and a toast appears.
                                            // The list is left unchanged.
                                            customDialog.dismiss();
                                            ToastManage.getInstance().showToast(getActivity(), "删除失败");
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
        } else {
            holder.tvFollow.setVisibility(View.GONE);
        }


    }


    /**
     * 点赞，收藏，举报，
     */
    protected void setControlDynamic(ViewHoler holder, Dynamic item) {
        //点赞数
        holder.tvLoveCount.setText(NumberUtil.getNumber(item.getDianzan(), 1) + "");
        //评论数
        holder.tvCommentCount.setText(NumberUtil.getNumber(item.getPnum(), 1) + "");
        //收藏数
        holder.tvScCount.setText(NumberUtil.getNumber(item.getGuanzhu(), 1) + "");
        // The listener is set again on every bind to match the current like state. One button
        // therefore sends either the remove request or the add request, and a rebind after success
        // flips it.
        if (item.isDzStatus()) {
            Log.d("DynamicView", " DynamicView 1");
            holder.ivLove.setImageResource(R.mipmap.dynamic_liked);

            holder.rlLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Module.getIns().getPrimaryUserAction().deleteTQLove("" + item.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {

                                @Override
                                public void complete() {
                                    // Local state changes only after the server confirms. The
                                    // count drops by one; for example, 12 likes become 11 before
                                    // the row is refreshed.
                                    item.setDzStatus(false);
                                    item.setDianzan(item.getDianzan() - 1);
                                    // With dyType 5, a post that is no longer liked is removed
                                    // from the list instead of redrawn.
                                    if (dyType == 5) {


                                        int index = getAdapter().getItems().indexOf(item);
                                        if (index < 0) {
                                            return;
                                        }
                                        getAdapter().getItems().remove(index);


                                        // Example: with items [A, B, footer], removing A leaves
                                        // two items, so only position 0 is animated out. With [A,
                                        // footer], removing A leaves just the footer. The list is
                                        // then replaced by a fresh single footer reading "没有动态",
                                        // and the whole adapter is refreshed.
                                        if (getAdapter().getItems().size() == 0 || getAdapter().getItems() == null || (getAdapter().getItems().size() == 1 && getAdapter().getItems().get(0) instanceof FootViewBinder.FootViewItem)) {

                                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                                            footViewItem.text = "没有动态";

                                            List items2 = new ArrayList<>();
                                            items2.add(footViewItem);
                                            getAdapter().setItems(items2);
                                            getAdapter().notifyDataSetChanged();
                                        } else {
                                            getAdapter().notifyItemRemoved(index);
                                        }
                                    } else {
                                        // The "love" payload routes the rebind through the partial
                                        // path, and the adapter position is read now so it matches
                                        // the holder's current place.
                                        getAdapter().notifyItemChanged(holder.getAdapterPosition(), "love");
                                    }
                                }

                                @Override
                                public void error(ErrorHintException hint) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(), "取消失败");
                                }
                            });
                }
            });
        } else {
            holder.ivLove.setImageResource(R.mipmap.dynamic_like);
            holder.rlLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // After the server accepts the like, the item is marked liked and its count
                    // rises by one. A "love" payload then redraws the icon and the new count.
                    Module.getIns().getPrimaryUserAction().addTQLove("" + item.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {

                                    item.setDzStatus(true);
                                    item.setDianzan(item.getDianzan() + 1);
                                    getAdapter().notifyItemChanged(holder.getAdapterPosition(), "love");
                                }

                                @Override
                                public void error(ErrorHintException hint) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(), "点赞失败");
                                }
                            });
                }
            });
        }


        // Commenting is delegated to the host through the callback, with the holder's current
        // adapter position. The tap does nothing when no callback is set.
        holder.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mItemCallback != null) {
                    //去评论
                    mItemCallback.callback(holder, item, holder.getAdapterPosition());
                }
            }
        });

        // Collecting works like liking, but uses scStatus, guanzhu as the count, the "collect"
        // payload and dyType 3 for removal.
        if (item.isScStatus()) {
            holder.ivSc.setImageResource(R.mipmap.dynamic_collected);
            holder.rlSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Module.getIns().getPrimaryUserAction().deleteTQSC("" + item.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {

                                @Override
                                public void complete() {
                                    item.setScStatus(false);
                                    item.setGuanzhu(item.getGuanzhu() - 1);
                                    if (dyType == 3) {

                                        int index = getAdapter().getItems().indexOf(item);
                                        if (index < 0) {
                                            return;
                                        }
                                        getAdapter().getItems().remove(index);


                                        // The same empty-or-footer-only rule as above decides
                                        // between a full reset to a single "没有动态" footer and a
                                        // single-row removal.
                                        if (getAdapter().getItems().size() == 0 || getAdapter().getItems() == null || (getAdapter().getItems().size() == 1 && getAdapter().getItems().get(0) instanceof FootViewBinder.FootViewItem)) {

                                            FootViewBinder.FootViewItem footViewItem = new FootViewBinder.FootViewItem();
                                            footViewItem.text = "没有动态";

                                            List items2 = new ArrayList<>();
                                            items2.add(footViewItem);
                                            getAdapter().setItems(items2);
                                            getAdapter().notifyDataSetChanged();
                                        } else {
                                            getAdapter().notifyItemRemoved(index);
                                        }
                                    } else {
                                        getAdapter().notifyItemChanged(holder.getAdapterPosition(), "collect");
                                    }
                                }

                                @Override
                                public void error(ErrorHintException hint) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(), "取消失败");
                                }
                            });
                }
            });
        } else {
            holder.ivSc.setImageResource(R.mipmap.dynamic_collect);
            holder.rlSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Module.getIns().getPrimaryUserAction().addTQSC("" + item.getId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {

                                    item.setScStatus(true);
                                    item.setGuanzhu(item.getGuanzhu() + 1);
                                    getAdapter().notifyItemChanged(holder.getAdapterPosition(), "collect");
                                }

                                @Override
                                public void error(ErrorHintException hint) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(), "点赞失败");
                                }
                            });
                }
            });
        }


        holder.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The share link is built only from the post id and is logged before use.
                String url = "https://www.share-host.example/share/rabbit/index.html?tid=" + item.getId();
                MyLogUtils.logI(url);

                // An empty vname gives the title "兔圈", and an empty vcontext gives the same text
                // as the description. The last argument is an empty string.
                ShareInfo info = Share.getShareinfo(TextUtils.isEmpty(item.getVname()) ? "兔圈" : item.getVname(), !TextUtils.isEmpty(item.getVcontext()) ? item.getVcontext() : "兔圈", url, "");

                Share.showShareDialog(getActivity(), Share.ShareUIItemType.One, info);
            }
        });
    }

    /**
     * Empty hook, called during a full bind. Nothing fills tvText here.
     */
    protected void setText(ViewHoler holder, Dynamic item) {

    }

    /**
     * Requires getImages() to hold at least one entry, since get(0) is read directly. Only the
     * first image is shown and previewed.
     */
    protected void setImageOrVideo(ViewHoler holder, Dynamic item) {
        ImageLoadHelp.loadImage2(item.getImages().get(0), holder.ivImage);
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                LocalMedia localMedia = new LocalMedia();

                // The stored image reference is turned into a complete URL with YJUtils,
                // URL-decoded, and given forward slashes in place of backslashes before the
                // preview receives it.
                localMedia.setPath(URLDecoder.decode(YJUtils.getCompleteURL(item.getImages().get(0))).replace("\\", "/"));
                selectList.add(localMedia);
                goToSeePic(selectList, 0);
            }
        });
    }

    /**
     * Opens the library's full-screen external preview over selectList, starting at the given
     * index. It is styled by getNumStyle and rendered with the Glide engine, and both builder
     * calls use the activity field.
     */
    protected void goToSeePic(List<LocalMedia> selectList, int position) {
        PictureSelector.create(activity)
                .themeStyle(R.style.picture_default_style)
                .setPictureStyle(getNumStyle(activity))
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 跟随系统方向展示图片
                .isNotPreviewDownload(false)
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(position, selectList);
    }

    /**
     * For the signed-in user's own posts, the avatar comes from the current user record instead of
     * the post. A changed profile picture therefore shows on older posts too.
     */
    protected void setUserInfo(ViewHoler holder, Dynamic item) {
        if ((item.getUid() + "").equals(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId())) {
            ImageLoadHelp.loadImage(YJUtils.getCompleteURL(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getUimg()), holder.ivUserHeadimage);
        } else {
            ImageLoadHelp.loadImage(YJUtils.getCompleteURL(item.getUimg()), holder.ivUserHeadimage);
        }

        holder.ivUserHeadimage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the avatar opens FriendTqActivity for the post's uid, passed as a
                // string.
                FriendTqActivity.start(activity, item.getUid() + "");
            }
        });

        // A purely numeric user name is passed through NumberUtil.privacyPhoneNumber before
        // display. Other names are shown as they are.
        holder.tvUserName.setText(PhoneFormatCheckUtils.isNumeric(item.getUname()) ? NumberUtil.privacyPhoneNumber(item.getUname()) : item.getUname());
        holder.tvMyTime.setText(item.getTtime() + " 发布");

    }


    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    /**
     * Holds the views of a post row, looked up once when the holder is created so each bind reuses
     * them.
     */
    public static class ViewHoler extends RecyclerView.ViewHolder {
        public SelectableRoundedImageView ivUserHeadimage;
        public TextView tvUserName;
        public TextView tvMyTime;
        public TextView tvFollow;
        public SpannableFoldTextView tvText;
        public ImageView ivImage;
        public RelativeLayout rlLove;
        public ImageView ivLove;
        public TextView tvLoveCount;
        public RelativeLayout rlComment;
        public ImageView ivComment;
        public TextView tvCommentCount;
        public RelativeLayout rlSc;
        public ImageView ivSc;
        public TextView tvScCount;
        public RelativeLayout rlShare;
        public ImageView ivShare;
        public TextView tvShareCount;


        public ViewHoler(View itemView) {
            super(itemView);

            initView(itemView);
        }


        /**
         * Runs from the constructor, before any subclass constructor body. findViewById returns
         * null for ids missing from the inflated layout, so a field stays null when a layout lacks
         * that view.
         */
        protected void initView(View itemView) {
            ivUserHeadimage = itemView.findViewById(R.id.iv_user_headimage);
            tvUserName = itemView.findViewById(R.id.tv_user_name);
            tvMyTime = itemView.findViewById(R.id.tv_my_time);
            tvFollow = itemView.findViewById(R.id.tv_follow);
            tvText = itemView.findViewById(R.id.tv_text);
            ivImage = itemView.findViewById(R.id.iv_image);
            rlLove = itemView.findViewById(R.id.rl_love);
            ivLove = itemView.findViewById(R.id.iv_love);
            tvLoveCount = itemView.findViewById(R.id.tv_love_count);
            rlComment = itemView.findViewById(R.id.rl_comment);
            ivComment = itemView.findViewById(R.id.iv_comment);
            tvCommentCount = itemView.findViewById(R.id.tv_comment_count);
            rlSc = itemView.findViewById(R.id.rl_sc);
            ivSc = itemView.findViewById(R.id.iv_sc);
            tvScCount = itemView.findViewById(R.id.tv_sc_count);
            rlShare = itemView.findViewById(R.id.rl_share);
            ivShare = itemView.findViewById(R.id.iv_share);
            tvShareCount = itemView.findViewById(R.id.tv_share_count);


        }
    }

    /**
     * Raw-typed and null unless setCallback was called. Only the comment button uses it.
     */
    protected TPCallback mItemCallback;

    public void setCallback(TPCallback<ViewHoler, Dynamic> listener) {
        mItemCallback = listener;
    }


    public interface TPCallback<T extends RecyclerView.ViewHolder, V> {
        void callback(T holder, V data, int position);
    }


    //配置多图选择样式
    protected PictureParameterStyle getNumStyle(Context mContext) {
        // A new style object is built on each call. Colors are resolved from the given context's
        // resources, and the result is used only for the preview opened by goToSeePic.
        PictureParameterStyle numberStyle = new PictureParameterStyle();

        // 是否改变状态栏字体颜色(黑白字体)
        numberStyle.isChangeStatusBarFontColor = false;


        // 是否开启右下角已完成(0/9)风格
        numberStyle.isOpenCompletedNumStyle = false;

        // 是否开启类似QQ相册带数字选择风格
        numberStyle.isOpenCheckNumStyle = true;

        // 状态栏背景色

        numberStyle.pictureStatusBarColor = mContext.getResources().getColor(R.color.colorPrimary);


        // 标题栏背景色
        numberStyle.pictureTitleBarBackgroundColor = mContext.getResources().getColor(R.color.colorPrimary);


        // 相册列表标题右侧上拉箭头
        numberStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        // 相册列表标题右侧下拉箭头
        numberStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;

        // 相册文件夹选中圆点样式
        numberStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;

        // 返回箭头
        numberStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;

        // 标题文字颜色
        numberStyle.pictureTitleTextColor = ContextCompat.getColor(mContext, R.color.white);
        // 取消文字颜色
        numberStyle.pictureCancelTextColor = ContextCompat.getColor(mContext, R.color.white);

        // 相册列表项背景样式

        numberStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg;

        // 图片列表勾选样式
        numberStyle.pictureCheckedStyle = R.drawable.picture_checkbox_num_selector;

        // 图片列表底部背景色
        numberStyle.pictureBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);

        // 选择图片样式0/9
        numberStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval_blue;
        // 预览文字颜色
        numberStyle.picturePreviewTextColor = ContextCompat.getColor(mContext, R.color.picture_color_blue);
        // 未预览文字颜色
        numberStyle.pictureUnPreviewTextColor = ContextCompat.getColor(mContext, R.color.colorPrimary);

        // 完成文字颜色
        numberStyle.pictureCompleteTextColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
        // 未完成文字颜色
        numberStyle.pictureUnCompleteTextColor = ContextCompat.getColor(mContext, R.color.colorPrimary);

        // 预览界面底部背景色
        numberStyle.picturePreviewBottomBgColor = ContextCompat.getColor(mContext, R.color.picture_color_fa);

        // 外部预览界面删除按钮样式
        numberStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;

        // 原图按钮勾选样式

        numberStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;

        // 原图文字颜色
        numberStyle.pictureOriginalFontColor = ContextCompat.getColor(mContext, R.color.colorPrimary);
        // 外部预览照片删除按钮是否显示
        numberStyle.pictureExternalPreviewGonePreviewDelete = false;
        return numberStyle;
    }

}
