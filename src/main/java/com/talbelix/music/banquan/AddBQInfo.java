package com.talbelix.music.banquan;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.talbelix.music.my.AddressPickerHelp;
import com.talbelix.music.social.GlideEngine;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.ChooseGenderDialog;
import com.talbelix.music.ui.view.ChooseGetPicTypeDialog;
import com.talbelix.music.ui.view.ChooseIdTypeDialog;
import com.talbelix.music.ui.view.KeyValueItemOne;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class AddBQInfo extends BaseActivity {


    private ToolbarOne toUploadMusic;
    private LinearLayout llContent;
    private EditText etAlbumName;
    private KeyValueItemOne kvGender;
    /**
     * Passed as the camera file name and cleared by each gallery launcher;
     * CompanyImageResultCallback prefers it as the displayed file name.
     */
    private String filename;
    private KeyValueItemOne kvIdType;
    private EditText etIdNum;
    private KeyValueItemOne kvAddress;
    private EditText etLianxiPhone;
    private EditText etEmail;
    private TextView tvUploadMusic;
    private TextView tvUploadMusicFilepath;
    private ImageView ivUploadMusic;
    private ImageView ivUploadMusic2;
    private TextView tvZsType;
    private TextView tvCommit;


    /**
     * Written only by CompanyImageResultCallback; commit does not read it.
     */
    private LocalMedia imageFile;
    /**
     * Picture that commit requires and uploads by its cropped path; set by both
     * Image1ResultCallback and Image2ResultCallback.
     */
    private LocalMedia image1;

    /**
     * Region codes filled by the address picker's callback2 and sent with the request exactly as
     * received.
     */
    String provinceCode;
    String cityCode;
    String districtCode;
    /**
     * Chosen ID type from the dialog; commit sends its getID() value while the view only shows its
     * name.
     */
    ChooseIdTypeDialog.IDType type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_b_q_info);
        // Must run after setContentView and before any listener is registered, because every
        // listener below uses the fields it assigns.
        initView();

        registerClickFinish(toUploadMusic.getIvBack());
        kvGender.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseGenderDialog(AddBQInfo.this, new ChooseGenderDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGenderDialog.Gender gender) {
                        // The trimmed label stored here is what commit later reads to decide the
                        // gender code.
                        kvGender.setContent(gender.getName().trim());
                    }
                }).show();
            }
        });
        kvIdType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseIdTypeDialog(AddBQInfo.this, new ChooseIdTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseIdTypeDialog.IDType t) {
                        type = t;
                        kvIdType.setContent(t.getName().trim());
                    }
                }).show();
            }
        });

        kvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(kvAddress);//隐藏键盘
                AddressPickerHelp addressPickerHelp = new AddressPickerHelp();
                // callback gives the readable text that commit checks for emptiness, and callback2
                // gives the codes that are submitted; the two are stored separately.
                addressPickerHelp.showAddressPick(getContext(), new AddressPickerHelp.Callback() {
                    @Override
                    public void callback(String s) {
                        kvAddress.setContent(s);

                    }

                    @Override
                    public void callback2(String provinceCode, String cityCode, String districtCode) {
                        AddBQInfo.this.provinceCode = provinceCode;
                        AddBQInfo.this.cityCode = cityCode;
                        AddBQInfo.this.districtCode = districtCode;
                    }
                });
            }
        });

        ivUploadMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseGetPicTypeDialog(AddBQInfo.this, new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType type) {
                        // Camera and gallery both report to Image1ResultCallback, so the preview
                        // lands in ivUploadMusic whichever source is chosen.
                        if (type == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera(new Image1ResultCallback());

                        } else if (type == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos(new Image1ResultCallback());

                        }
                    }
                }).show();
            }
        });
        ivUploadMusic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseGetPicTypeDialog(AddBQInfo.this, new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType type) {
                        if (type == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            // This second picture slot uses the *2 launchers and
                            // Image2ResultCallback, which previews into ivUploadMusic2.
                            jumpToCamera2(new Image2ResultCallback());

                        } else if (type == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos2(new Image2ResultCallback());

                        }
                    }
                }).show();
            }
        });

        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(llContent);//隐藏键盘

            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Checks run in form order and stop at the first empty field so only one toast shows at a
     * time; the picture is checked last.
     */
    private void commit() {
        if (TextUtils.isEmpty(etAlbumName.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入版权人姓名");
            return;
        }
        if (TextUtils.isEmpty(kvGender.getContent().trim())) {
            ToastManage.getInstance().showToast(this, "请选择性别");
            return;
        }
        if (TextUtils.isEmpty(kvIdType.getContent().trim())) {
            ToastManage.getInstance().showToast(this, "请选择证件类型");
            return;
        }
        if (TextUtils.isEmpty(etIdNum.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入证件号码");
            return;
        }
        if (TextUtils.isEmpty(kvAddress.getContent().trim())) {
            ToastManage.getInstance().showToast(this, "请选择地区");
            return;
        }
        if (TextUtils.isEmpty(etLianxiPhone.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请填写联系电话");
            return;
        }
        if (TextUtils.isEmpty(etEmail.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请填写电子邮箱");
            return;
        }
        if (image1 == null) {
            ToastManage.getInstance().showToast(this, "请选择图片");
            return;
        }
        // The dialog is shown only after every check passes; both observer branches dismiss it, so
        // it never stays on screen after a reply.
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
        loadingDialog.show("正在提交");

        // Values are read and trimmed again at send time. Gender is mapped to 2 when the label
        // equals "男" and to 1 for any other label. The ID type's getID() and the picture's cropped
        // path are passed alongside the region codes.
        Module.getIns().getBqAction().registerUser(
                etAlbumName.getText().toString().trim(),
                1001,
                etLianxiPhone.getText().toString().trim(),
                etEmail.getText().toString().trim(),
                kvGender.getContent().equals("男") ? 2 : 1
                , type.getID(),
                etIdNum.getText().toString().trim(),
                image1.getCutPath(),
                provinceCode,
                cityCode,
                districtCode
        )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    // setResult comes before finish so the caller receives RESULT_OK. The toast
                    // uses the application context, which outlives this activity once it finishes.
                    @Override
                    public void onSuccess(String data) {
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(getApplicationContext(), "提交成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    // On failure the form stays open with its entered values, so the user can
                    // correct them and submit again.
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(getApplicationContext(), e.getErrorText());

                    }
                });
    }

    private void initView() {
        toUploadMusic = findViewById(R.id.to_upload_music);
        llContent = findViewById(R.id.ll_content);
        etAlbumName = findViewById(R.id.et_album_name);
        kvGender = findViewById(R.id.kv_gender);
        kvIdType = findViewById(R.id.kv_id_type);
        etIdNum = findViewById(R.id.et_id_num);
        kvAddress = findViewById(R.id.kv_address);
        etLianxiPhone = findViewById(R.id.et_lianxi_phone);
        etEmail = findViewById(R.id.et_email);
        tvUploadMusic = findViewById(R.id.tv_upload_music);
        tvUploadMusicFilepath = findViewById(R.id.tv_upload_music_filepath);
        ivUploadMusic = findViewById(R.id.iv_upload_music);
        ivUploadMusic2 = findViewById(R.id.iv_upload_music_2);
        tvZsType = findViewById(R.id.tv_zs_type);
        tvCommit = findViewById(R.id.tv_commit);
    }

    /**
     * Opens the camera for one image with a fixed 16:9 crop. Compression skips files under 100 KB,
     * and the result goes to the given listener.
     */
    private void jumpToCamera(OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .cameraFileName(filename)
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCompress(true)
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .synOrAsy(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(resultCallbackListener);

    }


    /**
     * filename is cleared first so a later result name is taken from the media paths. The gallery
     * allows exactly one image, cropping with no fixed ratio, compression at quality 70, and no
     * camera entry inside the picker.
     */
    private void jumpToPhotos(OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        filename = null;
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .closeAndroidQChangeWH(true) //某些相机在拍照时会出现宽度和高度颠倒的问题，开启后自动纠正宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)
                .isEnableCrop(true)// 是否裁剪
                .isCamera(false)
                .isZoomAnim(true)
                .isCompress(true)
                .compressQuality(70)
                .synOrAsy(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(resultCallbackListener);
    }


    /**
     * Same configuration as jumpToCamera, but with a caller-supplied listener meant for the second
     * picture slot.
     */
    private void jumpToCamera2(OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .cameraFileName(filename)
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCompress(true)
                .withAspectRatio(16, 9)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .synOrAsy(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(resultCallbackListener);

    }


    /**
     * Same configuration as jumpToPhotos, including clearing filename, for the second picture
     * slot.
     */
    private void jumpToPhotos2(OnResultCallbackListener<LocalMedia> resultCallbackListener) {
        filename = null;
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .isMaxSelectEnabledMask(true) // 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .closeAndroidQChangeWH(true) //某些相机在拍照时会出现宽度和高度颠倒的问题，开启后自动纠正宽高
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)// 多选 or 单选
                .isSingleDirectReturn(true)
                .isEnableCrop(true)// 是否裁剪
                .isCamera(false)
                .isZoomAnim(true)
                .isCompress(true)
                .compressQuality(70)
                .synOrAsy(false)
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(resultCallbackListener);
    }

    /**
     * Stores the chosen file and shows a short name for it in tvUploadMusicFilepath.
     */
    class CompanyImageResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Single selection mode returns one item, so only index 0 is read; an empty list would
            // throw IndexOutOfBoundsException.
            imageFile = result.get(0);
            // The name comes from the first source that is not empty: filename, then the last
            // segment of realPath, path, or androidQToPath, and otherwise a fixed label. For
            // example, "/sdcard/DCIM/a.jpg" gives "a.jpg"; a path with no '/' gives lastIndexOf -1
            // + 1 = 0, which keeps the whole string.
            String path = !TextUtils.isEmpty(filename) ? filename : !TextUtils.isEmpty(imageFile.getRealPath()) ? imageFile.getRealPath().substring(imageFile.getRealPath().lastIndexOf("/") + 1) : !TextUtils.isEmpty(imageFile.getPath()) ? imageFile.getPath().substring(imageFile.getPath().lastIndexOf("/") + 1) : !TextUtils.isEmpty(imageFile.getAndroidQToPath()) ? imageFile.getAndroidQToPath().substring(imageFile.getAndroidQToPath().lastIndexOf("/") + 1) : "已选择";
            tvUploadMusicFilepath.setText(path);


        }


        /**
         * Cancelling changes nothing, so any earlier selection and its shown name remain.
         */
        @Override
        public void onCancel() {

        }
    }


    class Image1ResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            image1 = result.get(0);
            // Previews the cropped file with 10 px rounded corners; commit uploads this same cut
            // path.
            Glide.with((Context) getContext()).load(image1.getCutPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(ivUploadMusic);
        }


        /**
         * Cancelling keeps the previous picture and its preview.
         */
        @Override
        public void onCancel() {

        }
    }

    class Image2ResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Takes the first result and previews its cropped file in the second image view.
            image1 = result.get(0);
            Glide.with((Context) getContext()).load(image1.getCutPath()).apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(ivUploadMusic2);
        }

        /**
         * Cancelling leaves the current selection as it was.
         */
        @Override
        public void onCancel() {

        }
    }
}
