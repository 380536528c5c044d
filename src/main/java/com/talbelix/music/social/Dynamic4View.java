/*
 * Shows a post with a video, built on Dynamic1View. The media binding sets up a GSY video player
 * with a thumbnail and the post's video URL, fills the text, and shows a delete button to the
 * post's owner. The like, collect, comment and share controls are overridden. Like and collect
 * each send a request, update the Dynamic on completion and ask the adapter to rebind with a
 * "love" or "collect" payload. onBindViewHolder sends such payloads back to setControlDynamic
 * alone, so only the controls refresh. dyType picks list behaviour: in mode 5 an unlike removes
 * the post, and in mode 3 an uncollect does.
 */
package com.talbelix.music.social;

import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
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
import com.talbelix.music.wxapi.share.Share;
import com.talbelix.music.wxapi.share.ShareInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class Dynamic4View extends Dynamic1View {
    /**
     * Set to the player's current position whenever a like or unlike completes.
     */
    private int currentPosition = 0;
    public static final String TAG = "DFWEFWE";
    /**
     * List mode read by the unlike and uncollect callbacks. Value 5 removes the post on unlike,
     * value 3 removes it on uncollect, and any other value only refreshes the item.
     */
    protected int dyType = 0;

    @Override
    public int getDyType() {
        return dyType;
    }

    @Override
    public void setDyType(int dyType) {
        this.dyType = dyType;
    }

    @Override
    protected ViewHoler4 onCreateViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View rootView = inflater.inflate(R.layout.item_dynamic_4, parent, false);
        ViewHoler4 holder = new ViewHoler4(rootView);
        return holder;
    }

    @Override
    protected void setImageOrVideo(ViewHoler holder, Dynamic dynamic) {
        ViewHoler4 holer = (ViewHoler4) holder;

        // A new ImageView is made on each bind to serve as the player's thumbnail, loaded from the
        // post's getVurl.
        ImageView imageView = new ImageView(holer.itemView.getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoadHelp.loadImage3(dynamic.getVurl(), imageView);

        holer.detailPlayer.setThumbImageView(imageView);
        holer.detailPlayer.getThumbImageViewLayout().setVisibility(View.VISIBLE);
        holer.detailPlayer.setNeedShowWifiTip(false);

        // In GSY, the second argument turns on caching while playing, and the title is empty
        // because the title view is hidden just below.
        holer.detailPlayer.setUp(YJUtils.getCompleteURL(dynamic.getVideoUrl()), true, "");

        holer.detailPlayer.getTitleTextView().setVisibility(View.GONE);

        holer.detailPlayer.getFullscreenButton().setVisibility(View.VISIBLE);
        holer.detailPlayer.getBackButton().setVisibility(View.GONE);
        holer.detailPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two false arguments tell GSY to hide neither the action bar nor the status
                // bar during fullscreen.
                holer.detailPlayer.startWindowFullscreen(getActivity(), false, false);
            }
        });

        // The tag and the position together let GSY's list playback find which item is playing.
        // The position is the holder's position at bind time.
        holer.detailPlayer.setPlayTag(Dynamic4View.TAG);
        holer.detailPlayer.setPlayPosition(holer.getPosition());
        holer.detailPlayer.setAutoFullWithSize(false);

// 音频焦点冲突时是否释放
        holer.detailPlayer.setReleaseWhenLossAudio(false);

// 全屏动画
        holer.detailPlayer.setShowFullAnimation(true);


