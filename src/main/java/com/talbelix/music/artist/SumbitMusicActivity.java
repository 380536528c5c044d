/*
 * Collects one track submission: album and track names, a release date, a cover image, the main
 * audio, an optional accompaniment, lyricist, composer, lyrics and the singer. Picking the cover
 * or either audio file uploads it at once through getMusicInfoImageUrl. The returned URL is stored
 * in a field, so the local selection and its server URL must both be present before commit()
 * accepts the form. commit() validates the fields in a fixed order, builds a Music and hands it to
 * JumpActivityHelp.jumpToUploadMusic2. Users with getYyrType 1 or 2 and isVIPyyr pick singers from
 * a search list into the parallel lists labels and singerIds, which are mirrored into both
 * StackLabel views; other users type the singer as free text.
 */
package com.talbelix.music.artist;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.kongzue.stacklabelview.StackLabel;
import com.kongzue.stacklabelview.interfaces.OnLabelClickListener;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.luck.picture.lib.style.PictureSelectorUIStyle;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.SearchSingerView;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.bean.Singer;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.social.GlideEngine;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.ChooseGetPicTypeDialog;
import com.talbelix.music.util.YJUtils;
import com.talbelix.music.utils.FileUtils;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import me.drakeet.multitype.MultiTypeAdapter;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The screen's state lives in fields filled by pickers, upload callbacks and activity results, and
 * commit() reads that state.
 */
public class SumbitMusicActivity extends BaseActivity {

    private ToolbarOne toUploadMusic;
    private LinearLayout llContent;
    private EditText etAlbumName;
    private EditText etMusicName;
    private TextView etAlbumFxTime;
    private TextView tvAlbumImage;
    private ImageView ivAlbumImage;
    private TextView tvUploadMusic;
    private TextView tvUploadMusicFilepath;
    private ImageView ivUploadMusic;
    private TextView tvUploadMusic2;
    private TextView tvUploadMusicFilepath2;
    private ImageView ivUploadMusic2;
    private TextView tvPersonSayName;
    private EditText etPersonSayValue;
    private TextView tvCommit;
    private TextView tvSingerValue;

    /**
     * Set by HeadImageResultCallback; commit() rejects the form while this is null or its cut path
     * is empty.
     */
    LocalMedia headImage;//封面
    /**
     * Filled only when the cover upload answers with code 200 and non-empty data; it stays empty
     * while the upload is pending or after it fails.
     */
    private String albumImageUrl;//封面地址
    /**
     * Content URI from the request-code-1 picker; commit() requires it to be non-null with a
     * non-empty path.
     */
    private Uri music1;//歌曲
    /**
     * Server URL for music1, written asynchronously by the upload callback in onActivityResult.
     */
    private String musicUrl;//歌曲地址
    private Uri music2;//伴奏
    /**
     * Starts as "" because commit() never checks the accompaniment, so an empty string is sent
     * when none was picked.
     */
    private String accompanimentUrl = "";//伴奏地址

    private EditText edSinging;
    private EditText edLyricist;
    private EditText edComposer;
    private ImageView ivChooseSinger;
    private RelativeLayout chooseSinger;
    private TextView tvSinger;

    private LinearLayout llChooseSingerPerson;
    private ImageView ivSingerImage;
    private String singerID2;
    private StackLabel stackLabel1;
    private StackLabel stackLabel2;

