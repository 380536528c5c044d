/*
 * Collects a person's musician registration (stage name, real name, avatar, singer category, ID
 * number, front and back ID-card images, bio) and passes it to the next registration step as an
 * Artist through JumpActivityHelp. Images picked with PictureSelector are previewed at once with
 * Glide and uploaded in the background. The upload callbacks write the returned addresses into
 * avatarUrl, sfz1Url and sfz2Url, which commit() then requires. Fields can be prefilled from the
 * launching Intent or from the singer search screen's result, and each prefilled image address is
 * probed over HTTP on a worker thread and cleared if it does not answer 200. A non-empty
 * singerMpid makes commit() skip the duplicate-name lookup.
 */
package com.talbelix.music.artist;

import android.content.Intent;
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
import com.talbelix.music.data.bean.Artist;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.SingerType;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.social.GlideEngine;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.ChooseGetPicTypeDialog;
import com.talbelix.music.ui.view.ListDialog;
import com.talbelix.music.utils.IDCardUtil;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 注册歌手（个人）
 */
public class RegisterArtistPerson extends BaseActivity {

    private EditText etCompanyName;
    private EditText etCompanyMasterName;
    private TextView tvCompanyCard;
    private TextView etCompanyCardImagepath;
    private ImageView ivSingerImageAdd;
    private TextView etCompanyMasterPhone;
    private TextView tvSendCodeName;
    private EditText etCode;
    private TextView tvUpdateIdPicName;
    private LinearLayout llIdImageLayout;
    private ImageView ivCompanyMasterIdentity1;
    private ImageView ivCompanyMasterIdentity2;
    private TextView tvPersonSayName;
    private EditText etPersonSayValue;
    private TextView tvCommit;
    private LinearLayout llContent;
    private ToolbarOne toRegisterPerson;
    private ImageView ivAvatar;
    private LocalMedia singerImage;//歌手图片
    private LocalMedia image1;//身份证正面
    private LocalMedia image2;//身份证反面
    /**
     * A value of 0 means no category has been chosen, and commit() rejects it. It is set by the
     * category list dialog, by the "fid" Intent extra or by the search result.
     */
    private int singerfid;//歌手类型id
    /**
     * avatarUrl and the two ID addresses below are filled only by a successful upload or by
     * prefill. They are reset to "" when the prefill probe fails, and commit() refuses to continue
     * while any of them is empty or null.
     */
    private String avatarUrl;//头像地址
    private String sfz1Url;//身份证正面地址
    private String sfz2Url;//身份证反面地址
    private ImageView ivSingerName;
    /**
     * Id of an already known singer, taken from the "id" extra. When non-empty it is copied into
     * the Artist as mpId, and commit() goes straight to the next step without the name lookup.
     */
    private String singerMpid;
    private String singerName;
    /**
     * Set to a millisecond-timestamp name by jumpToCamera and to null by jumpToPhotos. It is read
     * by jumpToCamera2 and by SingerImageResultCallback to choose the displayed file name.
     */
    String filename;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run before any listener is attached, because every listener below
        // dereferences the view fields it assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_artist_person);

        initView();

        registerClickFinish(toRegisterPerson.getIvBack());

