/*
 * Binds the header row of a multitype list to the primary user held by Module, not to the User
 * item passed in. It fills in the avatar, name, identity, check-in state and the coin, follow,
 * cheer and fan counts, and routes taps to the MyActivityUiAction helper. The header holder owns a
 * two-page ViewPager2 whose adapter builds page one (shortcut tiles with count badges) and page
 * two (contact, website, setting and a row shown only for the VIP flag). Counts arrive from Rx
 * streams observed on the main thread and are written into the holder when they emit. setHelper
 * must be called before the first header holder is created, because the holder constructor hands
 * the helper to its pager adapter once.
 */
package com.talbelix.music.my;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.bean.model.MyMusic;
import com.talbelix.music.data.net.response.ResList;
import com.talbelix.music.help.UISetHelp;
import com.talbelix.music.util.NumberUtil;
import com.talredor.simpleview.SelectableRoundedImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

/**
 * "我的"界面的头部布局
 */

public class MyInfoHeadView extends ItemViewBinder<User, MyInfoHeadView.MyInfoHeadViewHolder> {
    /**
     * Receives every navigation call and swipe-refresh toggle from the header and both pager
     * pages. Header click listeners read it when a tap happens, but the pager adapter gets its own
     * copy only when a header holder is constructed.
     */
    MyActivityUiAction mUIHelper;

    @Override
    protected MyInfoHeadViewHolder onCreateViewHolder(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // passed only so layout params are resolved.
        View inflate = layoutInflater.inflate(R.layout.item_my_head, viewGroup, false);
        return new MyInfoHeadViewHolder(inflate);
    }

