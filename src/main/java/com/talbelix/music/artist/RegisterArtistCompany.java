/*
 * Collects a company's registration details on one screen and uploads them through the
 * register-artist action. These are the company name, the legal representative's name, ID number
 * and phone, an SMS verification code, an organisation code, two ID-card photos, a
 * business-licence photo and a bank account. onCreate binds the views through initView and
 * attaches every listener. The send-code button calls sendCode, which keeps the server-returned
 * code and the phone it was sent to in phoneCode and codePhone. The three image slots open a
 * camera-or-gallery dialog whose PictureSelector results fill image1, image2 and companyImage.
 * commit checks every field against this shared state in a fixed order and only then submits.
 */
package com.talbelix.music.artist;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.social.GlideEngine;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.ChooseGetPicTypeDialog;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talbelix.music.utils.IDCardUtil;
import com.talbelix.music.utils.PhoneFormatCheckUtils;
import com.talredor.simpleview.SendCodeView;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

/**
 * registerClickFinish, hideKeyboard, getActivity and getContext are called unqualified, so they
 * are inherited through BaseActivity.
 */
public class RegisterArtistCompany extends BaseActivity {

    private EditText etCompanyName;
    private EditText etCompanyMasterName;
    private EditText etCompanyMasterIdentityId;
    private EditText etCompanyMasterPhone;
    private TextView tvSendCodeName;
    private EditText etCode;
    /**
     * The code uses three states of this view: setNormal at start-up, setSendSuccess once a code
     * arrives, and setSendFail after a local check or the request fails.
     */
    private SendCodeView tvSendCode;
    private EditText etCompanyId;
    private TextView tvUpdateIdPicName;
    private LinearLayout llIdImageLayout;
    private ImageView ivCompanyMasterIdentity1;
    private ImageView ivCompanyMasterIdentity2;
    private TextView tvCompanyCard;
    private ImageView ivCompanyCardAdd;
    /**
     * Holds only a display name for the chosen licence image; commit never reads it and uploads
     * companyImage's cut path instead.
     */
    private EditText etCompanyCardImagepath;
    private EditText etCompanyBankCardId;
    private EditText etCompanyBankName;
    private EditText etCompanyBankMasterName;
    private TextView tvCommit;
    private ToolbarOne toCommpanyArtist;
    private LinearLayout llContent;
    private CheckBox cbIsRead;
    private TextView tvXieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_regiser_artist_company);
        initView();
        registerClickFinish(toCommpanyArtist.getIvBack());
        // Every path through onClickGetCode either ends in setSendFail or hands off to sendCode,
        // whose success and error handlers set the final state.
        tvSendCode.setNormal();
        tvSendCode.setCallBack(new SendCodeView.CallBack() {
            @Override
            public void onClickGetCode() {
                // Emptiness is tested before format so the user gets the more specific message.
                // The raw text is checked untrimmed here, while sendCode stores a trimmed copy in
                // codePhone for the comparison in commit.
                if (TextUtils.isEmpty(etCompanyMasterPhone.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "请输入手机号码");
                    tvSendCode.setSendFail();
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etCompanyMasterPhone.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "手机号码格式有误");
                    tvSendCode.setSendFail();
                } else {
                    sendCode(etCompanyMasterPhone.getText().toString());
                }
            }
        });
        // Both ID-card slots use the camera2/photos2 variants, which crop at 16:9; only the
        // callback differs, filling image1 here and image2 in the next listener.
        ivCompanyMasterIdentity1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog reports Camera or Photos, and any other value starts nothing.
                new ChooseGetPicTypeDialog(RegisterArtistCompany.this, new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType getPicType) {
                        if (getPicType == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera2(new Image1ResultCallback());
                        } else if (getPicType == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos2(new Image1ResultCallback());
                        }
                    }
                }).show();

            }
        });
        ivCompanyMasterIdentity2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChooseGetPicTypeDialog(RegisterArtistCompany.this, new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType getPicType) {
                        if (getPicType == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera2(new Image2ResultCallback());
                        } else if (getPicType == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos2(new Image2ResultCallback());
                        }
                    }
                }).show();

            }
        });
        // The licence slot uses the unsuffixed variants, which set no crop ratio and also set or
        // clear filename for CompanyImageResultCallback.
        ivCompanyCardAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChooseGetPicTypeDialog(RegisterArtistCompany.this, new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType getPicType) {
                        if (getPicType == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera(new CompanyImageResultCallback());
                        } else if (getPicType == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos(new CompanyImageResultCallback());
                        }
                    }
                }).show();

            }
        });
        // Tapping the background container hides the soft keyboard.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(llContent);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        // Passes the user-agreement page address to JumpActivityHelp.jumpToWeb when the agreement
        // line itself is tapped.
        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                JumpActivityHelp.jumpToWeb(getContext(),
                        "https://www.musicapp.example/user_agreement.html");
            }
        });
    }
    /**
     * Checks fields from top to bottom and stops at the first failure with a toast, so each tap
     * shows at most one message. Text is trimmed first, so whitespace-only input counts as empty.
     * Nothing is sent until every check passes.
     */
    private void commit(){
        if (TextUtils.isEmpty(etCompanyName.getText().toString().trim())){
            ToastManage.getInstance().showToast(this,"请输入企业名称");
            return;
        }
        if (TextUtils.isEmpty(etCompanyMasterName.getText().toString().trim())){
            ToastManage.getInstance().showToast(this,"请输入法人姓名");
            return;
        }
        // There is no separate emptiness check for the ID number; IDCardUtil.isIDCard alone
        // decides whether it is accepted.
        if (!IDCardUtil.isIDCard(etCompanyMasterIdentityId.getText().toString().trim())){
            ToastManage.getInstance().showToast(this,"请输入合法身份证号");
            return;
        }
        if (TextUtils.isEmpty(etCompanyMasterPhone.getText().toString().trim())){
            ToastManage.getInstance().showToast(this,"请输入手机号码");
            return;
        }
        // phoneCode stays null until a sendCode request succeeds, so this stops a submit before
        // any code was received.
        if (TextUtils.isEmpty(phoneCode)){
            ToastManage.getInstance().showToast(this,"请发送验证码");
            return;
        }
        if (TextUtils.isEmpty(etCode.getText().toString().trim())){
            ToastManage.getInstance().showToast(this,"请输入验证码");
            return;
        }
        // The typed code must equal the one returned by sendCode, and the phone field must still
        // hold the number the code went to. Example: a code is sent to number A and the field is
        // then changed to number B. codePhone no longer matches, so the entry is refused even with
        // the right code.
        if (!phoneCode.equals(etCode.getText().toString().trim())
                || !etCompanyMasterPhone.getText().toString().trim().equals(codePhone)){
            ToastManage.getInstance().showToast(this,"请输入正确的验证码");
            return;
        }
        if (TextUtils.isEmpty(etCompanyId.getText().toString().trim())){
            ToastManage.getInstance().showToast(this,"请输入组织结构代码");
            return;
        }
        // getCutPath is tested as well as the object because every picker crops, and the cropped
        // file is what gets uploaded.
        if (image1 == null || TextUtils.isEmpty(image1.getCutPath())){
            ToastManage.getInstance().showToast(this,"请选择身份证正面");
            return;
        }
        if (image2 == null || TextUtils.isEmpty(image2.getCutPath())){
            ToastManage.getInstance().showToast(this,"请选择身份证背面");
            return;
        }
        if (companyImage == null || TextUtils.isEmpty(companyImage.getCutPath())){
            ToastManage.getInstance().showToast(this,"请选择营业执照");
            return;
        }
        if (TextUtils.isEmpty(etCompanyBankCardId.getText().toString().trim())){
            ToastManage.getInstance().showToast(this,"请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(etCompanyBankName.getText().toString().trim())){
            ToastManage.getInstance().showToast(this,"请输入开户行");
            return;
        }
        if (TextUtils.isEmpty(etCompanyBankMasterName.getText().toString().trim())){
            ToastManage.getInstance().showToast(this,"请输入开户名称");
            return;
        }
        if (!cbIsRead.isChecked()){
            ToastManage.getInstance().showToast(this,"请阅读并同意相关协议");
            return;
        }
        LoadingDialog loadingDialog = new LoadingDialog(this,false,null);
        loadingDialog.show("正在提交");
        // Sends the trimmed text fields and the three cropped-image paths in the order
        // registerCompany takes them. Results are observed on the main thread because the handlers
        // touch the dialog and the activity.
        Module.getIns().getRegisterArtistAction().registerCompany(etCompanyName.getText().toString().trim()
                ,etCompanyMasterName.getText().toString().trim()
                ,etCompanyMasterIdentityId.getText().toString().trim()
                ,etCompanyMasterPhone.getText().toString().trim()
                ,etCompanyId.getText().toString().trim()
                ,image1.getCutPath()
                ,image2.getCutPath()
                ,companyImage.getCutPath()
                ,etCompanyBankCardId.getText().toString().trim()
                ,etCompanyBankName.getText().toString().trim()
                ,etCompanyBankMasterName.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void complete() {
                        // On completion the dialog text changes to a success message and stays up
                        // for 2000 ms. After that the dialog is dismissed, the observer disposed
                        // and the activity finished.
                        loadingDialog.setMtvHint("提交成功");
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                dispose();
                                finish();
                            }
                        },2000);

                    }

                    @Override
                    public void error(ErrorHintException error) throws Exception {
                        // On error the dialog is removed and a generic failure toast is shown,
                        // leaving the form filled in so the user can submit again.
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(RegisterArtistCompany.this,"提交失败");
                    }
                });
    }
    /**
     * Code returned by the last successful send-code request; commit compares the user's entry
     * against it.
     */
    private String phoneCode;
    /**
     * Trimmed phone number that phoneCode was sent to, so commit can tell whether the phone field
     * changed afterwards.
     */
    private String codePhone;
    /**
     * Requests a code for masterPhone and records the code and number only on success. A failed
     * send leaves any earlier phoneCode and codePhone in place.
     */
    private void sendCode(String masterPhone) {
        Module.getIns().getOtherAction().sendPhoneCode(masterPhone).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void success(String code) throws Exception {
                        phoneCode = code;
                        codePhone = masterPhone.trim();
                        tvSendCode.setSendSuccess();
                    }

                    @Override
                    public void error(ErrorHintException error) throws Exception {
                        Toast.makeText(getActivity(),"发送失败，请重试",Toast.LENGTH_SHORT).show();
                        tvSendCode.setSendFail();
                    }
                });
    }
    /**
     * Binds every view by id and builds the agreement line. It must run before onCreate attaches
     * listeners, since those dereference these fields.
     */
    private void initView(){
        etCompanyName = findViewById(R.id.et_company_name);
        etCompanyMasterName = findViewById(R.id.et_company_master_name);
        etCompanyMasterIdentityId = findViewById(R.id.et_company_master_identity_id);
        etCompanyMasterPhone = findViewById(R.id.et_company_master_phone);
        tvSendCodeName = findViewById(R.id.tv_send_code_name);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        etCompanyId = findViewById(R.id.et_company_id);
        tvUpdateIdPicName = findViewById(R.id.tv_update_id_pic_name);
        llIdImageLayout = findViewById(R.id.ll_id_image_layout);
        ivCompanyMasterIdentity1 = findViewById(R.id.iv_company_master_identity_1);
        ivCompanyMasterIdentity2 = findViewById(R.id.iv_company_master_identity_2);
        tvCompanyCard = findViewById(R.id.tv_company_card);
        etCompanyCardImagepath = findViewById(R.id.et_company_card_imagepath);
        ivCompanyCardAdd = findViewById(R.id.iv_company_card_add);
        etCompanyBankCardId = findViewById(R.id.et_company_bank_card_id);
        etCompanyBankName = findViewById(R.id.et_company_bank_name);
        etCompanyBankMasterName = findViewById(R.id.et_company_bank_master_name);
        tvCommit = findViewById(R.id.tv_commitdddd);
        toCommpanyArtist = findViewById(R.id.to_commpany_artist);
        llContent = findViewById(R.id.ll_content);
        cbIsRead = findViewById(R.id.cb_isRead);
        tvXieyi = findViewById(R.id.tv_xieyi);
        SpannableStringBuilder spb = new SpannableStringBuilder();
        // the span 7..21 covers the bracketed agreement title
        spb.append("我已阅读并同意《悦听音乐版权推广服务协议》");
        // The span opens the same agreement page; updateDrawState draws it in the app colour with
        // no underline.
        spb.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpActivityHelp.jumpToWeb(getContext(),
                        "https://www.musicapp.example/user_agreement.html");
            }
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.appColor));
                ds.setUnderlineText(false);
            }
        },7,21,0);
        // LinkMovementMethod is what lets the ClickableSpan receive touches; without it the span
        // would only be coloured.
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());
        tvXieyi.setText(spb, TextView.BufferType.SPANNABLE);
    }

    /**
     * Camera file name shared by the pickers and CompanyImageResultCallback. jumpToCamera sets a
     * fresh one and jumpToPhotos clears it to null. The callback shows it as the licence name when
     * it is non-empty.
     */
    String filename;
    private void jumpToCamera(OnResultCallbackListener resultCallbackListener){
        // The name is the current millisecond time plus ".jpg", e.g. 1700000000000.jpg, and that
        // same string is later shown as the licence file name.
        filename = System.currentTimeMillis() + ".jpg";
        // Single-shot camera capture that returns straight to the listener after cropping and
        // compressing the photo.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .cameraFileName(filename) // 自定义拍照保存文件名
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .synOrAsy(false)//同步true或异步false 压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(resultCallbackListener);
    }
    /**
     * Same camera flow as jumpToCamera but cropped at 16:9 for the ID-card photos. It does not
     * assign filename, so it passes whatever value the field currently holds.
     */
    private void jumpToCamera2(OnResultCallbackListener resultCallbackListener){
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .cameraFileName(filename) // 自定义拍照保存文件名
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)// 是否裁剪 true or false
                .isCompress(true)// 是否压缩 true or false
                .withAspectRatio(16, 9)// int 裁剪比例 16:9
                .synOrAsy(false)//同步true或异步false 压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(resultCallbackListener);
    }
    /**
     * Gallery picker for exactly one image with no in-grid camera button, cropped and compressed
     * at quality 70. Clearing filename first makes CompanyImageResultCallback take the display
     * name from the picked file's own path.
     */
    private void jumpToPhotos(OnResultCallbackListener resultCallbackListener){
        filename = null;
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())// 动态自定义相册主题
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .closeAndroidQChangeWH(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isSingleDirectReturn(true)
                .isEnableCrop(true)// 是否裁剪 true or false
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isCompress(true)// 是否压缩 true or false
                .compressQuality(70)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)//同步true或异步false 压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(resultCallbackListener);
    }
    /**
     * Gallery variant for the ID-card photos: the same settings as jumpToPhotos plus a 16:9 crop,
     * with filename left untouched.
     */
    private void jumpToPhotos2(OnResultCallbackListener resultCallbackListener){
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())// 动态自定义相册主题
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)// 每行显示个数 int
                .closeAndroidQChangeWH(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)// 单选
                .isSingleDirectReturn(true)
                .isEnableCrop(true)// 是否裁剪 true or false
                .withAspectRatio(16, 9)// int 裁剪比例 16:9
                .isCamera(false)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .isCompress(true)// 是否压缩 true or false
                .compressQuality(70)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)//同步true或异步false 压缩
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(resultCallbackListener);
    }
    /**
     * Latest picks for the ID front, ID back and licence; each is null until chosen, and a new
     * pick replaces the old one.
     */
    private LocalMedia image1;
    private LocalMedia image2;
    private LocalMedia companyImage;
    /**
     * Stores the first item, the only one under single selection, as the ID front. It then
     * previews the cropped file with corners rounded by 10 px.
     */
    class Image1ResultCallback implements OnResultCallbackListener<LocalMedia>{

        @Override
        public void onResult(List<LocalMedia> result) {
            image1 = result.get(0);
            Glide.with(getContext()).load(image1.getCutPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(ivCompanyMasterIdentity1);
        }

        /**
         * Cancelling the picker keeps any earlier image1 and its preview.
         */
        @Override
        public void onCancel() {

        }
    }
    /**
     * Works like Image1ResultCallback, but for image2 and the second preview.
     */
    class Image2ResultCallback implements OnResultCallbackListener<LocalMedia>{

        @Override
        public void onResult(List<LocalMedia> result) {
            image2 = result.get(0);
            Glide.with(getContext()).load(image2.getCutPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(ivCompanyMasterIdentity2);
        }

        @Override
        public void onCancel() {

        }
    }
    /**
     * Keeps the licence pick and, instead of a preview, writes a display name into
     * etCompanyCardImagepath.
     */
    class CompanyImageResultCallback implements OnResultCallbackListener<LocalMedia>{
        @Override
        public void onResult(List<LocalMedia> result) {
            companyImage = result.get(0);
            String fileName;
            // The name comes from the first non-empty source in order: the camera filename, then
            // the last path segment of the real path, the path or the Android Q path, then a fixed
            // placeholder. Example: the real path /storage/emulated/0/Pictures/a.jpg gives a.jpg.
            // A path with no slash makes lastIndexOf return -1, so substring(0) keeps the whole
            // string.
            if (!TextUtils.isEmpty(filename)){
                fileName = filename;
            }else if (!TextUtils.isEmpty(companyImage.getRealPath())){
                fileName = companyImage.getRealPath().substring(companyImage.getRealPath().lastIndexOf("/")+1);
            }else if (!TextUtils.isEmpty(companyImage.getPath())){
                fileName = companyImage.getPath().substring(companyImage.getPath().lastIndexOf("/")+1);
            }else if (!TextUtils.isEmpty(companyImage.getAndroidQToPath())){
                fileName = companyImage.getAndroidQToPath().substring(companyImage.getAndroidQToPath().lastIndexOf("/")+1);
            }else {
                fileName = "已选择";
            }
            etCompanyCardImagepath.setText(fileName);

        }

        /**
         * companyImage and the shown name stay as they were when the picker is cancelled.
         */
        @Override
        public void onCancel() {

        }
    }


}
