/*
 * Lets the user write a title and body and attach either up to nine pictures or one video, then
 * publish them as a post. Picture selections fill mAdapter's list, and the gallery or the recorder
 * fills videoMedia; those two are the shared state. setVGUI reads that state to switch between the
 * empty entry buttons, the picture grid and the video thumbnail, giving the video precedence.
 * commit reads the same state to pick the video upload or the picture upload. The picture list is
 * carried across recreation through the saved instance state, and deletions from the external
 * preview arrive through a receiver that setImagesUI registers and onDestroy unregisters.
 */
package com.talbelix.music.social;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.broadcast.BroadcastManager;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.talbelix.music.social.GridImageAdapter.OnItemClickListener;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureParameterStyle;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.luck.picture.lib.tools.ScreenUtils;
import com.luck.picture.lib.tools.ToastUtils;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.ChooseGetVideoDialog;
import com.talbelix.music.ui.view.LoadingDialog;
import com.zhaoss.weixinrecorded.activity.RecordedActivity;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 发布心情页面
 */
public class PublisherActivity extends BaseActivity {
    private ToolbarOne toBuy;
    private RelativeLayout rlChoice;
    private RecyclerView mgvImages; // 最多选九个
    private ImageView ivVideo;      // 选视频只能一个视频
    private ImageView ivVideoDelete;
    private TextView tvHint;
    private RelativeLayout rlToPublisher;
    private RelativeLayout rlPublisherVideo;
    private RelativeLayout rlPublisherImage;
    private RelativeLayout rlChoice2;
    private EditText etTitle;
    private View viewIgnore2;
    private EditText etContent;
    private RelativeLayout rlPublisher;
    private TextView tvignore3;
    // 如果界面布局有滑动的界面则用这个跟踪隐藏软键盘
    private View nsv;

    /**
     * Holds the chosen pictures. Its data size, together with videoMedia, decides which panels
     * setVGUI shows and which upload commit sends.
     */
    GridImageAdapter mAdapter;
    /**
     * Non-null means a video is attached. It is set by the gallery callback or the recorder result
     * and cleared by the delete icon.
     */
    LocalMedia videoMedia; //视频。