    /**
     * Runs on every bind and ignores the user1 argument: all text comes from the primary user,
     * fetched again on each call. Fresh listeners and Rx subscriptions are created each time, and
     * each subscription writes into the holder used by this bind.
     */
    @Override
    protected void onBindViewHolder(MyInfoHeadViewHolder holder, User user1) {
        //用户头部信息设置
        User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
        // Hands the primary user to the shared helper with the avatar, identity icon, name and
        // identity views to fill.
        UISetHelp.userInfoHelp(user, holder.ivMyHeadImage, holder.ivMyIdentityPic, holder.tvMyName, holder.tvMyIdentity);
        //签到
        Module.getIns().getPrimaryUserAction()
                .isQianDao()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Boolean>() {

                    @Override
                    public void success(Boolean integer) throws Exception {
                        // True shows the signed-in label and false shows the prompt to sign in;
                        // observeOn above puts this callback on the main thread, where views may
                        // be touched.
                        if (integer) {
                            holder.tvMyQiandao.setText("已签到");
                        } else {
                            holder.tvMyQiandao.setText("点击签到");
                        }
                    }
                });
        //音乐币
        holder.tvHeadFictitiousMoney.setText(NumberUtil.getNumber(user.getYe(), 1) + "\n音乐币");
        //关注列表
        Module.getIns().getPrimaryUserAction().getMyFollows("0", 1, 100)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Singer>>>() {
                    @Override
                    public void success(ResList<List<Singer>> listResList) throws Exception {
                        // Only totalRecords is used, not the returned list, so the label shows the
                        // full count even though one page of 100 is requested. Type "0" is the
                        // follows query; the fans query below uses "1".
                        holder.tvFollower.setText(NumberUtil.getNumber(listResList.totalRecords,1)+"\n关注");
                    }
                });
        // Cheer count is read from the primary user directly, with no network call, so it shows at
        // once.
        holder.tvCheer.setText(NumberUtil.getNumber(user.getZl(), 1) + "\n助力");
        //粉丝列表
        Module.getIns().getPrimaryUserAction().getMyFollows("1", 1, 20)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<ResList<List<Singer>>>() {
                    @Override
                    public void success(ResList<List<Singer>> list) throws Exception {
                        // Only the total matters here, so the smaller page size of 20 does not
                        // change the label.
                        holder.tvFans.setText(NumberUtil.getNumber(list.totalRecords,1)+"\n粉丝");
                    }
                });

        //头部跳转点击事件
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // One shared listener dispatches by identity of the clicked view; a view that
                // matches none of the branches does nothing.
                if (view.equals(holder.ivMyHeadImage)) {
                    mUIHelper.toMyInfo();
                } else if (view.equals(holder.rlMyQiandao)) {
                    // The check-in label is passed along so the helper has the view to act on
                    // after the tap.
                    mUIHelper.toQiandao(holder.tvMyQiandao);
                } else if (view.equals(holder.tvHeadFictitiousMoney)) {
                    mUIHelper.toFictitiousMoney();
                } else if (view.equals(holder.tvFollower)) {
                    mUIHelper.toFollowingList();
                } else if (view.equals(holder.tvCheer)) {
                    mUIHelper.toCheerList();
                } else if (view.equals(holder.tvFans)) {
                    mUIHelper.toFansList();
                }
            }
        };
        holder.ivMyHeadImage.setOnClickListener(onClickListener);
        holder.rlMyQiandao.setOnClickListener(onClickListener);
        holder.tvHeadFictitiousMoney.setOnClickListener(onClickListener);
        holder.tvFollower.setOnClickListener(onClickListener);
        holder.tvCheer.setOnClickListener(onClickListener);
        holder.tvFans.setOnClickListener(onClickListener);
        // Rebinds both pager pages, so their badges and the unread message count are fetched again
        // whenever the header is bound.
        holder.myPageAdapter.notifyDataSetChanged();
    }

    /**
     * Non-static so the constructor can read the outer binder's mUIHelper. It holds every header
     * view plus the pager adapter it creates for its own ViewPager2.
     */
    public class MyInfoHeadViewHolder extends RecyclerView.ViewHolder {
        //头部信息
        public RelativeLayout rlHeadMyInfo;
        public SelectableRoundedImageView ivMyHeadImage;
        public ImageView ivMyIdentityPic;
        public TextView tvMyName;
        public TextView tvMyInfo;
        public TextView tvMyIdentity;
        public RelativeLayout rlMyQiandao;
        public ImageView ivMyQiandao;
        public TextView tvMyQiandao;
        public TextView tvHeadFictitiousMoney;
        public TextView tvFollower;
        public TextView tvCheer;
        public TextView tvFans;
        public ViewPager2 vp2MyList;
        public ImageView ivIndicatorOne;
        public ImageView ivIndicatorTwo;
        public TextView tvMyInfoZiliao;
        public MyInfoHeadVpPageAdapter myPageAdapter;

        public MyInfoHeadViewHolder(@NonNull View itemView) {
            super(itemView);
            rlHeadMyInfo = itemView.findViewById(R.id.rl_head_my_info);
            ivMyHeadImage = itemView.findViewById(R.id.iv_my_head_image);
            ivMyIdentityPic = itemView.findViewById(R.id.iv_my_identity_pic);
            tvMyName = itemView.findViewById(R.id.tv_my_name);
            // tvMyInfo and tvMyInfoZiliao look up the same id, while the identity label passed to
            // the helper comes from tv_my_info.
            tvMyInfo = itemView.findViewById(R.id.tv_my_info_ziliao);
            tvMyIdentity = itemView.findViewById(R.id.tv_my_info);
            rlMyQiandao = itemView.findViewById(R.id.rl_my_qiandao);
            ivMyQiandao = itemView.findViewById(R.id.iv_my_qiandao);
            tvMyQiandao = itemView.findViewById(R.id.tv_my_qiandao);
            tvHeadFictitiousMoney = itemView.findViewById(R.id.tv_head_fictitious_money);
            tvFollower = itemView.findViewById(R.id.tv_follower);
            tvCheer = itemView.findViewById(R.id.tv_cheer);
            tvFans = itemView.findViewById(R.id.tv_fans);
            vp2MyList = itemView.findViewById(R.id.vp2_my_list);
            ivIndicatorOne = itemView.findViewById(R.id.iv_indicator_one);
            ivIndicatorTwo = itemView.findViewById(R.id.iv_indicator_two);
            tvMyInfoZiliao = itemView.findViewById(R.id.tv_my_info_ziliao);
            //viewpager相关设置
            myPageAdapter = new MyInfoHeadVpPageAdapter();
            // Copies the helper once. A later setHelper on the binder does not reach this adapter,
            // so that call must come before holders are created.
            myPageAdapter.setHelper(mUIHelper);
            vp2MyList.setAdapter(myPageAdapter);
            vp2MyList.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // Position 0 gives the first indicator shape_indicator and the second
                    // shape_indicator_hot, and any other position swaps them. With two pages,
                    // position 1 is the only other case.
                    if (position == 0) {
                        ivIndicatorOne.setImageResource(R.drawable.shape_indicator);
                        ivIndicatorTwo.setImageResource(R.drawable.shape_indicator_hot);
                    } else {
                        ivIndicatorOne.setImageResource(R.drawable.shape_indicator_hot);
                        ivIndicatorTwo.setImageResource(R.drawable.shape_indicator);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // Dragging the pager turns off the enclosing swipe-to-refresh so its pull
                    // gesture does not compete with the horizontal drag, and settling turns it
                    // back on. The IDLE state changes nothing.
                    if (state == ViewPager2.SCROLL_STATE_DRAGGING) {
                        mUIHelper.showSwipeRefreshEnable(false);
                    } else if (state == ViewPager2.SCROLL_STATE_SETTLING) {
                        mUIHelper.showSwipeRefreshEnable(true);
                    }
                }
            });
        }
    }

    /**
     * Caches page one's views: eight tappable tiles with their icons, and three count badges that
     * setPageOne fills in.
     */
    public static class PageOneViewHoler extends RecyclerView.ViewHolder {
        public LinearLayout llOne;
        public RelativeLayout rlInfoClassMessage;
        public ImageView ivInfoClassMessage;
        public RelativeLayout rlInfoClassMusic;
        public ImageView ivInfoClassMusic;
        public RelativeLayout rlInfoClassArtist;
        public ImageView ivInfoClassArtist;
        public RelativeLayout rlInfoClassTQ;
        public ImageView ivInfoClassTQ;
        public RelativeLayout rlInfoClassTixian;
        public ImageView ivInfoClassTixian;
        public RelativeLayout rlInfoClassDabang;
        public ImageView ivInfoClassDabang;
        public RelativeLayout rlInfoClassChongzhi;
        public ImageView ivInfoClassChongzhi;
        public RelativeLayout rlInfoClassChoujiang;
        public ImageView ivInfoClassChoujiang;
        public TextView tv_message_count;
        public TextView tv_choujiang_count;
        public TextView tv_music_count;

        public PageOneViewHoler(@NonNull View itemView) {
            super(itemView);
            llOne = itemView.findViewById(R.id.ll_one);
            rlInfoClassMessage = itemView.findViewById(R.id.rl_info_class_message);
            ivInfoClassMessage = itemView.findViewById(R.id.iv_info_class_message);
            rlInfoClassMusic = itemView.findViewById(R.id.rl_info_class_music);
            ivInfoClassMusic = itemView.findViewById(R.id.iv_info_class_music);
            rlInfoClassArtist = itemView.findViewById(R.id.rl_info_class_artist);
            ivInfoClassArtist = itemView.findViewById(R.id.iv_info_class_artist);
            rlInfoClassTQ = itemView.findViewById(R.id.rl_info_class_tq);
            ivInfoClassTQ = itemView.findViewById(R.id.iv_info_class_tq);
            rlInfoClassTixian = itemView.findViewById(R.id.rl_info_class_tixian);
            ivInfoClassTixian = itemView.findViewById(R.id.iv_info_class_tixian);
            rlInfoClassDabang = itemView.findViewById(R.id.rl_info_class_dabang);
            ivInfoClassDabang = itemView.findViewById(R.id.iv_info_class_dabang);
            rlInfoClassChongzhi = itemView.findViewById(R.id.rl_info_class_chongzhi);
            ivInfoClassChongzhi = itemView.findViewById(R.id.iv_info_class_chongzhi);
            rlInfoClassChoujiang = itemView.findViewById(R.id.rl_info_class_choujiang);
            ivInfoClassChoujiang = itemView.findViewById(R.id.iv_info_class_choujiang);
            tv_message_count = itemView.findViewById(R.id.tv_message_count);
            tv_choujiang_count = itemView.findViewById(R.id.tv_choujiang_count);
            tv_music_count = itemView.findViewById(R.id.tv_music_count);
        }
    }

    /**
     * Caches page two's views; four rows get click handlers in setPageTwo.
     */
    public static class PageTwoViewHoler extends RecyclerView.ViewHolder {
        public LinearLayout llOne;
        public RelativeLayout rlInfoClassLianxi;
        public ImageView ivInfoClassLianxi;
        public RelativeLayout rlInfoClassGuanwang;
        public RelativeLayout rl_info_class_banquan;
        public ImageView ivInfoClassGuanwang;
        public RelativeLayout rlInfoClassSetting;

        public PageTwoViewHoler(@NonNull View itemView) {
            super(itemView);
            llOne = itemView.findViewById(R.id.ll_one);
            rlInfoClassLianxi = itemView.findViewById(R.id.rl_info_class_lianxi);
            ivInfoClassLianxi = itemView.findViewById(R.id.iv_info_class_lianxi);
            rlInfoClassGuanwang = itemView.findViewById(R.id.rl_info_class_guanwang);
            rl_info_class_banquan = itemView.findViewById(R.id.rl_info_class_banquan);
            ivInfoClassGuanwang = itemView.findViewById(R.id.iv_info_class_guanwang);
            rlInfoClassSetting = itemView.findViewById(R.id.rl_info_class_setting);

            // Visibility is decided once per holder, at construction, from the primary user's
            // isVIPyyr(). A later change in that flag shows only in a newly created holder.
            if (Module.getIns().getPrimaryUserAction().getmPrimaryUser().isVIPyyr()) {
                rl_info_class_banquan.setVisibility(View.VISIBLE);
            } else {
                rl_info_class_banquan.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Serves exactly two pages. View type equals position, so type 0 inflates page one and type 1
     * inflates page two, which keeps the casts in onBindViewHolder matched to the holder types.
     */
    public static class MyInfoHeadVpPageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        MyActivityUiAction mUIHelper;

        /**
         * Must be called before any tile is tapped, because the page listeners read mUIHelper when
         * they are clicked.
         */
        public void setHelper(MyActivityUiAction mUIHelper) {
            this.mUIHelper = mUIHelper;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
            // Any type other than 0 builds page two.
            if (viewType == 0) {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item2_my_info_class_page1, viewGroup, false);
                return new PageOneViewHoler(inflate);
            } else {
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item2_my_info_class_page2, viewGroup, false);
                return new PageTwoViewHoler(inflate);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds only because getItemViewType returns the position, so changing that
            // mapping means changing these branches too.
            if (position == 0) {
                setPageOne((PageOneViewHoler) viewHolder);
            } else {
                setPageTwo((PageTwoViewHoler) viewHolder);
            }
        }

        /**
         * 第一页数据设置
         */
        private void setPageOne(PageOneViewHoler holer) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each tile has its own branch; the Tixian tile calls showBQ.
                    if (view.equals(holer.rlInfoClassMessage)) {
                        mUIHelper.showMyMessage();
                    } else if (view.equals(holer.rlInfoClassMusic)) {
                        mUIHelper.showMyMusic();
                    } else if (view.equals(holer.rlInfoClassArtist)) {
                        mUIHelper.showArtist();
                    } else if (view.equals(holer.rlInfoClassTQ)) {
                        mUIHelper.showTQ();
                    } else if (view.equals(holer.rlInfoClassTixian)) {
                        mUIHelper.showBQ();
                    } else if (view.equals(holer.rlInfoClassDabang)) {
                        mUIHelper.showDaBang();
                    } else if (view.equals(holer.rlInfoClassChongzhi)) {
                        mUIHelper.showChongZhi();
                    } else if (view.equals(holer.rlInfoClassChoujiang)) {
                        mUIHelper.showChouJiang();
                    }
                }
            };
            holer.rlInfoClassMessage.setOnClickListener(onClickListener);
            holer.rlInfoClassMusic.setOnClickListener(onClickListener);
            holer.rlInfoClassArtist.setOnClickListener(onClickListener);
            holer.rlInfoClassTQ.setOnClickListener(onClickListener);
            holer.rlInfoClassTixian.setOnClickListener(onClickListener);
            holer.rlInfoClassDabang.setOnClickListener(onClickListener);
            holer.rlInfoClassChongzhi.setOnClickListener(onClickListener);
            holer.rlInfoClassChoujiang.setOnClickListener(onClickListener);

            //设置未读消息数量
            Module.getIns().getPrimaryUserAction()
                    .getNotReadMsgCount()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<Integer>() {
                        @Override
                        public void success(Integer integer) throws Exception {
                            // Shows the raw count first and replaces it with "99+" when it is
                            // above 99. For example, 42 shows "42", 99 stays "99" and 150 shows
                            // "99+". On error the badge is reset to "0".
                            holer.tv_message_count.setText(integer + "");
                            if (integer > 99) {
                                holer.tv_message_count.setText("99+");
                            }
                        }

                        @Override
                        public void error(ErrorHintException errorHintException) throws Exception {
                            holer.tv_message_count.setText("0");
                        }
                    });
            //设置抽奖数量
            holer.tv_choujiang_count.setText("" + Module.getIns().getPrimaryUserAction().getmPrimaryUser().getChoujiang());
            // Same cap as the message badge, but read synchronously from the primary user, so 100
            // becomes "99+".
            if (Module.getIns().getPrimaryUserAction().getmPrimaryUser().getChoujiang() > 99) {
                holer.tv_choujiang_count.setText("99+");
            }
            // Requests page 1 with size 5 only to get totalRecords. The badge shows that total,
            // capped at "99+", or "0" on error.
            Module.getIns().getPrimaryUserAction()
                    .getMySongCount(1, 5)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<ResList<List<MyMusic>>>() {
                        @Override
                        public void success(ResList<List<MyMusic>> listResList) throws Exception {
                            // Both callbacks call super first, so MyObserver's own handling runs
                            // before the badge is updated, unlike the unread message observer
                            // above.
                            super.success(listResList);
                            holer.tv_music_count.setText(listResList.totalRecords + "");
                            if (listResList.totalRecords > 99) {
                                holer.tv_music_count.setText("99+");
                            }
                        }

                        @Override
                        public void error(ErrorHintException errorHintException) throws Exception {
                            super.error(errorHintException);
                            holer.tv_music_count.setText("0");
                        }
                    });
        }

        /**
         * 第二页数据设置
         */
        private void setPageTwo(PageTwoViewHoler holer) {
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The banquan row calls showTX. Its listener is set even when the row is GONE,
                    // but then it cannot be tapped.
                    if (view.equals(holer.rlInfoClassGuanwang)) {
                        mUIHelper.showGuanWang();
                    } else if (view.equals(holer.rlInfoClassLianxi)) {
                        mUIHelper.showLianXiWoMen();
                    } else if (view.equals(holer.rl_info_class_banquan)) {
                        mUIHelper.showTX();
                    } else if (view.equals(holer.rlInfoClassSetting)) {
                        mUIHelper.showSetting();
                    }
                }
            };
            holer.rlInfoClassGuanwang.setOnClickListener(onClickListener);
            holer.rlInfoClassLianxi.setOnClickListener(onClickListener);
            holer.rl_info_class_banquan.setOnClickListener(onClickListener);
            holer.rlInfoClassSetting.setOnClickListener(onClickListener);
        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position ties the view types to the two pages, 0 and 1.
            return position;
        }

        @Override
        public int getItemCount() {
            // Fixed at two pages, matching the two indicator images switched in onPageSelected.
            return 2;
        }
    }

    /**
     * Must run before the RecyclerView creates the header holder, since the holder constructor
     * copies this value into its pager adapter; header click listeners read the field at click
     * time.
     */
    public void setHelper(MyActivityUiAction mUIHelper) {
        this.mUIHelper = mUIHelper;
    }
}