// 是否可以滑动调整
        holer.detailPlayer.setIsTouchWiget(false);

        setDeletetq(holer, dynamic);
        // Text is set when present and cleared otherwise, so a recycled holder never keeps earlier
        // text.
        if(!TextUtils.isEmpty(dynamic.getVcontext())){
            holer.tvContent.setText(dynamic.getVcontext());
        } else {
            holer.tvContent.setText("");
        }

    }

    @Override
    protected void onBindViewHolder(ViewHoler holder, Dynamic dynamic, List<Object> payload) {
        // An empty payload means a full bind. Non-empty payloads of "love", "collect" or "comment"
        // refresh only the counts and buttons, and any other value does nothing here.
        super.onBindViewHolder(holder, dynamic, payload);
        Log.d("Dynamic4View", "onBindViewHolder payload: " + payload);

        if (payload.isEmpty()) {
            onBindViewHolder(holder, dynamic);
        } else {
            for (Object o : payload) {
                // String.valueOf lets non-string payloads match by their text. A null payload
                // becomes "null", which matches no case.
                String s = String.valueOf(o);
                switch (s) {
                    case "love":
                    case "collect":
                    case "comment":
                        setControlDynamic(holder, dynamic);
                        break;
                }

            }

        }
    }

    /**
     * The delete button shows only when the post's uid, as a string, equals the signed-in user's
     * id. Visibility is set on both branches because holders are reused for other posts.
     */
    protected void setDeletetq(ViewHoler4 holder, Dynamic dynamic) {
        if (("" + dynamic.getUid()).equals(Module.getIns().getPrimaryUserAction().getmPrimaryUser().getId())) {
            holder.ivDelete.setVisibility(View.VISIBLE);

            holder.ivDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Dialogdelete customDialog = new Dialogdelete(getActivity());
                    customDialog.setTitle("消息提示");
                    customDialog.setMessage("确定要删除兔圈吗？");
                    customDialog.setYesOnclickListener("确定", new Dialogdelete.onYesOnclickListener() {
                        @Override
                        public void onYesClick() {
                            // The delete request is observed on the main thread, so the dialog,
                            // the toast and the adapter can be touched in the callbacks.
                            Module.getIns().getOtherAction().deleteTQ(dynamic.getId() + "")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MyObserver<String>() {
                                        @Override
                                        public void onComplete() {
                                            customDialog.dismiss();
                                            ToastManage.getInstance().showToast(getActivity(), "删除成功");
                                            // The list item is removed before notifyItemRemoved,
                                            // and both use the post's index at completion time.
                                            int pos = getAdapter().getItems().indexOf(dynamic);
                                            // pos is −1 when the list no longer holds this post,
                                            // and then nothing is removed.
                                            if (pos >= 0) {
                                                getAdapter().getItems().remove(pos);
                                                getAdapter().notifyItemRemoved(pos);
                                            }

                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // On failure the dialog closes and the post stays in
                                            // the list.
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
            holder.ivDelete.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setControlDynamic(ViewHoler holer, Dynamic dynamic) {
        // All three counts go through NumberUtil.getNumber with the same second argument, then
        // become strings.
        holer.tvLoveCount.setText("" + NumberUtil.getNumber(dynamic.getDianzan(), 1));
        holer.tvCommentCount.setText("" + NumberUtil.getNumber(dynamic.getPnum(), 1));
        holer.tvScCount.setText("" + NumberUtil.getNumber(dynamic.getGuanzhu(), 1));

        // The like state picks the icon and which request a tap sends. The listener is set again
        // on every bind, so it always refers to the Dynamic currently bound.
        if (dynamic.isDzStatus()) {
            Log.d("DynamicView", " DynamicView 4");
            holer.ivLove.setImageResource(R.mipmap.dynamic_liked);
            holer.rlLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取消点赞
                    Module.getIns().getPrimaryUserAction().deleteTQLove(dynamic.getId() + "")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {
                                    // The model changes only after the server completes. For
                                    // example, 10 likes becomes 9 and the status becomes false.
                                    dynamic.setDzStatus(false);
                                    dynamic.setDianzan(dynamic.getDianzan() - 1);
                                    currentPosition = ((ViewHoler4) holer).detailPlayer.getCurrentPositionWhenPlaying();

                                    if (dyType == 5) {
                                        int pos = getAdapter().getItems().indexOf(dynamic);
                                        if (pos < 0) {
                                            return;
                                        }
                                        getAdapter().getItems().remove(pos);
                                        // If the list still has items and is not just a single
                                        // footer, the row is removed with animation. Otherwise the
                                        // list is replaced by one "没有动态" footer with a full
                                        // refresh. For example, [post, footer] becomes [footer]
                                        // after removal, and that footer is then replaced by the
                                        // new one.
                                        if (getAdapter().getItems() != null && getAdapter().getItems().size() != 0 && (getAdapter().getItems().size() != 1 || !(getAdapter().getItems().get(0) instanceof FootViewBinder.FootViewItem))) {
                                            getAdapter().notifyItemRemoved(pos);
                                        } else {
                                            FootViewBinder.FootViewItem item = new FootViewBinder.FootViewItem();
                                            item.text = "没有动态";
                                            List<Object> items = new ArrayList<>();
                                            items.add(item);
                                            getAdapter().setItems(items);
                                            getAdapter().notifyDataSetChanged();
                                        }
                                    } else {
                                        // The "love" payload reaches the payload branch of
                                        // onBindViewHolder, which reruns setControlDynamic for the
                                        // holder's current adapter position.
                                        getAdapter().notifyItemChanged(holer.getAdapterPosition(), "love");
                                    }
                                }

                                @Override
                                public void error(ErrorHintException e) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(), "取消失败");
                                }
                            });
                }
            });
        } else {
            holer.ivLove.setImageResource(R.mipmap.dynamic_like);
            holer.rlLove.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 点赞
                    Module.getIns().getPrimaryUserAction().addTQLove(dynamic.getId() + "")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {
                                    dynamic.setDzStatus(true);
                                    dynamic.setDianzan(dynamic.getDianzan() + 1);
                                    currentPosition = ((ViewHoler4) holer).detailPlayer.getCurrentPositionWhenPlaying();

                                    // Rebinds with the "love" payload, so the new count and icon
                                    // are drawn without rebinding the video player.
                                    getAdapter().notifyItemChanged(holer.getAdapterPosition(), "love");
                                }

                                @Override
                                public void error(ErrorHintException e) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(), "点赞失败");
                                }
                            });
                }
            });
        }

        // Collect follows the same pattern as like, using getGuanzhu as its count and dyType 3 as
        // the removal mode.
        if (dynamic.isScStatus()) {
            holer.ivSc.setImageResource(R.mipmap.dynamic_collected);
            holer.rlSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 取消收藏
                    Module.getIns().getPrimaryUserAction().deleteTQSC(dynamic.getId() + "")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {
                                    dynamic.setScStatus(false);
                                    dynamic.setGuanzhu(dynamic.getGuanzhu() - 1);
                                    // In mode 3 an uncollected post leaves the list, and the list
                                    // falls back to the same footer rule used for unlike.
                                    if (dyType == 3) {
                                        int pos = getAdapter().getItems().indexOf(dynamic);
                                        if (pos < 0) {
                                            return;
                                        }
                                        getAdapter().getItems().remove(pos);
                                        if (getAdapter().getItems() != null && getAdapter().getItems().size() != 0 && (getAdapter().getItems().size() != 1 || !(getAdapter().getItems().get(0) instanceof FootViewBinder.FootViewItem))) {
                                            getAdapter().notifyItemRemoved(pos);
                                        } else {
                                            FootViewBinder.FootViewItem item = new FootViewBinder.FootViewItem();
                                            item.text = "没有动态";
                                            List<Object> items = new ArrayList<>();
                                            items.add(item);
                                            getAdapter().setItems(items);
                                            getAdapter().notifyDataSetChanged();
                                        }
                                    } else {
                                        getAdapter().notifyItemChanged(holer.getAdapterPosition(), "collect");
                                    }
                                }

                                @Override
                                public void error(ErrorHintException e) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(), "取消失败");
                                }
                            });
                }
            });
        } else {
            holer.ivSc.setImageResource(R.mipmap.dynamic_collect);
            holer.rlSc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 收藏动态
                    Module.getIns().getPrimaryUserAction().addTQSC(dynamic.getId() + "")
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<String>() {
                                @Override
                                public void complete() {
                                    dynamic.setScStatus(true);
                                    dynamic.setGuanzhu(dynamic.getGuanzhu() + 1);
                                    // The "collect" payload refreshes only the controls through
                                    // onBindViewHolder.
                                    getAdapter().notifyItemChanged(holer.getAdapterPosition(), "collect");
                                }

                                @Override
                                public void error(ErrorHintException e) throws Exception {
                                    ToastManage.getInstance().showToast(getActivity(), "点赞失败");
                                }
                            });
                }
            });

        }

        holer.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment tap does nothing unless mItemCallback is set. When set, it gets the
                // holder, the post and the current adapter position.
                if (mItemCallback != null) {
                    mItemCallback.callback(holer, dynamic, holer.getAdapterPosition());
                }

            }
        });
        holer.rlShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = "https://www.music-share.example/share/rabbit/index.html?tid=" + dynamic.getId();
                MyLogUtils.logI(url);
                // The share link is built from the post id. The title falls back to "兔圈" when the
                // name is empty, and the description falls back to "兔圈" when the content is empty.
                ShareInfo shareinfo = Share.getShareinfo(TextUtils.isEmpty(dynamic.getVname()) ? "兔圈":dynamic.getVname(), !TextUtils.isEmpty(dynamic.getVcontext()) ? dynamic.getVcontext() : "兔圈", url, "");
                Share.showShareDialog(getActivity(), Share.ShareUIItemType.One, shareinfo);
            }
        });
    }

    /**
     * Adds the video player, the text view and the delete button to the base holder.
     */
    public static class ViewHoler4 extends Dynamic1View.ViewHoler {
        public StandardGSYVideoPlayer detailPlayer;
        public TextView tvContent;
        public ImageView ivDelete;

        public ViewHoler4(View itemView) {
            super(itemView);
            detailPlayer = itemView.findViewById(R.id.detail_player);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
