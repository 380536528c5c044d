/*
 * Shows the primary user's profile and lets the user edit the avatar, name, gender, address,
 * birthday and bio rows. onResume fills the views from the current user and attaches the click
 * handlers. Each text or choice editor first writes its new value into its view and then calls
 * updateInfo, which reads all five editable views and sends them together, so the views are the
 * state shared between the editors. A new avatar goes through PictureSelector, by camera or
 * gallery, to ResultCallback, which previews the local file and hands it to uploadHeadImage.
 */
package com.talbelix.music.my;

import android.app.DatePickerDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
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
import com.talbelix.music.data.bean.User;
import com.talbelix.music.help.ImageLoadHelp;
import com.talbelix.music.social.GlideEngine;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.ChooseGenderDialog;
import com.talbelix.music.ui.view.ChooseGetPicTypeDialog;
import com.talbelix.music.ui.view.HintThreeDialog;
import com.talbelix.music.ui.view.KeyValueItemOne;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talredor.simpleview.SelectableRoundedImageView;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.Calendar;
import java.util.List;

/**
 * Depends on initView running in onCreate before onResume reads the view fields.
 */
public class UpdateMyInfoActivity extends BaseActivity{

    private static final int REQUEST_CODE_CROP = 8;

    private RelativeLayout rlHeadImage;
    private ImageView ivArrow;
    private SelectableRoundedImageView sriHeadImage;
    private KeyValueItemOne kvName, kvGender,kvAddress,kvBirthday,kvIpone;
    private TextView tvTitle;
    private View viewHeng;
    private ToolbarOne toUpdateInfo;
    private RelativeLayout rlSay;
    private TextView tvSay;
    private ChooseGetPicTypeDialog.GetPicType getPicType;