        // Avatar picking: both the camera and gallery branches deliver to
        // SingerImageResultCallback, which previews, names and uploads the image.
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseGetPicTypeDialog(RegisterArtistPerson.this, new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType type) {
                        if (type == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera(new SingerImageResultCallback());
                        } else if (type == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos(new SingerImageResultCallback());
                        }
                    }
                }).show();
            }
        });

        // Opens the singer search screen with search type 2; its answer comes back under request
        // code 666 in onActivityResult and overwrites the form fields.
        ivSingerName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),SearchSingerActivity.class);
                intent.putExtra("singer_search_type",2);
                startActivityForResult(intent, 666);
            }
        });

        // This view acts as the singer category picker. The dialog is shown immediately and filled
        // when the category request answers on the main thread, so a null or empty list leaves the
        // dialog without entries.
        etCompanyMasterPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ListDialog listDialog = new ListDialog(RegisterArtistPerson.this, true, null);
                Module.getIns().getOtherAction().getSingerType().observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyObserver<List<SingerType>>() {
                    @Override
                    public void success(List<SingerType> singerTypes) throws Exception {
                        super.success(singerTypes);
                        if (singerTypes != null && singerTypes.size()>0)
                            listDialog.setDialogData(singerTypes);
                    }
                });

                listDialog.setDialogCallback(new ListDialog.SelectCallback() {
                    @Override
                    public void onClick(String name, int id) {
                        etCompanyMasterPhone.setText(name);
                        singerfid = id;
                        listDialog.dismiss();
                    }
                });
                listDialog.show();
            }
        });

        // The ID-card images use the camera/gallery variants that crop to 16:9; the front image
        // goes to Image1ResultCallback.
        ivCompanyMasterIdentity1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseGetPicTypeDialog(RegisterArtistPerson.this, new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType type) {
                        if (type == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera2(new Image1ResultCallback());
                        } else if (type == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos2(new Image1ResultCallback());
                        }
                    }
                }).show();
            }
        });

        // Same as the front image, but the result lands in Image2ResultCallback and sfz2Url.
        ivCompanyMasterIdentity2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ChooseGetPicTypeDialog(RegisterArtistPerson.this, new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType type) {
                        if (type == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera2(new Image2ResultCallback());
                        } else if (type == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos2(new Image2ResultCallback());
                        }
                    }
                }).show();
            }
        });

        // Tapping the empty content area dismisses the soft keyboard.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideKeyboard(llContent);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                commit();
            }
        });
        // Prefill runs last so that the text it sets and the disabling of the name field act on
        // views that initView has already found.
        getDataFromIntent();
    }

    private void commit() {
        // Checks run in a fixed order and the first failure shows a toast and returns: stage name,
        // real name, avatar, category, ID number, front image, back image, bio. Tapping commit
        // before an avatar upload has answered gives the avatar prompt, because avatarUrl is set
        // only in the upload callback.
        if (TextUtils.isEmpty(etCompanyName.getText().toString().trim()))
        {ToastManage.getInstance().showToast(this, "请输入音乐人姓名");return;}
        if (TextUtils.isEmpty(etCompanyMasterName.getText().toString().trim()))
        {ToastManage.getInstance().showToast(this, "请输入真实姓名");return;}
        //头像地址
        if (TextUtils.isEmpty(avatarUrl)) {
            ToastManage.getInstance().showToast(RegisterArtistPerson.this, "请选择头像");
            return;
        }
        if (singerfid == 0)
        {ToastManage.getInstance().showToast(this, "请选择歌手类别");return;}
        // The trimmed ID number must pass IDCardUtil.isIDCard.
        if (!IDCardUtil.isIDCard(etCode.getText().toString().trim()))
        {ToastManage.getInstance().showToast(this, "请输入合法身份证号");return;}

        //身份证正面地址
        if (TextUtils.isEmpty(sfz1Url)) {
            ToastManage.getInstance().showToast(RegisterArtistPerson.this, "请选择身份证正面");
            return;
        }
        //身份证反面地址
        if (TextUtils.isEmpty(sfz2Url)) {
            ToastManage.getInstance().showToast(RegisterArtistPerson.this, "请选择身份证反面");
            return;
        }


        if (TextUtils.isEmpty(etPersonSayValue.getText().toString().trim()))
        {ToastManage.getInstance().showToast(this, "请输入个人简介");return;}

        // All text values are trimmed again when the Artist is built, so they match what the
        // checks above accepted.
        Artist personArtist = new Artist();

        personArtist.setmName(etCompanyName.getText().toString().trim());//音乐人姓名

        personArtist.setRealname(etCompanyMasterName.getText().toString().trim());//真实名字

        personArtist.setYimg(avatarUrl);

        personArtist.setFid(singerfid);//歌手类别

        personArtist.setSfz(etCode.getText().toString().trim());//身份证号

        personArtist.setSfz1(sfz1Url);//身份证正面
        personArtist.setSfz2(sfz2Url);//身份证反面
        personArtist.setJianjie(etPersonSayValue.getText().toString().trim());//个人简介

        if (!TextUtils.isEmpty(singerMpid)) {
            personArtist.setMpId(singerMpid);
        }

        // With a known singer id, the next step opens directly and no name lookup is made.
        if (!TextUtils.isEmpty(singerMpid)) {
            JumpActivityHelp.jumpToRegisterPersonArtist2(RegisterArtistPerson.this, personArtist);

            return;
        }
        // Otherwise the stage name is looked up. Only the first returned singer is compared, by
        // exact string equality; a match blocks with a toast. A different first name, or a null or
        // empty list, opens the next step, and a lookup error leaves the user on this screen.
        Module.getIns().getOtherAction().findSingerByName(etCompanyName.getText().toString().trim()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<Singer>>() {
            @Override
            public void success(List<Singer> singers) throws Exception {
                super.success(singers);
                if (singers != null && singers.size() > 0) {
                    if (singers.get(0).getMname().equals(etCompanyName.getText().toString().trim())) {
                        ToastManage.getInstance().showToast(RegisterArtistPerson.this, "此音乐人姓名已被注册");
                        return;
                    }
                    JumpActivityHelp.jumpToRegisterPersonArtist2(RegisterArtistPerson.this, personArtist);
                } else {
                    JumpActivityHelp.jumpToRegisterPersonArtist2(RegisterArtistPerson.this, personArtist);
                }
            }

            @Override
            public void error(ErrorHintException error) throws Exception {
                super.error(error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A RESULT_OK under request code 8 is passed on to this screen's own caller, and the
        // screen closes.
        if (resultCode == RESULT_OK && requestCode == 8) {
            setResult(RESULT_OK);
            finish();
        } else if (resultCode == RESULT_OK && requestCode == 666) {
            // The search result uses the same extra keys as getDataFromIntent, so this block
            // mirrors that prefill. Unlike prefill, it does not disable the stage-name field.
            singerMpid = data.getStringExtra("id");
            avatarUrl = data.getStringExtra("avatar");
            sfz1Url = data.getStringExtra("idCardPath1");
            sfz2Url = data.getStringExtra("idCardPath2");
            singerName = data.getStringExtra("singerName");

            //真实姓名
            etCompanyMasterName.setText(data.getStringExtra("realName"));

            //歌手类型
            singerfid = data.getIntExtra("fid", 0);
            // Category name and id come as a pair, keeping the label in step with singerfid; a
            // missing "fid" gives 0, which commit() rejects.
            etCompanyMasterPhone.setText(data.getStringExtra("fname"));

            //身份证号
            etCode.setText(data.getStringExtra("idCard"));

            //个人简介
            etPersonSayValue.setText(data.getStringExtra("description"));

            //音乐人姓名
            etCompanyName.setText(singerName);

            // isImagesTrue blocks on network I/O, which Android forbids on the main thread, so the
            // three probes run on a new thread and only the view updates are posted back with
            // runOnUiThread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    boolean isAvatarEnable = isImagesTrue(avatarUrl);
                    boolean isSfz1Enable = isImagesTrue(sfz1Url);
                    boolean isSfz2Enable = isImagesTrue(sfz2Url);

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // A reachable avatar shows its address and image. An unreachable one
                            // clears both the label and avatarUrl, so commit() will ask for a new
                            // avatar.
                            if (isAvatarEnable) {
                                etCompanyCardImagepath.setText(avatarUrl);
                                ivAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
                                Glide.with(getContext())
                                        .load(avatarUrl)
                                        .centerCrop()
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                        .into(ivAvatar);
                            } else {
                                etCompanyCardImagepath.setText("");
                                avatarUrl = "";
                            }

                            if (isSfz1Enable) {
                                Glide.with(getContext())
                                        .load(sfz1Url)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                        .into(ivCompanyMasterIdentity1);
                            } else {
                                // The address is cleared so commit() demands a new front image,
                                // and the load of the cleared value is given the front-card
                                // drawable as its error image for the view.
                                sfz1Url = "";
                                Glide.with(getContext())
                                        .load(sfz1Url)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                        .error(R.mipmap.identity_card_1)
                                        .into(ivCompanyMasterIdentity1);
                            }

                            if (isSfz2Enable) {
                                Glide.with(getContext())
                                        .load(sfz2Url)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                        .into(ivCompanyMasterIdentity2);
                            } else {
                                // Same as the front image: the address is cleared and the view is
                                // given the back-card drawable as its error image.
                                sfz2Url = "";
                                Glide.with(getContext())
                                        .load(sfz2Url)
                                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                        .error(R.mipmap.identity_card_2)
                                        .into(ivCompanyMasterIdentity2);
                            }
                        }
                    });
                }
            }).start();
        }
    }

    private void jumpToCamera(OnResultCallbackListener onResultCallbackListener) {
        // A fresh millisecond-based name is chosen on each avatar shot and stays in the field, so
        // SingerImageResultCallback can show it and jumpToCamera2 reuses it.
        filename = System.currentTimeMillis() + ".jpg";
        // Single camera shot with crop and compression enabled, using 100 as the minimum compress
        // size. synOrAsy(false) selects the library's non-synchronous compression mode.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .cameraFileName(filename)
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCompress(true)
                .synOrAsy(false)
                .minimumCompressSize(100)
                .forResult(onResultCallbackListener);
    }

    private void jumpToCamera2(OnResultCallbackListener onResultCallbackListener) {
        // ID-card camera capture: like jumpToCamera, but cropped to 16:9 and with no new name. It
        // passes whatever filename holds: the last avatar shot's name, or null after a gallery
        // avatar or before any pick.
        PictureSelector.create(getActivity())
                .openCamera(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .cameraFileName(filename)
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())
                .selectionMode(PictureConfig.SINGLE)
                .isSingleDirectReturn(true)
                .isEnableCrop(true)
                .isCompress(true)
                .withAspectRatio(16, 9)
                .synOrAsy(false)
                .minimumCompressSize(100)
                .forResult(onResultCallbackListener);
    }

    private void jumpToPhotos(OnResultCallbackListener onResultCallbackListener) {
        // Clearing filename makes SingerImageResultCallback fall through to the picked file's own
        // path for the displayed name.
        filename = null;
        // Gallery limited to exactly one image, with the in-gallery camera hidden, crop enabled
        // and compression quality 70.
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
                .forResult(onResultCallbackListener);
    }

    private void jumpToPhotos2(OnResultCallbackListener onResultCallbackListener) {
        // The ID-card gallery pick matches jumpToPhotos plus a 16:9 crop. It leaves filename
        // untouched, so a later avatar result's display name is unaffected.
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
                .withAspectRatio(16, 9)
                .isCamera(false)
                .isZoomAnim(true)
                .isCompress(true)
                .compressQuality(70)
                .synOrAsy(false)
                .minimumCompressSize(100)
                .forResult(onResultCallbackListener);
    }

    private void initView() {
        // Binds every view field by resource id; a field whose id is missing from the layout stays
        // null.
        etCompanyName = findViewById(R.id.et_company_name);
        etCompanyMasterName = findViewById(R.id.et_company_master_name);
        tvCompanyCard = findViewById(R.id.tv_company_card);
        etCompanyCardImagepath = findViewById(R.id.et_company_card_imagepath);
        ivSingerImageAdd = findViewById(R.id.iv_singer_image_add);
        ivSingerName = findViewById(R.id.iv_singer_name_add);
        etCompanyMasterPhone = findViewById(R.id.et_company_master_phone);
        tvSendCodeName = findViewById(R.id.tv_send_code_name);
        etCode = findViewById(R.id.et_code);
        tvUpdateIdPicName = findViewById(R.id.tv_update_id_pic_name);
        llIdImageLayout = findViewById(R.id.ll_id_image_layout);
        ivCompanyMasterIdentity1 = findViewById(R.id.iv_company_master_identity_1);
        ivCompanyMasterIdentity2 = findViewById(R.id.iv_company_master_identity_2);
        tvPersonSayName = findViewById(R.id.tv_person_say_name);
        etPersonSayValue = findViewById(R.id.et_person_say_value);
        tvCommit = findViewById(R.id.tv_commit);
        llContent = findViewById(R.id.ll_content);
        toRegisterPerson = findViewById(R.id.to_register_person);
        ivAvatar = findViewById(R.id.iv_avatar_image);
    }

    class SingerImageResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            // Only the first entry is read; the pickers are set to single selection with a minimum
            // of one.
            singerImage = result.get(0);
            // The display name is the camera filename if set, else the last segment of realPath,
            // path or androidQToPath in that order, else a fixed "selected" label. For example,
            // "/sdcard/DCIM/a.jpg" gives lastIndexOf 12, so substring(13) yields "a.jpg". A path
            // without "/" gives -1 + 1 = 0, so the whole string is shown.
            String showName;
            if (!TextUtils.isEmpty(filename)) {
                showName = filename;
            } else if (!TextUtils.isEmpty(singerImage.getRealPath())) {
                showName = singerImage.getRealPath().substring(singerImage.getRealPath().lastIndexOf("/") + 1);
            } else if (!TextUtils.isEmpty(singerImage.getPath())) {
                showName = singerImage.getPath().substring(singerImage.getPath().lastIndexOf("/") + 1);
            } else if (!TextUtils.isEmpty(singerImage.getAndroidQToPath())) {
                showName = singerImage.getAndroidQToPath().substring(singerImage.getAndroidQToPath().lastIndexOf("/") + 1);
            } else {
                showName = "已选择";
            }

            etCompanyCardImagepath.setText(showName);
            ivAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
            // The preview and the upload both use the cropped file path, which the pickers produce
            // because crop is enabled.
            Glide.with(getContext())
                    .load(singerImage.getCutPath())
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(ivAvatar);

            // The cropped file is sent as a multipart part named "file" with media type image/jpg
            // and its own file name.
            File file = new File(singerImage.getCutPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            // No subscribeOn is given here. A failed upload or a non-200 result leaves avatarUrl
            // unchanged, which may be empty or an older address.
            Module.getIns().getAPI().uploadImage(body).subscribe(new Consumer<BCResult<String>>() {
                @Override
                public void accept(BCResult<String> stringBCResult) throws Exception {
                    // Only a 200 code with a non-empty address replaces avatarUrl.
                    if (stringBCResult.code == 200 && !TextUtils.isEmpty(stringBCResult.data)) {
                        avatarUrl = stringBCResult.data;
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }

        /**
         * Cancelling keeps the earlier image, preview and address unchanged.
         */
        @Override
        public void onCancel() {

        }
    }

    class Image1ResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            // Front ID image: the preview and the upload follow the avatar flow, with no file-name
            // label.
            image1 = result.get(0);
            Glide.with(getContext())
                    .load(image1.getCutPath())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(ivCompanyMasterIdentity1);

            File file = new File(image1.getCutPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            Module.getIns().getAPI().uploadImage(body).subscribe(new Consumer<BCResult<String>>() {
                @Override
                public void accept(BCResult<String> stringBCResult) throws Exception {
                    // Only a 200 code with a non-empty address sets sfz1Url, which commit()
                    // requires.
                    if (stringBCResult.code == 200 && !TextUtils.isEmpty(stringBCResult.data)) {
                        sfz1Url = stringBCResult.data;
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }

        /**
         * Cancelling leaves any earlier front image and sfz1Url in place.
         */
        @Override
        public void onCancel() {

        }
    }

    class Image2ResultCallback implements OnResultCallbackListener<LocalMedia> {

        @Override
        public void onResult(List<LocalMedia> result) {
            // Back ID image: same flow as the front image, feeding sfz2Url instead.
            image2 = result.get(0);
            Glide.with(getContext())
                    .load(image2.getCutPath())
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(ivCompanyMasterIdentity2);

            File file = new File(image2.getCutPath());
            RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
            Module.getIns().getAPI().uploadImage(body).subscribe(new Consumer<BCResult<String>>() {
                @Override
                public void accept(BCResult<String> stringBCResult) throws Exception {
                    // Only a 200 code with a non-empty address sets sfz2Url.
                    if (stringBCResult.code == 200 && !TextUtils.isEmpty(stringBCResult.data)) {
                        sfz2Url = stringBCResult.data;
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    throwable.printStackTrace();
                }
            });
        }

        /**
         * Cancelling leaves any earlier back image and sfz2Url in place.
         */
        @Override
        public void onCancel() {

        }
    }

    /**
     *  验证图片地址是否可以用
     */
    public static boolean isImagesTrue(String imagesUrl) {
        // Sends a POST to the address and returns true only for response code 200. Any other code,
        // such as 404, gives false. A null or malformed address raises MalformedURLException and
        // any connection failure raises IOException; both are caught, printed and give false. The
        // call blocks, so callers run it off the main thread.
        try {
            URL url = new URL(imagesUrl);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-type", "application/x-www-form-urlencoded");
            //请求码
            int imagesCode = connection.getResponseCode();

            if (imagesCode == HttpURLConnection.HTTP_OK) {
                return true;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    //获取其他页面传递过来的数据
    private void getDataFromIntent() {
        // Missing extras leave the strings null and the category id 0, so a plain launch starts
        // with an empty form. A null image address then probes to false and is cleared to "".
        Intent intent = getIntent();
        singerMpid = intent.getStringExtra("id");
        avatarUrl = intent.getStringExtra("avatar");
        sfz1Url = intent.getStringExtra("idCardPath1");
        sfz2Url = intent.getStringExtra("idCardPath2");
        singerName = intent.getStringExtra("singerName");

        //真实姓名
        etCompanyMasterName.setText(intent.getStringExtra("realName"));

        //歌手类型
        singerfid = intent.getIntExtra("fid", 0);
        etCompanyMasterPhone.setText(intent.getStringExtra("fname"));

        //身份证号
        etCode.setText(intent.getStringExtra("idCard"));

        //个人简介
        etPersonSayValue.setText(intent.getStringExtra("description"));

        //音乐人姓名
        etCompanyName.setText(singerName);

        // A nonzero category id in the Intent locks the stage-name field, so a prefilled singer's
        // name is sent unchanged.
        if (singerfid != 0) {
            etCompanyName.setEnabled(false);
        }

        // Same background probe and view update as after a search result. An address that fails is
        // cleared, so commit() asks the user to choose that image again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isAvatarEnable = isImagesTrue(avatarUrl);
                boolean isSfz1Enable = isImagesTrue(sfz1Url);
                boolean isSfz2Enable = isImagesTrue(sfz2Url);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (isAvatarEnable) {
                            etCompanyCardImagepath.setText(avatarUrl);
                            ivAvatar.setScaleType(ImageView.ScaleType.FIT_XY);
                            Glide.with(getContext())
                                    .load(avatarUrl)
                                    .centerCrop()
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                    .into(ivAvatar);
                        } else {
                            etCompanyCardImagepath.setText("");
                            avatarUrl = "";
                        }

                        if (isSfz1Enable) {
                            Glide.with(getContext())
                                    .load(sfz1Url)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                    .into(ivCompanyMasterIdentity1);
                        } else {
                            sfz1Url = "";
                            Glide.with(getContext())
                                    .load(sfz1Url)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                    .error(R.mipmap.identity_card_1)
                                    .into(ivCompanyMasterIdentity1);
                        }

                        if (isSfz2Enable) {
                            Glide.with(getContext())
                                    .load(sfz2Url)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                    .into(ivCompanyMasterIdentity2);
                        } else {
                            sfz2Url = "";
                            Glide.with(getContext())
                                    .load(sfz2Url)
                                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                                    .error(R.mipmap.identity_card_2)
                                    .into(ivCompanyMasterIdentity2);
                        }
                    }
                });
            }
        }).start();
    }
}