    /**
     * Built in onCreate from this activity, before recordVideo can issue any request through it.
     */
    private RxPermissions mRxPermissions;   // 动态权限管理

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publisher);
        mRxPermissions = new RxPermissions(this);
        // Every view lookup must finish here, before the listeners below dereference the fields.
        initView();
        registerClickFinish(toBuy.getIvBack());
        // Must run before the setVGUI call further down and before any listener can fire, because
        // setVGUI reads mAdapter.getData(). It also restores a picture selection saved before
        // recreation.
        setImagesUI(savedInstanceState);
        // 发布图片入口
        rlPublisherImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToChoicePic();
            }
        });
        // 发布视频入口
        rlPublisherVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Camera goes through the permission check to the recorder, and Photos opens a
                // gallery picker limited to one video. Any other choice does nothing.
                ChooseGetVideoDialog dialog = new ChooseGetVideoDialog(getContext(), new ChooseGetVideoDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetVideoDialog.GetPicType type) {
                        if (type == ChooseGetVideoDialog.GetPicType.Camera) {
                            recordVideo();
                        } else if (type == ChooseGetVideoDialog.GetPicType.Photos) {
                            chooseVideo();
                        }
                    }
                });
                dialog.show();

            }
        });
        // 删除选中的视频
        ivVideoDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 删除视频
                videoMedia = null;
                // Resource 0 clears the thumbnail. setVGUI then brings back the entry buttons if
                // no pictures are held.
                ivVideo.setImageResource(0);
                setVGUI();
            }
        });
        // 点击视频能预览视频
        ivVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Prefers the Android Q copy path when it is non-empty and otherwise plays the
                // original path. The thumbnail is only visible while videoMedia is set.
                PictureSelector.create(getActivity())
                        .themeStyle(R.style.picture_default_style)
                        .setPictureStyle(getNumStyle())     //ui样式换成同微信相同的数字气泡样式
                        .externalPictureVideo(TextUtils.isEmpty(videoMedia.getAndroidQToPath()) ? videoMedia.getPath() : videoMedia.getAndroidQToPath());
            }
        });
        // Sets the first layout from the restored picture list with no video, which gives either
        // the entry buttons or the grid.
        setVGUI();

        // 发布按钮入口
        rlPublisher.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // Tapping the scroll container hides the soft keyboard, as the field's own note describes.
        nsv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(nsv);
            }
        });
    }

    /**
     * 选择视频。
     */
    private void chooseVideo() {
        // 相册
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofVideo())
                .imageEngine(GlideEngine.createGlideEngine())              // 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())    //ui样式换成同微信相同的数字气泡样式
                .isMaxSelectEnabledMask(true)           // 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .closeAndroidQChangeWH(true)            // 如果图片有旋转角度则对换宽高,默认为true
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.SINGLE)                    // 单选 or 多选
                .isSingleDirectReturn(true)            // 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .isCamera(false)// 是否显示拍照按钮
                .isPreviewVideo(true)                 // 是否可预览视频
                .videoMinSecond(2)                      // 视频最短秒数
                .videoMaxSecond(30)                     // 显示多少秒以内的视频
                .forResult(new MyVideoResultCallback(ivVideo));        //结果回调
    }

    /**
     * 录制视频。
     */
    private void recordVideo() {
        /**
         * 动态请求权限。
         */
        mRxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
                .subscribe(new Consumer<Boolean>() {
                    // RxPermissions emits a single combined result, so the value is true only when
                    // all four permissions are granted.
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            startRecord();
                        } else {
                            // On refusal the recorder is not opened; only a toast explains why.
                            ToastManage.getInstance().showToast(getApplicationContext(), "没有获取录制相关权限");
                        }
                    }
                });
    }

    /**
     * Request code 8 is matched in onActivityResult, so the two values must be changed together.
     */
    private void startRecord() {
        Intent intent = new Intent(PublisherActivity.this, RecordedActivity.class);
        startActivityForResult(intent, 8);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path;
        // -1 is Activity.RESULT_OK. A cancelled recording or a missing intent leaves videoMedia as
        // it was.
        if (requestCode == 8 && resultCode == -1 && data != null) {
            // Defaults to 1 when the extra is missing, so a result with no type is treated as a
            // video.
            int result_data_type = data.getIntExtra("result_data_type", 1);
            // 1 表示录制的是视频
            if (result_data_type == 1) {
                path = data.getStringExtra("intent_path");
                // Both real path and path point at the recorded file: commit uploads getRealPath,
                // while the preview and the thumbnail use the path.
                videoMedia = new LocalMedia();
                videoMedia.setRealPath(path);
                videoMedia.setPath(path);
                // The thumbnail comes from the file itself, and setVGUI then switches the layout
                // to video mode.
                Glide.with(getContext()).load(videoMedia.getRealPath()).centerCrop().into(ivVideo);
                setVGUI();
            }
        }
    }

    /**
     * 发布Moments。
     */
    private void commit() {
        // 如果视频或者图片
        if (videoMedia != null || mAdapter.getData().size() != 0) {
            // The dialog is not cancellable and stays up until the observer reports complete or
            // error.
            LoadingDialog loadingDialog = new LoadingDialog(this, false, null);
            loadingDialog.show("正在发布");
            // A video wins over pictures; if both were somehow present, only the video would be
            // sent.
            if(videoMedia!=null){
                String path = videoMedia.getRealPath();
                // The title and body are trimmed before sending, and observeOn moves the callbacks
                // to the main thread so they can dismiss the dialog and finish the activity.
                Module.getIns().getPrimaryUserAction().publisherVideoTQ(etTitle.getText().toString().trim(), etContent.getText().toString().trim(), path).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<String>() {
                    @Override
                    public void complete() {
                        loadingDialog.dismiss();
                        // After success the activity stays open for one second, then returns
                        // RESULT_OK to its caller and closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1000);
                        ToastManage.getInstance().showToast(getContext(), "发布成功");
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // On failure the dialog is dismissed and the screen stays open with its
                        // selection, so publishing can be tried again.
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(getContext(), e.getException().getStackTrace().toString());
                        ToastManage.getInstance().showToast(getContext(), "发布失败");
                    }
                });
            }else{
                // Builds one upload path per picture, in grid order.
                List<LocalMedia> datas = mAdapter.getData();
                ArrayList<String> paths = new ArrayList<>();
                for (int i = 0; i < datas.size(); i++) {
                    // Uses the compressed file if there is one, otherwise the non-empty Android Q
                    // copy, otherwise the original path. Example: a picture with isCompressed true
                    // sends getCompressPath even when its Q path is also set.
                    paths.add(datas.get(i).isCompressed() ? datas.get(i).getCompressPath() : (!TextUtils.isEmpty(datas.get(i).getAndroidQToPath()) ? datas.get(i).getAndroidQToPath() : datas.get(i).getPath()));
                }
                // 发布文字图片
                Module.getIns().getPrimaryUserAction().publisherImagesTQ(etTitle.getText().toString().trim(), etContent.getText().toString().trim(), paths).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<String>() {
                    @Override
                    public void complete() {
                        loadingDialog.dismiss();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }, 1000);
                    }
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // Failure keeps the activity open with the grid unchanged.
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(getContext(), "发布失败");
                    }
                });
            }
        }else{
            // Nothing is sent when there is neither a video nor any picture.
            ToastManage.getInstance().showToast(getApplicationContext(), "请至少选择图片或者视频");
        }

    }

    /**
     * 设置发布图片的ui。
     */
    private void setImagesUI(Bundle savedInstanceState) {
        // Four columns with 8dp spacing, the same column count the gallery picker uses.
        FullyGridLayoutManager manager = new FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false);
        mgvImages.setLayoutManager(manager);
        mgvImages.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(this, 8), false));
        // Passing the add-cell listener makes the grid's add cell open the same picker as the
        // entry button.
        mAdapter = new GridImageAdapter(getContext(), onAddPicClickListener);
        // The key must match the one written in onSaveInstanceState. With no saved list the
        // adapter starts empty.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList("selectorList") != null) {
            mAdapter.setList(savedInstanceState.getParcelableArrayList("selectorList"));
        }
        // The cap of nine is also assumed by the receiver's 9 - 1 check and matches maxSelectNum
        // in goToChoicePic.
        mAdapter.setSelectMax(9);
        mgvImages.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The preview opens over the whole list, starting at the tapped position. An empty
                // list opens nothing.
                List<LocalMedia> selectList = mAdapter.getData();
                if (selectList.size() > 0) {
                    // 预览图片
                    PictureSelector.create(getActivity())
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .setPictureStyle(getNumStyle())     //ui样式换成同微信相同的数字气泡样式
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(false)// 预览图片长按是否可以下载
                            .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                            .openExternalPreview(position, selectList);
                }
            }

            @Override
            public void onItemDelete() {
                // A delete inside the grid can empty it, and setVGUI then brings the entry buttons
                // back.
                setVGUI();
            }
        });

        // Listens for the delete action from the picker's external preview. onDestroy unregisters
        // the receiver with the same action string.
        BroadcastManager.getInstance(getContext())
                .registerReceiver(broadcastReceiver,
                        "com.luck.picture.lib.action.delete_preview_position");
    }

    /**
     * 内存重启问题
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves only a non-empty list. The cast requires the adapter's data to be an ArrayList, or
        // it throws ClassCastException.
        if (mAdapter != null
                && mAdapter.getData() != null
                && mAdapter.getData().size() > 0) {
            outState.putParcelableArrayList("selectorList",
                    (ArrayList<? extends Parcelable>) mAdapter.getData());
        }
    }

    /**
     * 删除图片回调
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Broadcasts without an action are ignored before the action comparison.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if ("com.luck.picture.lib.action.delete_preview_position".equals(action)) {
                // 外部预览删除按钮
                Bundle extras = intent.getExtras();
                if (extras != null) {
                    // Bundle.getInt returns 0 when the key is missing, so such a broadcast removes
                    // the first picture.
                    int position = extras.getInt("position");
                    ToastUtils.s(getContext(), "delete image index:" + position);
                    mAdapter.remove(position);
                    // Removing an item and then notifying it lets the grid animate the removal
                    // instead of rebinding every cell.
                    mAdapter.notifyItemRemoved(position);
                    // A full grid (setSelectMax(9)) showed no add cell; it comes back after the pictures.
                    if (mAdapter.getData().size() == 9 - 1) {
                        // Example: with nine pictures, deleting one leaves 8, so position 8, just
                        // after the pictures, is reported as inserted for the add cell.
                        mAdapter.notifyItemInserted(mAdapter.getData().size());
                    }
                    // If the last picture was deleted, the layout returns to the entry buttons.
                    setVGUI();
                }
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The field is always initialised, so the receiver registered in setImagesUI is always
        // removed here.
        if (broadcastReceiver != null) {
            // 销毁广播
            BroadcastManager.getInstance(getContext()).unregisterReceiver(broadcastReceiver,
                    "com.luck.picture.lib.action.delete_preview_position");
        }
    }

    /**
     * 拿到控件
     */
    private void initView() {
        // The IDs come from activity_publisher, which onCreate inflates before calling this
        // method.
        toBuy = findViewById(R.id.to_buy);
        rlChoice = findViewById(R.id.rl_choice);
        mgvImages = findViewById(R.id.mgv_images);
        ivVideo = findViewById(R.id.iv_video);
        ivVideoDelete = findViewById(R.id.iv_video_delete);
        tvHint = findViewById(R.id.tv_hint);
        rlToPublisher = findViewById(R.id.rl_to_publisher);
        rlPublisherVideo = findViewById(R.id.rl_publisher_video);
        rlPublisherImage = findViewById(R.id.rl_publisher_image);
        rlChoice2 = findViewById(R.id.rl_choice2);
        etTitle = findViewById(R.id.et_title);
        viewIgnore2 = findViewById(R.id.view_ignore2);
        etContent = findViewById(R.id.et_content);
        rlPublisher = findViewById(R.id.rl_publisher);
        tvignore3 = findViewById(R.id.tvignore3);
        nsv = findViewById(R.id.nsv);
    }

    /**
     * 前往选择图片按钮
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            // The grid's add cell and the picture entry button both lead to the same picker.
            goToChoicePic();
        }
    };

    /**
     * 前往选择图片。
     */
    private void goToChoicePic() {
        // Allows several pictures up to nine, with camera and compression at quality 70.
        // selectionData seeds the picker with the current grid, so its result is the full new
        // selection rather than an addition to it.
        PictureSelector.create(getActivity())
                .openGallery(PictureMimeType.ofImage())                         //图片
                .imageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .setPictureUIStyle(PictureSelectorUIStyle.ofSelectNumberStyle())    //ui样式换成同微信相同的数字气泡样式
                .isMaxSelectEnabledMask(true)           // 选择数到了最大阀值列表是否启用蒙层效果
                .maxSelectNum(9)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .closeAndroidQChangeWH(true)            // 如果图片有旋转角度则对换宽高,默认为true
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .selectionMode(PictureConfig.MULTIPLE)                    // 单选 or 多选
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)                       // 图片列表点击 缩放效果
                .isCompress(true)                       // 是否压缩
                .compressQuality(70)                    // 图片压缩后输出质量 0~ 100
                .synOrAsy(false)                        // 开启同步或者异步压缩
                .selectionData(mAdapter.getData())// 当前已选中的图片
                .minimumCompressSize(100)      // 小于100kb的图片不压缩
                //回调类只弱引用适配器，可避免内存泄漏
                .forResult(new MyImageResultCallback(mAdapter));
    }

    /**
     * 图片选择结果回调
     */
    private class MyImageResultCallback implements OnResultCallbackListener<LocalMedia> {
        /**
         * The weak reference lets the adapter be collected while the picker is open. The inner
         * class still reaches the activity for setVGUI.
         */
        private WeakReference<GridImageAdapter> mAdapterWeakReference;

        public MyImageResultCallback(GridImageAdapter adapter) {
            super();
            this.mAdapterWeakReference = new WeakReference<>(adapter);
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // If the adapter has been collected, the result is dropped.
            if (mAdapterWeakReference.get() != null) {
                // Replaces the list wholesale, which fits because the picker was seeded with the
                // existing selection.
                mAdapterWeakReference.get().setList(result);
                mAdapterWeakReference.get().notifyDataSetChanged();
                setVGUI();
            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 视频选择结果回调
     */
    private class MyVideoResultCallback implements OnResultCallbackListener<LocalMedia> {
        private ImageView imageView;

        public MyVideoResultCallback(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onResult(List<LocalMedia> result) {
            // The view is the one passed from chooseVideo; the callback fills videoMedia, the
            // shared field, not a local copy.
            if (imageView != null) {
                // Only the first entry is used; maxSelectNum(1) and minSelectNum(1) in chooseVideo
                // mean the result holds exactly one.
                videoMedia = result.get(0);
                // Loads the thumbnail from getPath, while commit later uploads getRealPath.
                Glide.with(getContext()).load(videoMedia.getPath()).centerCrop().into(imageView);
                setVGUI();
            }
        }

        @Override
        public void onCancel() {

        }
    }

    /**
     * 自定义样式
     */
    private PictureParameterStyle getNumStyle() {
        // Builds a new style on each call for the video and picture previews, using the app's
        // primary colour for the bars and the text.
        PictureParameterStyle mPictureParameterStyle = new PictureParameterStyle();
        mPictureParameterStyle.isChangeStatusBarFontColor = false;
        mPictureParameterStyle.isOpenCompletedNumStyle = false;
        mPictureParameterStyle.isOpenCheckNumStyle = true;
        mPictureParameterStyle.pictureStatusBarColor = getResources().getColor(R.color.colorPrimary);
        mPictureParameterStyle.pictureTitleBarBackgroundColor = getResources().getColor(R.color.colorPrimary);
        mPictureParameterStyle.pictureTitleUpResId = R.drawable.picture_icon_arrow_up;
        mPictureParameterStyle.pictureTitleDownResId = R.drawable.picture_icon_arrow_down;
        mPictureParameterStyle.pictureFolderCheckedDotStyle = R.drawable.picture_orange_oval;
        mPictureParameterStyle.pictureLeftBackIcon = R.drawable.picture_icon_back;
        mPictureParameterStyle.pictureTitleTextColor = ContextCompat.getColor(getContext(), R.color.white);
        mPictureParameterStyle.pictureCancelTextColor = ContextCompat.getColor(getContext(), R.color.white);
        mPictureParameterStyle.pictureAlbumStyle = R.drawable.picture_new_item_select_bg; // 支持两种类型R.drawable.picture_item_select_bg、R.drawable.picture_new_item_select_bg
        mPictureParameterStyle.pictureCheckedStyle = R.drawable.picture_checkbox_num_selector;
        mPictureParameterStyle.pictureBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureCheckNumBgStyle = R.drawable.picture_num_oval_blue;
        mPictureParameterStyle.picturePreviewTextColor = ContextCompat.getColor(getContext(), R.color.picture_color_blue);
        mPictureParameterStyle.pictureUnPreviewTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        mPictureParameterStyle.pictureCompleteTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        mPictureParameterStyle.pictureUnCompleteTextColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        mPictureParameterStyle.picturePreviewBottomBgColor = ContextCompat.getColor(getContext(), R.color.picture_color_fa);
        mPictureParameterStyle.pictureOriginalControlStyle = R.drawable.picture_original_blue_checkbox;
        mPictureParameterStyle.pictureOriginalFontColor = ContextCompat.getColor(getContext(), R.color.colorPrimary);
        //开启外部预览 gone删除icon
        mPictureParameterStyle.pictureExternalPreviewDeleteStyle = R.drawable.picture_icon_delete;
        mPictureParameterStyle.pictureExternalPreviewGonePreviewDelete = true;
        return mPictureParameterStyle;
    }

    /**
     * Chooses among three layouts. With nothing attached, the entry buttons and the hint show.
     * With a video, only the thumbnail and its delete icon show. With pictures, only the grid
     * shows. Example: videoMedia set while the grid holds 2 pictures gives the video layout,
     * because the video check comes first.
     */
    public void setVGUI() {
        if (videoMedia == null && mAdapter.getData().size() == 0) {
            rlPublisherVideo.setVisibility(View.VISIBLE);
            rlPublisherImage.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.VISIBLE);
            mgvImages.setVisibility(View.GONE);
            ivVideo.setVisibility(View.GONE);
            ivVideoDelete.setVisibility(View.GONE);
        } else if (videoMedia != null) {
            rlPublisherVideo.setVisibility(View.GONE);
            rlPublisherImage.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            mgvImages.setVisibility(View.GONE);
            ivVideo.setVisibility(View.VISIBLE);
            ivVideoDelete.setVisibility(View.VISIBLE);
        } else if (mAdapter.getData().size() > 0) {
            rlPublisherVideo.setVisibility(View.GONE);
            rlPublisherImage.setVisibility(View.GONE);
            tvHint.setVisibility(View.GONE);
            mgvImages.setVisibility(View.VISIBLE);
            ivVideo.setVisibility(View.GONE);
            ivVideoDelete.setVisibility(View.GONE);
        }
    }


}