    /**
     * setContentView must come before initView, because findViewById only finds views once the
     * layout is inflated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_my_info);
        initView();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // The user is read again on every resume, so the rows show the stored profile each time
        // the screen returns; the listeners below are also set here, replacing the ones from the
        // previous resume.
        final User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();
        registerClickFinish(toUpdateInfo.getIvBack());
        // Both placeholder and error use the launcher icon, so a missing or failing avatar address
        // still shows an image.
        Glide.with(this).load(user.getUimg()).placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(sriHeadImage);
        kvName.setContent(user.getYname(),"未填写");
        kvAddress.setContent(user.getDiqu(),"未填写");
        kvGender.setContent(user.getXingbie(),"未填写");
        kvBirthday.setContent(user.getShengri(),"未填写");
        tvSay.setText(user.getGexing());
        // kvIpone gets no fallback text and no click listener, so it is display-only on this
        // screen.
        kvIpone.setContent(user.getUname());

        rlHeadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChooseGetPicTypeDialog(UpdateMyInfoActivity.this, new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType tp) {
                        getPicType = tp;
                        // Only Camera and Photos start a picker; any other choice is stored and
                        // nothing else happens.
                        if(tp == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera();
                        } else if(tp == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos();
                        }
                    }
                }).show();
            }
        });


        kvName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final HintThreeDialog hintThreeDialog = new HintThreeDialog(UpdateMyInfoActivity.this,true,null);
                hintThreeDialog.setDialog("请输入昵称", "最多输入15个字", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The view is updated before updateInfo because updateInfo reads the name
                        // back from kvName; the view keeps the entered text even if updateInfo
                        // refuses an empty name.
                        kvName.setContent(hintThreeDialog.getEtContent());
                        updateInfo();
                        hintThreeDialog.dismiss();
                    }
                });
                hintThreeDialog.setMaxInputByte(15);
                // Prefills the dialog with the current name, so editing starts from the existing
                // value.
                hintThreeDialog.setEtContent(kvName.getContent());
                hintThreeDialog.show();
            }
        });



        kvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new ChooseGenderDialog(UpdateMyInfoActivity.this, new ChooseGenderDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGenderDialog.Gender gender) {
                        // The trimmed name becomes the row text, and that text is what updateInfo
                        // sends.
                        kvGender.setContent(gender.getName().trim());
                        updateInfo();
                    }
                }).show();
            }
        });

        kvBirthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showDatePickDialog();
            }
        });

        rlSay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final HintThreeDialog hintThreeDialog = new HintThreeDialog(UpdateMyInfoActivity.this, true, null);
                hintThreeDialog.setDialog("请输入个人简介", "最多输入60个字", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // As with the name, tvSay is set first because updateInfo reads the bio
                        // from tvSay.
                        tvSay.setText(hintThreeDialog.getEtContent());
                        updateInfo();
                        hintThreeDialog.dismiss();
                    }
                });
                hintThreeDialog.setMaxInputByte(60);
                hintThreeDialog.setEtContent(tvSay.getText().toString());
                hintThreeDialog.show();
            }
        });

        kvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the single-string callback is used; its text becomes the address row and is
                // sent, while callback2 does nothing.
                AddressPickerHelp addressPickerHelp = new AddressPickerHelp();
                addressPickerHelp.showAddressPick(getContext(), new AddressPickerHelp.Callback() {
                    @Override
                    public void callback(String str) {
                        kvAddress.setContent(str);
                        updateInfo();
                    }

                    @Override
                    public void callback2(String province, String city, String area) {

                    }
                });
            }
        });

    }

    private void showAddressPick(){

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Gallery picking is held to exactly one image (min and max of one, single mode with direct
     * return), with cropping and compression on; the result reaches a new ResultCallback.
     */
    private void jumpToPhotos() {
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .isMaxSelectEnabledMask(true)// 选择数到了时，备选View是否显示蒙层
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .closeAndroidQChangeWH(true)//如果裁剪出来的是黑屏可以关掉这个开关
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)// 指定横竖屏
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isEnableCrop(true)// 是否裁剪
                .isCamera(false)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .isCompress(true)// 是否压缩
                .compressQuality(70)// 图片压缩后输出质量 0~ 100
                .synOrAsy(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new ResultCallback());
    }

    /**
     * Shares the crop, compress and single-mode settings with the gallery path but sets no quality
     * or grid options, and reports to the same kind of ResultCallback.
     */
    private void jumpToCamera() {
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)//单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isEnableCrop(true)// 是否裁剪
                .isCompress(true)// 是否压缩
                .synOrAsy(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(new ResultCallback());
    }


    /**
     * Turns a picked image into a local preview and then an upload; cancelling does nothing, so
     * the old avatar stays.
     */
    class ResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Reads only the first item, which matches the single-image settings of both pickers.
            LocalMedia localMedia = result.get(0);
            String path = null;
            // Picks one file path in order of preference: the compressed file if compression ran,
            // else the Android Q copy path if present, else the raw path; an uncompressed image
            // with no Q path uses getPath.
            if (localMedia.isCompressed()){
                path = localMedia.getCompressPath();
            }else if (localMedia.getAndroidQToPath() != null) {
                path = localMedia.getAndroidQToPath();
            }else {
                path = localMedia.getPath();
            }

            // Shows the local file at once, before the upload finishes; on success uploadHeadImage
            // loads the returned value over it.
            Glide.with(getContext()).load(path).centerCrop().into(sriHeadImage);
            // The loading dialog is passed on so the upload callbacks can dismiss it on both
            // success and error.
            final LoadingDialog loadingDialog = new LoadingDialog(getContext(),false,null);
            loadingDialog.show("正在上传头像");
            uploadHeadImage(path,loadingDialog);
        }

        @Override
        public void onCancel() {
        }
    }


    /**
     * Uploads the chosen file and reports the outcome with a toast; failure leaves the local
     * preview in the avatar view.
     */
    private void uploadHeadImage(String path, final LoadingDialog loadingDialog){
        Module.getIns().getPrimaryUserAction().updateHeadImage(path)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void success(String val) throws Exception {
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(UpdateMyInfoActivity.this,"上传成功");
                        // The string the upload emits is loaded as the new avatar.
                        ImageLoadHelp.loadImage(val,sriHeadImage);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // The base class handling runs first, then this screen's dialog and toast.
                        super.error(e);
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(UpdateMyInfoActivity.this,"上传失败");
                    }
                });

    }



    /**
     * Opens a date picker starting on today and writes the picked day into the birthday row as
     * year-month-day with two-digit month and day.
     */
    protected void showDatePickDialog() {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String for_year = "" + year;
                String for_month = "";
                // DatePicker months are zero-based, so the shown month is month + 1 and needs a
                // leading zero only below 9: month 8 gives "09", month 9 gives "10".
                if (month < 9) {
                    for_month = "0" + (month + 1);
                } else {
                    for_month = "" + (month + 1);
                }
                String for_day = "";
                // Days are one-based, so dayOfMonth 5 gives "05" and 10 stays "10".
                if (dayOfMonth < 10) {
                    for_day = "0" + dayOfMonth;
                } else {
                    for_day = "" + dayOfMonth;
                }
                kvBirthday.setContent(for_year + "-" + for_month + "-" + for_day);
                updateInfo();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // Capping the picker at the current time stops birthdays in the future.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }



    /**
     * Binds every field from the layout; all later code assumes these are non-null.
     */
    private void initView() {
        rlHeadImage = findViewById(R.id.rl_head_image);
        ivArrow = findViewById(R.id.iv_arrow);
        sriHeadImage = findViewById(R.id.sri_head_image);
        kvName = findViewById(R.id.kv_name);
        kvGender = findViewById(R.id.kv_gender);
        kvAddress = findViewById(R.id.kv_address);
        kvBirthday = findViewById(R.id.kv_birthday);
        tvTitle = findViewById(R.id.tv_title);
        viewHeng = findViewById(R.id.view_heng);
        kvIpone = findViewById(R.id.kv_ipone);
        toUpdateInfo = findViewById(R.id.to_update_info);
        rlSay = findViewById(R.id.rl_say);
        tvSay = findViewById(R.id.tv_say);
    }

    /**
     * Sends the whole editable profile, read from the views rather than from the stored user, so
     * every edit also resends the unchanged fields.
     */
    private void updateInfo(){
        // An empty name blocks the request with a toast and no network call; the other fields may
        // be empty.
        if(TextUtils.isEmpty(kvName.getContent())){
            ToastManage.getInstance().showToast(this,"请填写昵称");
            return;
        }
        final LoadingDialog loadingDialog = new LoadingDialog(this,false,null);
        loadingDialog.setMtvHint("正在更新资料");
        loadingDialog.show();
        // Field order is name, gender, address, birthday, bio.
        Module.getIns().getPrimaryUserAction().updateUserInfo(kvName.getContent(), kvGender.getContent(), kvAddress.getContent(), kvBirthday.getContent(), tvSay.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Object>() {
                    @Override
                    public void complete() {
                        // Starts refreshMyUserInfo without observing it, so its outcome is not
                        // reported here; the dialog and toast follow regardless.
                        Module.getIns().getPrimaryUserAction().refreshMyUserInfo().subscribe();
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(UpdateMyInfoActivity.this,"更新成功");
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                        // On failure the rows keep the new values even though the server did not
                        // take them, until the next resume reloads the user.
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(UpdateMyInfoActivity.this,"更新失败");
                    }
                });
    }

}
