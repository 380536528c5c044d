/*
 * Collects a singer name, avatar image, singer type and description, then creates the singer on
 * the server once it confirms the name is not taken. Tapping the avatar opens a camera-or-gallery
 * dialog. The picked, cropped image is shown and uploaded at once, and a good upload stores the
 * returned URL in singerAvatarUrl. Tapping the type field loads the type list into a ListDialog
 * and stores the chosen id in singerTypeId. commit reads both fields, so the upload must have
 * answered and a type must be picked before creation can start. The create button is disabled
 * while requests run and re-enabled on each failure path.
 */
package com.talbelix.music.artist;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.SingerType;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.social.GlideEngine;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.ChooseGetPicTypeDialog;
import com.talbelix.music.ui.view.ListDialog;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class CreateSingerActivity extends BaseActivity {

    private ToolbarOne toolbarOne;
    private EditText etSingerName;
    private ImageView ivSinger;
    private TextView tvSingerType;
    private EditText etSingerDescription;
    private TextView tvCreate;
    //歌手头像URL
    private String singerAvatarUrl;
    //上传头像使用的参数
    LocalMedia headImage;
    //歌手类别id
    private int singerTypeId = 0;

    /**
     * initView must run before registerClickFinish and clickListener, because both dereference the
     * view fields it assigns and would otherwise hit null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_singer);

        initView();
        registerClickFinish(toolbarOne.getIvBack());
        clickListener();
    }

    /**
     * Checks the name, then the avatar URL, then the type id, then the description, and stops at
     * the first one that fails with a toast. Only after that does it search for the name with
     * searchSinger2, and it calls createSinger2 only when the search finds nothing. Example: with
     * a name and an avatar but singerTypeId still 0, only the type toast appears and no request is
     * sent.
     */
    private void commit() {
        final String singerName = etSingerName.getText().toString().trim();
        if(TextUtils.isEmpty(singerName)) {
            ToastManage.getInstance().showToast(this, "请输入音乐人名");
            return;
        }
        // singerAvatarUrl is set only from a successful upload response in
        // HeadImageResultCallback, so a picked image whose upload has not answered yet still fails
        // this check.
        if(TextUtils.isEmpty(singerAvatarUrl)) {
            ToastManage.getInstance().showToast(this, "请选择歌手头像");
            return;
        }
        // The ListDialog callback is the only place that assigns singerTypeId, so a value of 0
        // means no type has been chosen yet.
        if(singerTypeId == 0) {
            ToastManage.getInstance().showToast(this, "请选择歌手类别");
            return;
        }
        final String singerDescription = etSingerDescription.getText().toString().trim();
        if(TextUtils.isEmpty(singerDescription)) {
            ToastManage.getInstance().showToast(this, "请输入个人简介");
            return;
        }
        //获取登录的用户
        final User user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();

        // Disabling the button stops a second tap from starting a parallel search and create.
        // Every path that ends without closing the screen enables it again.
        tvCreate.setEnabled(false);
        Module.getIns().getOtherAction().searchSinger2(singerName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Singer>>() {
                    @Override
                    public void success(List<Singer> singerList) throws Exception {
                        // Any non-empty search result counts as a duplicate, whichever singer
                        // matched, and the user has to enter another name.
                        if(singerList != null && singerList.size() > 0) {
                            ToastManage.getInstance().showToast(CreateSingerActivity.this, "该歌手名已存在，请重新输入");
                            tvCreate.setEnabled(true);
                        } else {
                            // companyId stays null unless getYyrType returns 2; in that case
                            // getYid is sent. The type id is sent as text, so 3 becomes "3", and
                            // the fourth argument is always an empty string.
                            String companyId = null;
                            if(user.getYyrType() == 2) {
                                //获取公司id
                                companyId = user.getYid();
                            }
                            // The loading dialog is dismissed in both complete and error, so it
                            // cannot stay on screen after the create request ends.
                            final LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
                            loadingDialog.show("正在提交歌手");
                            //开始创建
                            Module.getIns().getOtherAction().createSinger2(singerName, singerDescription, singerAvatarUrl, "", companyId, singerTypeId+"")
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new MyObserver<String>(){
                                        @Override
                                        public void complete() {
                                            super.complete();
                                            loadingDialog.dismiss();
                                            ToastManage.getInstance().showToast(getApplicationContext(), "创建成功");
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finish();
                                                }
                                            }, 1000);
                                        }

                                        @Override
                                        public void error(ErrorHintException e) throws Exception {
                                            super.error(e);
                                            loadingDialog.dismiss();
                                            ToastManage.getInstance().showToast(getApplicationContext(), "创建失败");
                                            tvCreate.setEnabled(true);
                                        }
                                    });
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // A failed name search only re-enables the button. Unlike the create error
                        // handler, it does not call super.error.
                        tvCreate.setEnabled(true);
                    }
                });
    }

    private void initView() {
        toolbarOne = findViewById(R.id.tl_create_singer);
        etSingerName = findViewById(R.id.et_singer_name);
        ivSinger = findViewById(R.id.iv_singer_image);
        tvSingerType = findViewById(R.id.tv_singer_type);
        etSingerDescription = findViewById(R.id.et_person_say_value);
        tvCreate = findViewById(R.id.tv_create);
    }

    private void clickListener() {
        ivSinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same result callback type serves both sources, so the camera and the gallery
                // update the preview and the upload in the same way.
                ChooseGetPicTypeDialog chooseGetPicTypeDialog = new ChooseGetPicTypeDialog(getContext(), new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType type) {
                        if (type == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera(new HeadImageResultCallback());
                        } else if (type == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos(new HeadImageResultCallback());
                        }
                    }
                });
                chooseGetPicTypeDialog.show();
            }
        });

        tvSingerType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new dialog and a new getSingerType request are made on every tap. The dialog
                // is shown at once and filled when the list arrives on the main thread. A null or
                // empty list leaves it without data.
                final ListDialog listDialog = new ListDialog(CreateSingerActivity.this, true, null);
                Module.getIns().getOtherAction().getSingerType()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver<List<SingerType>>(){
                            @Override
                            public void success(List<SingerType> singerTypes) throws Exception {
                                super.success(singerTypes);
                                if(singerTypes != null && singerTypes.size() > 0) {
                                    listDialog.setDialogData(singerTypes);
                                }
                            }
                        });
                listDialog.setDialogCallback(new ListDialog.SelectCallback() {
                    @Override
                    public void onClick(String keyword, int id) {
                        // The shown label and the stored id both come from the chosen row, so the
                        // text and the id sent by commit stay in step.
                        tvSingerType.setText(keyword);
                        //获取id之后需要的操作
                        singerTypeId = id;
                        listDialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });

        tvCreate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Opens the camera for one image, then crops and compresses it with minimumCompressSize 100.
     * The picker delivers the result to callback.
     */
    private void jumpToCamera(OnResultCallbackListener callback){
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(false)
                .minimumCompressSize(100)
                .forResult(callback);
    }

    /**
     * Opens the gallery for exactly one image in a four-column grid, with no camera tile. The
     * image is cropped and compressed at quality 70, and the result goes to callback.
     */
    private void jumpToPhotos(OnResultCallbackListener callback){
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .isMaxSelectEnabledMask(true)
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .closeAndroidQChangeWH(true)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCamera(false)
                .isZoomAnim(true)
                .isCompress(true)
                .compressQuality(70)
                .synOrAsy(false)
                .minimumCompressSize(100)
                .forResult(callback);
    }

    /**
     * Receives the picked image, shows it rounded in ivSinger, and uploads it as the singer
     * avatar.
     */
    class HeadImageResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> list) {
            // Both pickers are set to single selection, so the first item is the chosen image.
            headImage = list.get(0);
            ivSinger.setScaleType(ImageView.ScaleType.FIT_XY);
            // getCutPath is used because cropping is enabled in both pickers. The preview
            // therefore shows the cropped file, the same file that is uploaded below.
            Glide.with(getContext()).load(headImage.getCutPath()).centerCrop().apply(RequestOptions.bitmapTransform(new RoundedCorners(10))).into(ivSinger);

            File file = new File(headImage.getCutPath());
            // The cropped file is sent as a multipart part named "file" with media type image/jpg,
            // whatever its real format.
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

            // This has no observeOn. A failed upload is ignored and leaves any earlier
            // singerAvatarUrl as it was, and commit then uses that earlier URL.
            Module.getIns().getAPI().uploadImage(part).subscribe(new Consumer<BCResult<String>>() {
                @Override
                public void accept(BCResult<String> result) throws Exception {
                    // Only a 200 code with non-empty data replaces singerAvatarUrl. Any other
                    // response leaves the previous value in place.
                    if(result.code == 200 && !TextUtils.isEmpty(result.data)) {
                        singerAvatarUrl = result.data;
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }

        @Override
        public void onCancel() {

        }
    }
}
