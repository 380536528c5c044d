/*
 * Shows the signed-in musician's status page: the head image and account names, six benefit lines
 * that depend on whether the account type is 1 or 2, and a release button whose text and action
 * follow the account's review and paid flags. Data comes from the shared primary-user action in
 * Module. getData requests the musician info and a user refresh, and each refresh success calls
 * initState, which re-reads the cached primary user. onResume repeats those requests, so the page
 * is rebuilt whenever it returns to the foreground, including after BuyActivity or the edit
 * screen. The release button leads either to a fee dialog that opens BuyActivity or to the upload
 * screen.
 */
package com.talbelix.music.artist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.data.bean.Musician;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.net.request.RequestBean;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.pay.BuyActivity;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.view.HintTwoDialog;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class PublicWorksActivity extends BaseActivity {

    private ToolbarOne toPublicWorks;

    private SelectableRoundedImageView headImageView;
    private TextView tvLoginName;
    private TextView tvNickName;
    private TextView tvReleaseTip;
    private Button btnRelease;

    /**
     * Last musician delivered by a successful info request. It stays null until the first success
     * and is replaced by each later one.
     */
    private Musician music;

    private TextView tvBenefit;
    private TextView tvIncome;

    /**
     * Serves two purposes: the fee notice for reviewed but unpaid accounts and the upload hint for
     * paid accounts.
     */
    private TextView tvRechargeTip;

    /**
     * Only line one differs between the two account types; lines two to six get the same text for
     * both.
     */
    private TextView tvLineOneDes;
    private TextView tvLineTwoDes;
    private TextView tvLineThreeDes;
    private TextView tvLineFourDes;
    private TextView tvLineFiveDes;
    private TextView tvLineSixDes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_public_works);
        // Views must be bound before the back icon is registered and before any request callback
        // writes to them.
        initView();
        registerClickFinish(toPublicWorks.getIvBack());
        getData();
    }

    /**
     * Rebuilds the benefit texts and the release button from the cached primary user, and runs on
     * every user-refresh success.
     */
    private void initState()
    {
        // Declared final because the click listeners below capture it.
        final User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
        // Hidden first so that a state change between refreshes does not leave an old fee notice
        // visible.
        tvRechargeTip.setVisibility(View.INVISIBLE);
        // For any type other than 1 or 2, the benefit texts keep whatever they already show.
        if (user.getYyrType() == 1) {
            tvBenefit.setText("获得音乐人身份");
            tvLineOneDes.setText("发掘潜力音乐人，给优秀作品提供更多机会");
            tvLineTwoDes.setText("亿万级曝光助力歌曲出圈，影响力升级");
            tvLineThreeDes.setText("为音乐人提供全球分发服务，获取海量粉丝");
            tvLineFourDes.setText("全方位扶持音乐人，丰富音乐生态圈");
            tvLineFiveDes.setText("覆盖全国10000+KTV场所，各大平台海量曝光");
            tvLineSixDes.setText("为歌曲量身定制推广服务");
        }else if(user.getYyrType() == 2){
            tvBenefit.setText("获得官方广告合作");
            tvLineOneDes.setText("全方位打造引领音乐的优质音乐人");
            tvLineTwoDes.setText("亿万级曝光助力歌曲出圈，影响力升级");
            tvLineThreeDes.setText("为音乐人提供全球分发服务，获取海量粉丝");
            tvLineFourDes.setText("全方位扶持音乐人，丰富音乐生态圈");
            tvLineFiveDes.setText("覆盖全国10000+KTV场所，各大平台海量曝光");
            tvLineSixDes.setText("为歌曲量身定制推广服务");
        }

        // The branches are tested in order and the first match wins. For example, a reviewed,
        // unpaid account of type 2 gets the fee notice, and a tap opens the dialog with order type
        // 4, amount 2 and vipType 2.
        if ((user.isSHyyr() && !user.isVIPyyr())) {
            btnRelease.setText("缴纳后发布歌曲");
            tvRechargeTip.setVisibility(View.VISIBLE);
            if (user.getYyrType() == 1) {
                tvRechargeTip.setText("音乐人审核已通过，为确保您信息真实有效，请本人支付1元信息核查费。核查无误即可获取作品收益和发布更多作品权限。");
            }else if((user.getYyrType() == 2)){
                tvRechargeTip.setText("音乐人审核已通过，为确保您信息真实有效，请支付2元信息核查费。核查无误即可获取作品收益和发布更多作品权限。");
            }

            // A view holds a single click listener, so this replaces any listener set by an
            // earlier call.
            btnRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (user.getYyrType() == 1) {
                        // Arguments are the message, order type 4, amount 1 and vipType 1, which
                        // selects the personal subject text in showCompanyDialog.
                        showCompanyDialog("音乐人审核已通过，为确保您信息真实有效，请本人支付1元信息核查费。核查无误即可获取作品收益和发布更多作品权限。",4,1,1);
                    }else if((user.getYyrType() == 2)){
                        showCompanyDialog("音乐人审核已通过，为确保您信息真实有效，请支付2元信息核查费。核查无误即可获取作品收益和发布更多作品权限。",4,2,2);
                    }
                }
            });

        } else if (!user.isSHyyr() && user.getShStatus() == 2) {
            btnRelease.setText("平台审核中");
        } else if (user.isSHyyr() && user.isVIPyyr()) {
            btnRelease.setText("上传歌曲");
            tvReleaseTip.setVisibility(View.VISIBLE);
            tvReleaseTip.setText("您已获得6大特权，发布更多歌曲获得更多收益");

            btnRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the cached user's yid and yname. Finishing afterwards means Back from
                    // the upload screen does not return here.
                    JumpActivityHelp.jumpToUploadMusic(PublicWorksActivity.this,user.getYid(),user.getYname());
                    finish();
                }
            });

            tvRechargeTip.setVisibility(View.VISIBLE);
            tvRechargeTip.setText("若传多首作品请登录官网上传");

        }else if(user.getYyrType() == 2)
        {
            btnRelease.setText("平台审核中");
        } else if (user.getYyrType() == 1) {
            //音乐人
            btnRelease.setText("上传歌曲");
            // The release tip is made visible with whatever text it already holds, because no text
            // is set in this branch.
            tvReleaseTip.setVisibility(View.VISIBLE);
            btnRelease.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    JumpActivityHelp.jumpToUploadMusic(PublicWorksActivity.this,user.getYid(),user.getYname());
                    finish();
                }
            });
        }

    }

    /**
     * Binds every view and sets the edit link's listener. It must run before initState or
     * updateView use these fields.
     */
    protected void initView() {
        toPublicWorks = findViewById(R.id.to_public_works);

        headImageView = findViewById(R.id.iv_musician_head_image);
        tvLoginName = findViewById(R.id.tv_musician_info_login_name);
        tvNickName = findViewById(R.id.tv_musician_info_nickname);
        tvReleaseTip = findViewById(R.id.tv_musician_info_release_tip);
        btnRelease = findViewById(R.id.btn_musician_release);

        tvBenefit = findViewById(R.id.tv_musician_info_benefit_one);
        tvIncome = findViewById(R.id.tv_musician_info_benefit_two);

        tvRechargeTip = findViewById(R.id.tv_musician_info_charge_tip);

        // Passes the current musician. Does nothing until the info request has succeeded.
        findViewById(R.id.tv_musician_info_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (music == null) {
                    return;
                }
                Intent intent = new Intent(PublicWorksActivity.this,MusicianInfoActivity.class);
                intent.putExtra("musician",music);
                startActivity(intent);
            }
        });

        tvLineOneDes = findViewById(R.id.tv_line_one_des);
        tvLineTwoDes = findViewById(R.id.tv_line_two_des);
        tvLineThreeDes = findViewById(R.id.tv_line_three_des);
        tvLineFourDes = findViewById(R.id.tv_line_four_des);
        tvLineFiveDes = findViewById(R.id.tv_line_five_des);
        tvLineSixDes = findViewById(R.id.tv_line_six_des);

    }

    /**
     * Starts the musician-info request for the account type and a user refresh. Both complete
     * asynchronously, in either order.
     */
    private void getData() {
        User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
        // The account type picks the endpoint. Any type other than 1 or 2 makes no musician
        // request, so music stays null and the edit link does nothing.
        if (user.getYyrType() == 1) {
            //个人音乐人
            Module.getIns().getPrimaryUserAction().getPersonalMusicianInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<Musician>() {
                        @Override
                        public void success(Musician musician) throws Exception {
                            super.success(musician);
                            // A null result leaves both the views and the stored musician
                            // unchanged.
                            if (musician != null) {
                                updateView(musician);
                                music = musician;
                            }
                        }
                    });
        }else if(user.getYyrType() == 2)
        {
            //企业音乐人
            Module.getIns().getPrimaryUserAction().getCompanyMusicianInfo()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<Musician>() {
                        @Override
                        public void success(Musician musician) throws Exception {
                            super.success(musician);
                            if (musician != null) {
                                updateView(musician);
                                music = musician;
                            }
                        }
                    });
        }


        Module.getIns().getPrimaryUserAction().refreshMyUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<User>() {
                    @Override
                    public void success(User user) throws Exception {
                        // The delivered user is only logged; initState reads the cached primary
                        // user instead.
                        Log.d("users", "user: " + user.toString());
                        initState();
                    }
                });


    }

    /**
     * The head image comes from the musician, while both name lines come from the cached primary
     * user.
     */
    private void updateView(Musician musician) {
        User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
        // Glide shows the launcher icon while loading and again if the load fails.
        Glide.with(headImageView)
                .load(YJUtils.getCompleteURL(musician.getYimg()))
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(headImageView);


        tvLoginName.setText("登录账号：" + user.getUname());
        tvNickName.setText("用户昵称：" + user.getYname());
    }

    /**
     * Builds a payment request from the given order type, amount and vipType, and opens
     * BuyActivity once the user confirms the dialog.
     */
    private void showCompanyDialog(String des,final int buyType,final int money,final int vipType)
    {
        HintTwoDialog dialog = new HintTwoDialog(getActivity(),true,null);
        dialog.setDialog("提示",des,"确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),BuyActivity.class);
                RequestBean requestBean = new RequestBean();
                // The int amount is widened, so 2 becomes 2.0.
                requestBean.setTotalAmount((double) money);
                requestBean.setOrderType(buyType);
                // vipType 1 gets the personal annual-fee subject and body; any other value gets
                // the company text.
                if(vipType == 1)
                {
                    requestBean.setSubject("个人音乐人充值年费");
                    requestBean.setBody("个人音乐人充值年费");
                }else
                {
                    requestBean.setSubject("企业音乐人充值年费");
                    requestBean.setBody("企业音乐人充值年费");
                }
                RequestBean.Extras s = new RequestBean.Extras();
                s.setVipType(vipType);
                // Both id fields in the extras are filled with the string "0".
                s.setBangIDs("0");
                s.setMusicID("0");
                requestBean.setExtras(s);

                intent.putExtra("DATA",requestBean);
                // The amount is sent twice: inside the serialized request and as a separate
                // "money" extra.
                intent.putExtra("money",requestBean.getTotalAmount());
                // Request code 8 identifies this launch if a result is handled.
                startActivityForResult(intent,8);

                // The dialog is dismissed only after BuyActivity has been started.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onResume() {
        // Because getData also runs here, the first launch sends both requests once from onCreate
        // and again from this method.
        super.onResume();
        refreshUserData();
        getData();
    }

    /**
     * Refreshes the user and rebuilds the button state, like the refresh in getData but without
     * logging.
     */
    private void refreshUserData() {
        Module.getIns().getPrimaryUserAction().refreshMyUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<User>() {
                    @Override
                    public void success(User user) throws Exception {
                        initState();
                    }
                });
    }
}
