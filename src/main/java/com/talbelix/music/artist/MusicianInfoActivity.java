/*
 * Shows the read-only profile of the logged-in musician. Profile fields come from the Musician
 * parcelable passed in the Intent under "musician", and account fields (type, VIP state, phone)
 * come from the primary user. updateView chooses the layout from getYyrType: 1 shows the personal
 * sections and 2 the company sections through switchMusicianType, and then fills that branch's
 * views. For any other value, no visibility is changed and no field is filled. The singer type
 * name is looked up asynchronously by matching the musician's getTid against a fetched type list.
 */
package com.talbelix.music.artist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.data.bean.Musician;
import com.talbelix.music.data.bean.SingerType;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.util.DateUtil;
import com.talbelix.music.util.YJUtils;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MusicianInfoActivity extends BaseActivity {

    private ToolbarOne toolbarOne;
    private TextView tvMusicianType;
    private SelectableRoundedImageView headImage;
    private TextView tvSingerName;
    private TextView tvSingerType;
    private TextView tvSingerDescription;
    private TextView tvVipExpireDate;
    private TextView tvRealName;
    private TextView tvCardType;
    private TextView tvIDCardNo;
    private TextView tvRegisterPhone;
    private TextView tvBankCardNo;
    private TextView tvBankName;
    private TextView tvBankUserName;
    private LinearLayout llPersonalMusicianInfo;
    private LinearLayout llPersonalMusicianRealInfo;
    private LinearLayout llExpireDate;
    private LinearLayout llCompanyMusicianInfo;
    private LinearLayout llCompanyMusicianLegalPersonInfo;
    private TextView tvMusicianCompanyType;//企业音乐人显示
    private ImageView imgBusinessLicense;//营业执照 企业音乐人显示
    private TextView tvCompanyName;//企业名称 企业音乐人显示
    private TextView tvAgencyCode;//组织机构代码 企业音乐人显示
    private TextView tvCompanyVipExpireDate;//会员到期时间 企业音乐人显示
    private TextView tvCompanyRealName;//企业法人姓名 企业音乐人显示
    private TextView tvCompanyCardType;//企业法人证件类型 企业音乐人显示
    private TextView tvCompanyIDCardNo;//企业法人证件编号 企业音乐人显示
    private TextView tvCompanyPhoneNo;//注册手机号码 企业音乐人显示
    private TextView tvCompanyBankCardNo;//银行卡号 企业音乐人显示
    private TextView tvCompanyBankName;//开户行 企业音乐人显示
    private TextView tvCompanyUserBankName;//企业法人开户名
    private LinearLayout llCompanyExpireDate;
    private Musician musician;

    /**
     * musician must be read from the Intent, and initView must run, before updateView, because
     * updateView dereferences both the parcelable and the view fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_musician_info);
        musician = getIntent().getParcelableExtra("musician");
        initView();
        registerClickFinish(toolbarOne.getIvBack());
        updateView(musician);

    }
    private void initView() {
        toolbarOne = findViewById(R.id.to_public_works);
        tvMusicianType = findViewById(R.id.tv_musician_vip_type);
        headImage = findViewById(R.id.iv_musician_head_image);
        tvSingerName = findViewById(R.id.tv_musician_singer_name);
        tvSingerType = findViewById(R.id.tv_musician_singer_type);
        tvSingerDescription = findViewById(R.id.tv_musician_singer_description);
        tvVipExpireDate = findViewById(R.id.tv_musician_expire_date);
        tvRealName = findViewById(R.id.tv_musician_real_name);
        tvCardType = findViewById(R.id.tv_musician_card_type);
        tvIDCardNo = findViewById(R.id.tv_musician_card_num);
        tvRegisterPhone = findViewById(R.id.tv_musician_phone);
        tvBankCardNo = findViewById(R.id.tv_musician_bank_card_num);
        tvBankName = findViewById(R.id.tv_musician_bank_name);
        tvBankUserName = findViewById(R.id.tv_musician_bank_user_name);
        llPersonalMusicianInfo = findViewById(R.id.ll_musician_personal_info);
        llPersonalMusicianRealInfo = findViewById(R.id.ll_musician_real_info);
        llExpireDate = findViewById(R.id.ll_musician_expire_date);
        llCompanyMusicianInfo = findViewById(R.id.ll_musician_company_info);
        llCompanyMusicianLegalPersonInfo = findViewById(R.id.ll_musician_legal_person_info);
        tvMusicianCompanyType = findViewById(R.id.tv_musician_company_vip_type);
        imgBusinessLicense = findViewById(R.id.iv_musician_company_business_license);
        tvCompanyName = findViewById(R.id.tv_musician_company_name);
        tvAgencyCode = findViewById(R.id.tv_musician_agency_code);
        tvCompanyVipExpireDate = findViewById(R.id.tv_musician_company_expire_date);
        tvCompanyRealName = findViewById(R.id.tv_musician_company_real_name);
        tvCompanyCardType = findViewById(R.id.tv_musician_company_card_type);
        tvCompanyIDCardNo = findViewById(R.id.tv_musician_company_card_num);
        tvCompanyPhoneNo = findViewById(R.id.tv_musician_company_phone);
        tvCompanyBankCardNo = findViewById(R.id.tv_musician_company_bank_card_num);
        tvCompanyBankName = findViewById(R.id.tv_musician_company_bank_name);
        tvCompanyUserBankName = findViewById(R.id.tv_musician_company_bank_user_name);
        llCompanyExpireDate = findViewById(R.id.ll_musician_company_expire_date);

    }

    private void updateView(Musician musician) {
        // The branch depends on the logged-in user's getYyrType, not on any field of the passed
        // Musician. Both must therefore describe the same account for the shown data to fit
        // together.
        User primaryUser = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
        if(primaryUser.getYyrType() == 1) {
            //个人音乐人认证
            switchMusicianType(1);
            tvMusicianType.setText(primaryUser.getYinyueren());
            toolbarOne.getTvTitle().setText("音乐人信息");
            // The image path goes through YJUtils.getCompleteURL before loading. Glide is tied to
            // the headImage view, and the launcher icon serves as both placeholder and error
            // image.
            Glide.with(headImage).load(YJUtils.getCompleteURL(musician.getYimg())).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(headImage);
            tvSingerName.setText(musician.getNmane());//歌手名字

            // The type label stays as set in the layout until this request returns. If no type id
            // matches getTid, it is never changed.
            Module.getIns().getOtherAction().getSingerType()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MyObserver<List<SingerType>>() {
                        @Override
                        public void success(List<SingerType> singerTypes) throws Exception {
                            super.success(singerTypes);
                            if(singerTypes != null && singerTypes.size() > 0) {
                                for (SingerType singerType: singerTypes) {
                                    // Ids are compared with == and the loop stops at the first
                                    // match. For example, getTid 3 shows the name of the first
                                    // type whose getId is 3.
                                    if(singerType.getId() == musician.getTid()) {
                                        tvSingerType.setText(singerType.getFname());
                                        break;
                                    }
                                }
                            }
                        }
                    });

            tvSingerDescription.setText(musician.getJianjie());//歌手简介
            //如果是VIP账户
            if(primaryUser.isSHyyr() && primaryUser.isVIPyyr()) {
                llExpireDate.setVisibility(View.VISIBLE);
                tvVipExpireDate.setText(DateUtil.getTimeLongToDate(primaryUser.getVipTime()+""));//VIP到期时间
            } else {
                llExpireDate.setVisibility(View.GONE);
            }
            tvRealName.setText(musician.getRealname());//个人音乐人真实姓名
            tvIDCardNo.setText(musician.getSfz());//个人音乐人证件编号
            // The registration phone row shows the user's getUname, not a Musician field.
            tvRegisterPhone.setText(primaryUser.getUname());//注册手机
            tvBankCardNo.setText(musician.getCid());//收款银行卡号
            tvBankName.setText(musician.getKaihuhang());//开户行
            //开户名
            if(!TextUtils.isEmpty(musician.getKaihuming())) {
                tvBankUserName.setText(musician.getKaihuming());
            } else {
                tvBankUserName.setText(musician.getRealname());
            }
        } else if(primaryUser.getYyrType() == 2) {
            //企业音乐人认证
            switchMusicianType(2);
            tvMusicianCompanyType.setText(primaryUser.getYinyueren());
            toolbarOne.getTvTitle().setText("企业音乐人");
            // The company branch loads the license image with Glide tied to the activity, using
            // the same URL completion and fallback icon as the personal avatar.
            Glide.with(this).load(YJUtils.getCompleteURL(musician.getZhizhao())).error(R.mipmap.ic_launcher).placeholder(R.mipmap.ic_launcher).into(imgBusinessLicense);//营业执照照片
            tvCompanyName.setText(musician.getGname());//企业名称
            tvAgencyCode.setText(musician.getQydaima());//组织机构代码
            //如果是VIP企业音乐人
            if(primaryUser.isSHyyr() && primaryUser.isVIPyyr()) {
                llCompanyExpireDate.setVisibility(View.VISIBLE);
                tvCompanyVipExpireDate.setText(DateUtil.getTimeLongToDate(primaryUser.getVipTime()+""));//VIP到期时间
            } else {
                llCompanyExpireDate.setVisibility(View.GONE);
            }
            tvCompanyRealName.setText(musician.getFname());//企业音乐人 法人信息
            tvCompanyIDCardNo.setText(musician.getFsfz());//法人证件编号
            tvCompanyPhoneNo.setText(primaryUser.getUname());//注册手机号码
            tvCompanyBankCardNo.setText(musician.getYhcard());//银行卡号
            tvCompanyBankName.setText(musician.getKaihuhang());//开户行
            //开户名
            if(!TextUtils.isEmpty(musician.getKaihuming())) {
                tvCompanyUserBankName.setText(musician.getKaihuming());
            } else {
                tvCompanyUserBankName.setText(musician.getFname());
            }
        }
    }

    /**
     * Toggles only the four container layouts. The two checks are independent, so any typeId other
     * than 1 or 2 leaves visibility as the layout defines it. The expiry rows are handled
     * separately in updateView.
     */
    private void switchMusicianType(int typeId) {
        //1是个人音乐人
        if(typeId == 1) {
            llPersonalMusicianInfo.setVisibility(View.VISIBLE);
            llPersonalMusicianRealInfo.setVisibility(View.VISIBLE);
            llCompanyMusicianInfo.setVisibility(View.GONE);
            llCompanyMusicianLegalPersonInfo.setVisibility(View.GONE);
        }
        //2是企业音乐人
        if(typeId == 2) {
            llPersonalMusicianInfo.setVisibility(View.GONE);
            llPersonalMusicianRealInfo.setVisibility(View.GONE);
            llCompanyMusicianInfo.setVisibility(View.VISIBLE);
            llCompanyMusicianLegalPersonInfo.setVisibility(View.VISIBLE);
        }
    }
}