    /**
     * Intent extra keys read in onCreate; either value may be null when the caller did not supply
     * it.
     */
    public static final String KEY_SINGER_ID = "singerID";
    public static final String KEY_SINGER_NAME = "singerName";
    private String singerID;
    private String singerName;
    private User user;
    private RecyclerView rvSingerList;
    private EditText edSearch;
    private String searchSinger;
    private TextView tvSelected;
    private LinearLayout llSearchSinger;
    private NestedScrollView nsvSearchSinger;
    private MultiTypeAdapter multiTypeAdapter;
    /**
     * Display names shown in both StackLabel views; index i always names the singer whose id is
     * singerIds[i], so every add and remove changes both lists at the same position.
     */
    private List<String> labels = new ArrayList<>();
    /**
     * Ids of picked singers, parallel to labels; commit() sends them as a whole and uses the first
     * one as Yid for type-2 VIP users.
     */
    private List<String> singerIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sumbit_music);

        // singerID later becomes Qid or Yid in commit(), and singerName becomes Yname unless a
        // request-666 result replaces it.
        singerID = getIntent().getStringExtra(KEY_SINGER_ID);
        singerName = getIntent().getStringExtra(KEY_SINGER_NAME);
        // The user must be loaded before initView(), because initView() reads getYyrType to size
        // the label views and to guard label removal.
        user = Module.getIns().getPrimaryUserAction().getmPrimaryUser();

        initView();

        // Picking mode applies only to type 1 or 2 with VIP. The singer field becomes a
        // non-focusable tap target that reveals the search panel, and getSingerInfo() preloads the
        // user's own singer. In every other case the choose icon is INVISIBLE, which keeps its
        // layout space.
        if ((user.getYyrType() == 1 || user.getYyrType() == 2) && user.isVIPyyr()) {
            tvSingerValue.setClickable(true);
            // With focus disabled the keyboard does not open on tap, so the tap only shows the
            // search panel.
            tvSingerValue.setFocusable(false);
            ivChooseSinger.setVisibility(View.VISIBLE);
            tvSingerValue.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (nsvSearchSinger.getVisibility() != View.VISIBLE) {
                        nsvSearchSinger.setVisibility(View.VISIBLE);
                    }
                }
            });

            getSingerInfo();
        } else {
            ivChooseSinger.setVisibility(View.INVISIBLE);
        }

        registerClickFinish(toUploadMusic.getIvBack());
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping any empty part of the content area closes the soft keyboard.
                hideKeyboard(llContent);
            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        ivUploadMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCheckMusic();
            }
        });

        ivUploadMusic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                jumpToCheckMusic2();
            }
        });
        ivAlbumImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the camera and gallery choices deliver to a fresh HeadImageResultCallback,
                // so the cover handling is the same either way.
                new ChooseGetPicTypeDialog(getContext(), new ChooseGetPicTypeDialog.OnChoosedListener() {
                    @Override
                    public void onChoosed(ChooseGetPicTypeDialog.GetPicType type) {
                        if (type == ChooseGetPicTypeDialog.GetPicType.Camera) {
                            jumpToCamera(new HeadImageResultCallback());
                        } else if (type == ChooseGetPicTypeDialog.GetPicType.Photos) {
                            jumpToPhotos(new HeadImageResultCallback());
                        }
                    }
                }).show();
            }
        });
        etAlbumFxTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickDialog();
            }
        });
        // Opened with plain startActivity, so nothing from CreateSingerActivity comes back through
        // onActivityResult.
        ivChooseSinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SumbitMusicActivity.this, CreateSingerActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Checks run in this order, and the first failure shows a toast and returns without building
     * anything. For both the cover and the main audio, a local selection is checked first and then
     * its uploaded URL. That second message asks the user to pick again when the upload never
     * produced a URL.
     */
    private void commit() {
        if (TextUtils.isEmpty(etAlbumName.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入专辑名称");
            return;
        }
        // Type 0 or non-VIP users must have typed text in the singer field. Everyone else must
        // have at least one picked id in singerIds.
        if (user.getYyrType() == 0 || !user.isVIPyyr()) {
            if (TextUtils.isEmpty(tvSingerValue.getText().toString().trim())) {
                ToastManage.getInstance().showToast(this, "请输入演唱者");
                return;
            }
        } else {
            if (singerIds.size() <= 0) {
                ToastManage.getInstance().showToast(this, "请选择演唱者");
                return;
            }
        }
        if (TextUtils.isEmpty(etMusicName.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入歌曲名称");
            return;
        }
        if (TextUtils.isEmpty(edLyricist.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入词作者");
            return;
        }
        if (TextUtils.isEmpty(edComposer.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入曲作者");
            return;
        }
        if (headImage == null || TextUtils.isEmpty(headImage.getCutPath())) {
            ToastManage.getInstance().showToast(this, "请选择专辑照片");
            return;
        }
        if (TextUtils.isEmpty(albumImageUrl)) {
            ToastManage.getInstance().showToast(this, "请重新选择专辑照片");
            return;
        }
        if (music1 == null || TextUtils.isEmpty(music1.getPath())) {
            ToastManage.getInstance().showToast(this, "请选择歌曲");
            return;
        }
        if (TextUtils.isEmpty(musicUrl)) {
            ToastManage.getInstance().showToast(this, "请重新选择歌曲");
            return;
        }
        // Lyrics are required, but they are stored below exactly as typed, without trimming, while
        // the other text fields are trimmed.
        if (TextUtils.isEmpty(etPersonSayValue.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入歌词");
            return;
        }
        // Reached only when all checks pass, so albumImageUrl and musicUrl are non-empty here.
        Music music = new Music();
        music.setZname(etAlbumName.getText().toString().trim());
        music.setMname(etMusicName.getText().toString().trim());
        music.setZimg(albumImageUrl);
        music.setMusic1(musicUrl);
        music.setMusic2(accompanimentUrl);
        music.setGeci(etPersonSayValue.getText().toString());
        // For a type-2 VIP user, Yid is the first picked singer and Qid is the intent's singer id;
        // otherwise Yid is the intent's singer id. Singer uses List.toString, so ids "12" and "34"
        // become "[12, 34]", and an empty list becomes "[]".
        if (user.getYyrType() == 2 && user.isVIPyyr()) {
            music.setYid(singerIds.get(0));
            music.setQid(singerID);
            music.setSinger(singerIds.toString());
        } else {
            music.setYid(singerID);
            music.setSinger(singerIds.toString());
        }
        // Free-text users (the same condition as the check above) have their typed singer text
        // sent as singer_default.
        if (user.getYyrType() == 0 || !user.isVIPyyr()) {
            music.setSinger_default(tvSingerValue.getText().toString().trim());
        }
        // singerName comes from the intent extra or, after a request-666 result, from the returned
        // "singer" extra.
        music.setYname(singerName);
        music.setCi(edLyricist.getText().toString().trim());
        music.setQu(edComposer.getText().toString().trim());
        // The singer string is passed both inside the Music and as its own argument.
        JumpActivityHelp.jumpToUploadMusic2(this, music,music.getSinger());
    }

    /**
     * yyyy-MM-dd
     */
    protected void showDatePickDialog() {
        // The dialog opens on today's date taken from the device clock.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(getContext(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                // DatePicker months are zero-based, so month index 2 becomes 3 and is then padded
                // to "03".
                monthOfYear += 1;
                String year2 = year + "";
                String month2;
                String day2;
                if (monthOfYear <= 9) {
                    month2 = "0" + monthOfYear;
                } else {
                    month2 = monthOfYear + "";
                }
                // Single-digit days gain a leading zero, so day 7 is written as "07" and the text
                // always has the form yyyy-MM-dd.
                if (dayOfMonth < 10) {
                    day2 = "0" + dayOfMonth;
                } else {
                    day2 = dayOfMonth + "";
                }
                etAlbumFxTime.setText(year2 + "-" + month2 + "-" + day2);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker = datePickerDialog.getDatePicker();
        // Capping the picker at the current time stops future dates from being chosen.
        datePicker.setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Takes one photo, then crops and compresses it; single direct return hands the callback a
     * one-item list right after capture. minimumCompressSize(100) is PictureSelector's size
     * threshold below which an image is left uncompressed.
     */
    private void jumpToCamera(OnResultCallbackListener onResultCallbackListener) {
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
                .forResult(onResultCallbackListener);
    }

    /**
     * Gallery selection limited to exactly one image (min and max are both 1), with the in-grid
     * camera tile turned off, cropping on and compression quality 70, shown in a 4-column grid.
     */
    private void jumpToPhotos(OnResultCallbackListener onResultCallbackListener) {
        //跳转到相册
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

    /**
     * 选择伴奏
     */
    private void jumpToCheckMusic2() {
        // Opens the system content picker for any audio type. CATEGORY_OPENABLE limits it to items
        // that can be opened as a stream. Request code 2 routes the result to the accompaniment
        // branch of onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 2);
    }

    /**
     * 选择歌曲
     */
    private void jumpToCheckMusic() {
        // Same picker as the accompaniment one, but request code 1 routes the result to the
        // main-track branch.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(intent, 1);
    }

    private void initView() {
        toUploadMusic = findViewById(R.id.to_upload_music);
        llContent = findViewById(R.id.ll_content);
        etAlbumName = findViewById(R.id.et_album_name);
        etMusicName = findViewById(R.id.et_music_name);
        etAlbumFxTime = findViewById(R.id.et_album_fx_time);
        tvAlbumImage = findViewById(R.id.tv_album_image);
        ivAlbumImage = findViewById(R.id.iv_album_image);
        tvUploadMusic = findViewById(R.id.tv_upload_music);
        tvUploadMusicFilepath = findViewById(R.id.tv_upload_music_filepath);
        ivUploadMusic = findViewById(R.id.iv_upload_music);
        tvUploadMusic2 = findViewById(R.id.tv_upload_music2);
        tvUploadMusicFilepath2 = findViewById(R.id.tv_upload_music_filepath2);
        ivUploadMusic2 = findViewById(R.id.iv_upload_music2);
        tvPersonSayName = findViewById(R.id.tv_person_say_name);
        etPersonSayValue = findViewById(R.id.et_person_say_value);
        tvCommit = findViewById(R.id.tv_commit);
        tvSinger = findViewById(R.id.tv_singer);
        tvSingerValue = findViewById(R.id.tv_singer_value);
        ivChooseSinger = findViewById(R.id.iv_choose_singer);
        chooseSinger = findViewById(R.id.choose_singer);
        edSinging = findViewById(R.id.et_singing_name);
        edLyricist = findViewById(R.id.et_lyricist_name);
        edComposer = findViewById(R.id.et_composer_name);
        llChooseSingerPerson = findViewById(R.id.ll_choose_singer_person);
        ivSingerImage = findViewById(R.id.iv_singer_image);
        llSearchSinger = findViewById(R.id.ll_select_singer);
        nsvSearchSinger = findViewById(R.id.nsv_search_singer);
        tvSelected = findViewById(R.id.tv_selected);
        // Confirm only hides the search panel; the picked singers stay in labels and singerIds.
        tvSelected.setOnClickListener(new View.OnClickListener() {//确定

            @Override
            public void onClick(View v) {
                nsvSearchSinger.setVisibility(View.GONE);
            }
        });
        // The choose-singer row is shown for every user; onCreate decides whether its icon is
        // visible.
        chooseSinger.setVisibility(View.VISIBLE);
        stackLabel1 = findViewById(R.id.stackLabelView);
        stackLabel2 = findViewById(R.id.stackLabelView2);
        // Type-2 users get a limit of 5 labels per view and everyone else 4. setAdapter applies
        // its own cap of 5, and only for type 2.
        if (user.getYyrType() == 2) {
            stackLabel1.setMaxSelectNum(5);
            stackLabel2.setMaxSelectNum(5);
        } else {
            stackLabel1.setMaxSelectNum(4);
            stackLabel2.setMaxSelectNum(4);
        }
        // Tapping a label removes it from both lists at the same index and re-renders both views.
        // For type 2, position 0 cannot be removed, which keeps a first id for commit() to use as
        // Yid. Example: labels [A, B, C], tap position 1 gives [A, C], and singerIds drops its
        // second id.
        stackLabel1.setOnLabelClickListener(new OnLabelClickListener() {
            @Override
            public void onClick(int position, View v, String labelText) {
                if (user.getYyrType() == 2) {
                    if (position > 0) {
                        labels.remove(position);
                        stackLabel1.setLabels(labels);
                        stackLabel2.setLabels(labels);
                        singerIds.remove(position);
                    }
                } else {
                    labels.remove(position);
                    stackLabel1.setLabels(labels);
                    stackLabel2.setLabels(labels);
                    singerIds.remove(position);
                }
            }
        });
        // Same removal logic as the first view, so a tap in either view leaves both views and both
        // lists in step.
        stackLabel2.setOnLabelClickListener(new OnLabelClickListener() {
            @Override
            public void onClick(int position, View v, String labelText) {
                if (user.getYyrType() == 2) {
                    if (position > 0) {
                        labels.remove(position);
                        stackLabel1.setLabels(labels);
                        stackLabel2.setLabels(labels);
                        singerIds.remove(position);
                    }
                } else {
                    labels.remove(position);
                    stackLabel1.setLabels(labels);
                    stackLabel2.setLabels(labels);
                    singerIds.remove(position);
                }
            }
        });

        edSearch = findViewById(R.id.ed_search);
        rvSingerList = findViewById(R.id.rv_singer_list);
        rvSingerList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        dividerItemDecoration.setDrawable(getActivity().getResources().getDrawable(R.drawable.shape_heng_line_two));
        rvSingerList.addItemDecoration(dividerItemDecoration);
        multiTypeAdapter = new MultiTypeAdapter();
        searchSinger = edSearch.getText().toString().trim();
        edSearch.setFocusable(true);
        edSearch.setFocusableInTouchMode(true);
        edSearch.requestFocus();
        // Waits 400 ms before asking for the keyboard on the search box that just requested focus.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                showKeyboard(edSearch);
            }
        }, 400);

        // A search runs only on the IME search action. An empty query hides the result list
        // without a request. Returning false lets the default action handling continue.
        edSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String singer = edSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(singer.toString())) {
                        rvSingerList.setVisibility(View.VISIBLE);
                        searchSingerData(singer.toString());
                    } else {
                        rvSingerList.setVisibility(View.GONE);
                    }
                }
                return false;
            }
        });
        setAdapter();
    }

    /**
     * One SearchSingerView is registered for Singer items, and its click listener is the only
     * place search results enter labels and singerIds.
     */
    private void setAdapter() {
        SearchSingerView singerView = new SearchSingerView();
        singerView.setActivity(getActivity());
        singerView.setSelectListener(new SearchSingerView.SelectListener() {
            @Override
            public void onClick(String s, String singerID) {//点击监听
                // Duplicates are detected by display name, so a second singer with the same name
                // as one already picked is ignored even if its id differs.
                if (labels.contains(s)) {
                    return;
                }
                // Type-2 users stop at 5 picked singers here; other users are not capped in this
                // listener.
                if (user.getYyrType() == 2) {
                    if (labels.size() == 5) {
                        return;
                    }
                }
                // Adding the name and the id in the same call keeps the two lists aligned index
                // for index.
                labels.add(s);
                stackLabel1.setLabels(labels);
                stackLabel2.setLabels(labels);
                singerIds.add(singerID);
            }
        });
        multiTypeAdapter.register(Singer.class, singerView);
        rvSingerList.setAdapter(multiTypeAdapter);
    }

    /**
     * Results replace the adapter's whole item list and are delivered on the main thread. The
     * error callback does nothing, so the previous results stay on screen.
     */
    private void searchSingerData(String s) {
        Module.getIns().getOtherAction().searchSinger2(s)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Singer>>() {
                    @Override
                    public void success(List<Singer> singers) throws Exception {
                        multiTypeAdapter.setItems(singers);
                        multiTypeAdapter.notifyDataSetChanged();
                        hideKeyboard(edSearch);
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {

                    }
                });
    }

    /**
     * Request codes 1 and 2 upload the picked audio and store its URL, 8 closes the screen, and
     * 666 receives a singer from another screen. Each branch acts only when the result is OK, and
     * -1 is the value of RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            music1 = data.getData();
            // Shows only the text after the last "/" with "primary:" removed; for example
            // "/document/primary:song.mp3" becomes "song.mp3".
            tvUploadMusicFilepath.setText(music1.getPath().substring(music1.getPath().lastIndexOf("/") + 1).replace("primary:", ""));
            // The URI is resolved to a file path through FileUtils, then sent as a multipart part
            // named "file".
            File file = new File(FileUtils.getFileAbsolutePath(getContext(), music1));
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            Module.getIns().getAPI().getMusicInfoImageUrl(filePart).subscribe(new Consumer<BCResult<String>>() {
                @Override
                public void accept(BCResult<String> data) throws Exception {
                    // musicUrl changes only on code 200 with non-empty data. Failures are
                    // swallowed, and commit()'s empty-URL check then catches the missing URL.
                    if (data.code == 200) {
                        if (!TextUtils.isEmpty(data.data)) {
                            musicUrl = data.data;
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // Accompaniment branch: same display, upload and code-200 rule as request code 1, but
            // the URL goes to accompanimentUrl.
            music2 = data.getData();
            tvUploadMusicFilepath2.setText(music2.getPath().substring(music2.getPath().lastIndexOf("/") + 1).replace("primary:", ""));
            File file = new File(FileUtils.getFileAbsolutePath(getContext(), music2));
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            Module.getIns().getAPI().getMusicInfoImageUrl(filePart).subscribe(new Consumer<BCResult<String>>() {
                @Override
                public void accept(BCResult<String> data) throws Exception {
                    if (data.code == 200) {
                        if (!TextUtils.isEmpty(data.data)) {
                            accompanimentUrl = data.data;
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        } else if (requestCode == 8 && resultCode == -1) {
            // A result on request code 8 with RESULT_OK closes this screen.
            finish();
        } else if (requestCode == 666 && resultCode == -1) {
            // The returned singer replaces the text field with its image. singerName is
            // overwritten, so commit() sends this name as Yname.
            tvSingerValue.setText(data.getStringExtra("singer"));
            singerID2 = data.getStringExtra("singerid");
            singerName = data.getStringExtra("singer");
            String imgUrl = data.getStringExtra("singerImage");
            ivSingerImage.setVisibility(View.VISIBLE);
            tvSingerValue.setVisibility(View.GONE);
            ivSingerImage.setScaleType(ImageView.ScaleType.FIT_XY);
            // Glide loads the full URL built by YJUtils, center-cropped with 10 px rounded
            // corners.
            Glide.with((Context) SumbitMusicActivity.this.getContext()).load(YJUtils.getCompleteURL(imgUrl))
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(ivSingerImage);
        }
    }

    /**
     * Receives the cropped cover. The preview appears at once, while albumImageUrl is set later,
     * only when the upload succeeds.
     */
    class HeadImageResultCallback implements OnResultCallbackListener<LocalMedia> {
        @Override
        public void onResult(List<LocalMedia> result) {
            // Both pickers use single selection, so the first item is the only one.
            headImage = result.get(0);
            ivAlbumImage.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(getContext()).load(headImage.getCutPath())
                    .centerCrop()
                    .apply(RequestOptions.bitmapTransform(new RoundedCorners(10)))
                    .into(ivAlbumImage);
            // The cut path is the cropped file, so the cropped image is what gets uploaded, not
            // the original.
            File file = new File(headImage.getCutPath());
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            MultipartBody.Part filePart = MultipartBody.Part.createFormData("file", file.getName(), fileBody);
            Module.getIns().getAPI().getMusicInfoImageUrl(filePart).subscribe(new Consumer<BCResult<String>>() {
                @Override
                public void accept(BCResult<String> data) throws Exception {
                    // Only code 200 with non-empty data sets albumImageUrl; errors are swallowed
                    // and leave it as it was.
                    if (data.code == 200) {
                        if (!TextUtils.isEmpty(data.data)) {
                            albumImageUrl = data.data;
                        }
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }

        /**
         * Cancelling leaves the previous cover and its URL unchanged.
         */
        @Override
        public void onCancel() {
        }
    }

    /**
     * Loads the singers linked to the current user. Only the first one is used, and only for type
     * 1, where it is pre-added to both lists and written into the singer field. Type-2 users start
     * with nothing picked.
     */
    private void getSingerInfo() {

        Module.getIns().getOtherAction().getSingerInfos(user.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<Singer>>() {

                    @Override
                    public void success(List<Singer> singers) throws Exception {
                        super.success(singers);
                        if (singers != null && singers.size() > 0) {
                            Singer singer = singers.get(0);
                            if (user.getYyrType() == 1) {
                                singerIds.add(singer.getId());
                                labels.add(singer.getMname());
                                stackLabel1.setLabels(labels);
                                stackLabel2.setLabels(labels);
                                tvSingerValue.setText(singer.getMname());
                            }
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                    }
                });
    }
}
