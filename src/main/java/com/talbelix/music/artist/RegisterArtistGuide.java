/*
 * Guides a user toward registering as a musician and sends them on once they already have a
 * status. onCreate binds the views, wires the toolbar back icon and requests the banner once.
 * Every onResume restarts banner rotation (once a banner has loaded) and fetches fresh user info
 * on the main thread. A positive status jumps to the publish-works page and closes this screen;
 * otherwise both register buttons are shown. The shared bannerHelper stays null until the banner
 * arrives, so onResume and onPause guard it. The remaining helpers show review-pending or fee-due
 * states and build an annual-fee payment request for BuyActivity.
 */
package com.talbelix.music.artist;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.banner.BannerHelper;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.bean.model.Banner;
import com.talbelix.music.data.net.request.RequestBean;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.pay.BuyActivity;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintTwoDialog;
import com.talredor.simpleview.ToolbarOne;
import com.talredor.simpleview.convenientbanner.ConvenientBanner;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @header Register singer
 * */
public class RegisterArtistGuide extends BaseActivity  {
    private ToolbarOne toRegisterArtist;
    private TextView tvCompanyArtistPersonRegister;
    private TextView tvArtistPersonRegister;
    private ConvenientBanner cbBanner;
    /**
     * Assigned only in the banner success callback, so it is null before the banner response
     * arrives or when the request fails.
     */
    BannerHelper bannerHelper;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_artist_guide);

        // Must run before registerClickFinish, because toRegisterArtist stays null until
        // findViewById assigns it.
        initView();
        registerClickFinish(toRegisterArtist.getIvBack());
        // The banner is requested once per creation, while user data is refetched on every resume.
        getBannerData();
    }

    /**
     * set up UI state
     * */
    private void setUI(User user) {
        // Any status above zero leaves for the publish-works page, and finish() keeps this guide
        // off the back stack; zero or negative shows the register options.
        if (user.getShStatus()>0){
            //Navigate to the distribution page
            JumpActivityHelp.jumpToPublicWorks(RegisterArtistGuide.this);
            finish();
        }else {
            notArtist();
        }
    }


    /**
     * Reads the cached primary user instead of refetching. A dialog appears only when the review
     * flag is set and the VIP flag is not: type 1 asks for 50 with vipType 1, type 2 asks for 100
     * with vipType 2, and any other type shows nothing.
     */
    private void setUI2(){
        User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
        if (user.isSHyyr()&& !user.isVIPyyr()&&user.getYyrType()==1){
            //for individuals
            showCompanyDialog("个人音乐人审核通过，请充值年费50元。充值成功后可以上传作品",4,50,1);
        }else if (user.isSHyyr()&& !user.isVIPyyr()&&user.getYyrType()==2){
            //for companies
            showCompanyDialog("企业音乐人审核通过，请充值年费100元。充值成功后可以上传作品",4,100,2);
        }
    }

    /**
     * On confirm, builds a RequestBean from the arguments. For example, (text, 4, 50, 1) gives
     * totalAmount 50.0, orderType 4, the personal subject and body, and extras with vipType 1 and
     * bangIDs and musicID set to "0". It then opens BuyActivity with request code 8.
     */
    private void showCompanyDialog(String text,int buyType,int money,int vipType){
        HintTwoDialog hintTwoDialog = new HintTwoDialog(getActivity(), true, null);
        hintTwoDialog.setDialog("提示", text, "确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(getContext(), BuyActivity.class);
                RequestBean requestBean = new RequestBean();
                requestBean.setTotalAmount((double) money);
                requestBean.setOrderType(buyType);
                if (vipType==1){
                    requestBean.setSubject("个人音乐人充值年费");
                    requestBean.setBody("个人音乐人充值年费");
                }else {
                    requestBean.setSubject("企业音乐人充值年费");
                    requestBean.setBody("企业音乐人充值年费");
                }
                RequestBean.Extras extras = new RequestBean.Extras();
                extras.setVipType(vipType);
                extras.setBangIDs("0");
                extras.setMusicID("0");
                requestBean.setExtras(extras);
                intent.putExtra("DATA", requestBean);
                // The amount is passed twice: inside the bean under "DATA" and as a plain double
                // under "money".
                intent.putExtra("money", requestBean.getTotalAmount());
                startActivityForResult(intent, 8);

                // The dialog closes only after BuyActivity has been launched.
                hintTwoDialog.dismiss();
            }
        });
        hintTwoDialog.show();
    }

    /**
     * Review passed, the annual fee still has to be paid
     * */
    private void notSh(User  user){
        // Shows only the button that matches the musician type and makes it open the fee dialog; a
        // type other than 1 or 2 leaves both views unchanged.
        if (user.getYyrType()==1){
            //for individuals
            tvCompanyArtistPersonRegister.setVisibility(View.GONE);
            tvArtistPersonRegister.setVisibility(View.VISIBLE);
            tvArtistPersonRegister.setText("个人音乐人审核通过，请充值");
            tvArtistPersonRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    showCompanyDialog("个人音乐人审核通过，请充值年费50元。充值成功后可以上传作品",4,50,1);

                }
            });

        }else if (user.getYyrType()==2){
            //for companies
            tvArtistPersonRegister.setVisibility(View.GONE);
            tvCompanyArtistPersonRegister.setVisibility(View.VISIBLE);
            tvCompanyArtistPersonRegister.setText("企业音乐人审核通过，请充值");
            tvCompanyArtistPersonRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCompanyDialog("企业音乐人审核通过，请充值年费100元。充值成功后可以上传作品",4,100,2);
                }
            });
        }
    }


    /**
     * Review-pending state. For personal musicians the button becomes a cancel action, while the
     * company branch only changes visibility and text.
     */
    private void isSh(User user){
        if (user.getYyrType()==1){
            tvCompanyArtistPersonRegister.setVisibility(View.GONE);
            tvArtistPersonRegister.setVisibility(View.VISIBLE);
            tvArtistPersonRegister.setText("个人音乐人正在审核，请等待");
            tvArtistPersonRegister.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //cancel registration
                    Module.getIns().getPrimaryUserAction().deleteMusician()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new MyObserver<BCResult<String>>() {
                                @Override
                                public void success(BCResult<String> data) throws Exception {
                                    super.success(data);
                                    // Only code 200 counts as a cancelled registration; any other
                                    // code shows the server's msg as a toast.
                                    if (data.code==200){
                                        //go to the musician search page
                                        Intent intent = new Intent(getContext(), SearchSingerActivity.class);
                                        intent.putExtra("singer_search_type", 2);
                                        startActivity(intent);
                                        // The label is reset here, because the visible view keeps
                                        // the pending text until the next resume refreshes it.
                                        tvArtistPersonRegister.setText("个人音乐人注册");
                                    }else {
                                        ToastManage.getInstance().showToast(getApplicationContext(),data.msg);
                                    }
                                }
                            });
                }
            });

        }else if (user.getYyrType()==2){
            tvArtistPersonRegister.setVisibility(View.GONE);
            tvCompanyArtistPersonRegister.setVisibility(View.VISIBLE);
            tvCompanyArtistPersonRegister.setText("企业音乐人正在审核，请等待");
        }
    }

    /**
     * 未认证
     * */
    private void notArtist(){
        // getData calls this on every resume. setOnClickListener replaces the earlier listener, so
        // repeated calls do not stack handlers.
        tvCompanyArtistPersonRegister.setVisibility(View.VISIBLE);
        tvCompanyArtistPersonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Company registration has its own screen, while personal registration starts from
                // the singer search with type 2.
                JumpActivityHelp.jumpToRegisterArtistCompany(getActivity());
            }
        });
        tvArtistPersonRegister.setVisibility(View.VISIBLE);
        tvArtistPersonRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //go to the musician search page
                Intent intent = new Intent(getContext(), SearchSingerActivity.class);
                intent.putExtra("singer_search_type", 2);
                startActivity(intent);


            }
        });
    }

    private void getBannerData() {
        // The empty error override means a failed request leaves bannerHelper null, so onResume
        // and onPause skip the banner.
        Module.getIns().getOtherAction().getBanner(2)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Banner>() {
                    @Override
                    public void success(Banner banner) throws Exception {
                        // Created on the main thread because of observeOn above, and it is only
                        // started or stopped later through setBanner.
                        bannerHelper=new BannerHelper(cbBanner,banner);
                    }
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                    }
                });
    }

    /**
     * init
     */
    private void initView() {
        cbBanner = findViewById(R.id.cb_banner);
        tvCompanyArtistPersonRegister = findViewById(R.id.tv_company_artist_person_register);
        tvArtistPersonRegister = findViewById(R.id.tv_artist_person_register);
        toRegisterArtist = findViewById(R.id.to_register_artist);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The guard is needed because the first onResume usually runs before the banner response
        // arrives.
        if (bannerHelper != null) {
            bannerHelper.setBanner(true);
        }
        // Refetching on each resume lets the screen reroute after the user returns from
        // registration, search or payment.
        getData();
    }

    //Determine the user type
    private void getData() {
        Module.getIns().getPrimaryUserAction().refreshMyUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<User>() {
                    @Override
                    public void success(User user) throws Exception {
                        // Routing always uses the fresh server copy, not the cached primary user
                        // that setUI2 reads.
                        setUI(user);
                    }
                });
    }


    @Override
    public void onPause() {
        super.onPause();
        if (bannerHelper != null) {
            // Rotation is stopped while the screen is hidden and resumed in onResume.
            bannerHelper.setBanner(false);

        }
    }

}
