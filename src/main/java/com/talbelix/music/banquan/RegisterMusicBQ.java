/*
 * Collects a music work's registration details (work name, first lyric line, creation date,
 * singer, composer and lyricist names, and a work category) and forwards them as a BQFile to
 * RegisterMusicBQ2. onCreate binds the views, starts the category load in getData and adds one
 * name row to each of the three name containers. getData fills a grid of radio buttons, six per
 * row; checking one stores its id in choosedMusicType, and updateRBUI then updates the other rows.
 * commit validates the form, builds the BQFile and starts the next step with request code 5. An OK
 * result from that step finishes this screen with OK.
 */
package com.talbelix.music.banquan;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.BQFile;
import com.talbelix.music.data.bean.BQUser;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.NameView;
import com.talbelix.music.utils.UIUtils;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 音乐作品注册
 */
public class RegisterMusicBQ extends BaseActivity {

    /**
     * Toolbar whose back icon closes the screen through registerClickFinish.
     */
    private ToolbarOne toUploadMusic;
    private LinearLayout llContent;//主体内容
    private EditText etAlbumName;//作品名称
    private EditText etGeci;//歌词
    private TextView etTime;//创作时间
    /**
     * NameView rows for singers; commit turns each row into a singer entry.
     */
    private LinearLayout llCang;//歌手姓名
    /**
     * NameView rows for composers, read into the score author list.
     */
    private LinearLayout llQu;//曲作者姓名
    /**
     * NameView rows for lyricists, read into the lyrics author list.
     */
    private LinearLayout llCi;//词作者姓名
    private LinearLayout llMusicTypes;//作品种类
    private LinearLayout llContentMusicTypes;
    private TextView tvCommit;
    /**
     * Account passed in by the caller; its id becomes the owner id of the built BQFile.
     */
    BQUser bqUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_music);
        // A "user" extra is required, since commit dereferences bqUser without a null check.
        bqUser = (BQUser) getIntent().getSerializableExtra("user");
        initView();

        registerClickFinish(toUploadMusic.getIvBack());
        // The category request runs in the background; its result rebuilds the radio grid later on
        // the main thread.
        getData();
        etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickDialog();
            }
        });
        // Each of the three name sections starts with one row, and setNameUI lets the user add
        // more rows to it.
        setNameUI(llCang);
        setNameUI(llQu);
        setNameUI(llCi);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // A tap on the blank content area dismisses the keyboard.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(llContent);
            }
        });
    }

    /**
     * Checks go from top to bottom of the form and return at the first failure, so the user sees a
     * single toast per attempt.
     */
    private void commit() {
        if (TextUtils.isEmpty(etAlbumName.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入作品名称");
            return;
        }
        if (TextUtils.isEmpty(etGeci.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入首句歌词");
            return;
        }
        // Every singer row needs a Chinese name; English names are optional everywhere in this
        // form.
        for (int i = 0; i < llCang.getChildCount(); i++) {
            NameView nameView = (NameView) llCang.getChildAt(i);
            if (TextUtils.isEmpty(nameView.getEtZw().getText().toString().trim())) {
                ToastManage.getInstance().showToast(this, "请至少填写中文名");
                return;
            }
        }
        // The same rule for composer rows, using the same message.
        for (int i = 0; i < llQu.getChildCount(); i++) {
            NameView nameView = (NameView) llQu.getChildAt(i);
            if (TextUtils.isEmpty(nameView.getEtZw().getText().toString().trim())) {
                ToastManage.getInstance().showToast(this, "请至少填写中文名");
                return;
            }
        }
        // Lyricist rows are checked last of the three name sections.
        for (int i = 0; i < llCi.getChildCount(); i++) {
            NameView nameView = (NameView) llCi.getChildAt(i);
            if (TextUtils.isEmpty(nameView.getEtZw().getText().toString().trim())) {
                ToastManage.getInstance().showToast(this, "请至少填写中文名");
                return;
            }
        }
        // choosedMusicType is null until a category is checked; TextUtils.isEmpty counts null as
        // empty.
        if (TextUtils.isEmpty(choosedMusicType)) {
            ToastManage.getInstance().showToast(this, "请选择作品种类");
            return;
        }
        BQFile bqFile = new BQFile();
        bqFile.setUserId(bqUser.getId());
        // Epoch milliseconds as a decimal string; an unpicked date leaves etTime unparseable, and
        // timeToStamp then yields the current time.
        bqFile.setCreationTime(timeToStamp(etTime.getText().toString().trim()) + "");
        // Work type "0" marks this form; the lyric-only form sends "2".
        bqFile.setWorkType("0");
        bqFile.setWorkName(etAlbumName.getText().toString().trim());
        bqFile.setFirstLyrics(etGeci.getText().toString().trim());
        // A fixed location string is sent; nothing here reads the device position.
        bqFile.setLocation("116.510844" + "," + "39.849009");

        // Rows keep display order, and blank English names stay as empty strings in each entry.
        ArrayList<BQFile.Name> singerAuthors = new ArrayList<>();
        for (int i = 0; i < llCang.getChildCount(); i++) {
            NameView nameView = (NameView) llCang.getChildAt(i);
            BQFile.Name name = new BQFile.Name();
            name.setAuthorNameCN(nameView.getEtZw().getText().toString().trim());
            name.setAuthorNameEN(nameView.getEtYw().getText().toString().trim());
            singerAuthors.add(name);
        }
        bqFile.setSingerAuthor(singerAuthors);

        // Composer rows are copied the same way into the music score author list.
        ArrayList<BQFile.Name> musicScoreAuthors = new ArrayList<>();
        for (int i = 0; i < llQu.getChildCount(); i++) {
            NameView nameView = (NameView) llQu.getChildAt(i);
            BQFile.Name name = new BQFile.Name();
            name.setAuthorNameCN(nameView.getEtZw().getText().toString().trim());
            name.setAuthorNameEN(nameView.getEtYw().getText().toString().trim());
            musicScoreAuthors.add(name);
        }
        bqFile.setMusicScoreAuthor(musicScoreAuthors);

        // Lyricist rows become the lyrics author list.
        ArrayList<BQFile.Name> lyricsAuthors = new ArrayList<>();
        for (int i = 0; i < llCi.getChildCount(); i++) {
            NameView nameView = (NameView) llCi.getChildAt(i);
            BQFile.Name name = new BQFile.Name();
            name.setAuthorNameCN(nameView.getEtZw().getText().toString().trim());
            name.setAuthorNameEN(nameView.getEtYw().getText().toString().trim());
            lyricsAuthors.add(name);
        }
        bqFile.setLyricsAuthor(lyricsAuthors);
        bqFile.setWorkClass(choosedMusicType);

        Intent intent = new Intent(getActivity(), RegisterMusicBQ2.class);
        intent.putExtra("file", bqFile);
        // Request code 5 is the value matched in onActivityResult.
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // Only RESULT_OK finishes this form; any other result returns the user to the
                // filled-in fields.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Reads "yyyy-MM-dd" in the default time zone, so the stamp is local midnight of the chosen
     * day.
     */
    public long timeToStamp(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // date is preset to the current time, so a ParseException returns now rather than failing
        // commit.
        return date.getTime();
    }

    /**
     * The argument may be any of the three containers; its first row has no remove action, so each
     * section keeps at least one row.
     */
    private void setNameUI(final LinearLayout llCang) {
        final NameView nameView = new NameView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llCang.addView(nameView, layoutParams);
        // The first row's icon adds a new row to the same container each time it is tapped.
        nameView.getIvIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameView nameView2 = new NameView(getContext());
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llCang.addView(nameView2, layoutParams2);
                // Added rows show a delete icon whose tap removes just that row.
                nameView2.getIvIcon().setImageResource(R.mipmap.delete_red);
                nameView2.getIvIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is disabled before its row is removed, so it takes no further
                        // clicks.
                        nameView2.getIvIcon().setClickable(false);
                        llCang.removeView(nameView2);
                    }
                });
            }
        });
    }

    /**
     * 时间选择
     */
    protected void showDatePickDialog() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String year2 = "";
                String month2 = "";
                String dayOfMonth2 = "";
                year2 = year + "";
                // The month argument is zero-based: 1 is added and single digits are padded, so 8
                // becomes "09" and 9 becomes "10".
                if (month < 9)
                    month2 = "0" + (month + 1) + "";
                else
                    month2 = (month + 1) + "";
                // A one-digit day is padded with a zero, so 4 becomes "04".
                if (dayOfMonth < 10)
                    dayOfMonth2 = "0" + dayOfMonth;
                else
                    dayOfMonth2 = dayOfMonth + "";
                // Builds yyyy-MM-dd text, the pattern timeToStamp expects.
                etTime.setText(year2 + "-" + month2 + "-" + dayOfMonth2);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        DatePicker datePicker=dialog.getDatePicker();
        // Future dates are blocked in the picker.
        datePicker.setMaxDate(System.currentTimeMillis());//最大日期为当前时间
        dialog.show();
    }

    /**
     * 作品种类
     */
    private String choosedMusicType;
    /**
     * Category list from the last successful load; updateRBUI indexes it by grid position.
     */
    List<BQUser> bqUsers;

    private void getData() {
        // Results are observed on the main thread because the callbacks add and change views.
        com.talbelix.music.Module.getIns().getBqAction().getMusicTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<BQUser>>() {
                    @Override
                    public void success(List<BQUser> bqFiles) throws Exception {
                        bqUsers = bqFiles;
                        //按每行6个重建作品种类选项
                        llContentMusicTypes.removeAllViews();
                        // Rounds up to whole rows of six: 7 categories give 1 full row plus 1, so
                        // 2 rows; 6 give 1; none give 0 rows and an empty grid.
                        int rows = bqFiles.size() % 6 > 0 ? bqFiles.size() / 6 + 1 : bqFiles.size() / 6;
                        for (int i = 0; i < rows; i++) {
                            // Each inflated row must have six RadioButton children, since
                            // getChildAt(j) is cast for j from 0 to 5.
                            LinearLayout itemMusicType = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_music_type, null);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getContext(), 40));
                            itemMusicType.setLayoutParams(layoutParams);
                            llContentMusicTypes.addView(itemMusicType, layoutParams);
                            for (int j = 0; j < 6; j++) {
                                RadioButton rb = (RadioButton) itemMusicType.getChildAt(j);
                                int position = i * 6 + j;
                                // Unused slots in the last row are hidden: with 7 items the second
                                // row shows position 6 and hides 7 to 11.
                                if (position >= bqFiles.size()) {
                                    rb.setVisibility(View.GONE);
                                    rb.setText("");
                                    rb.setOnClickListener(null);
                                } else {
                                    rb.setVisibility(View.VISIBLE);
                                    rb.setText(bqFiles.get(position).getName());
                                    // position is captured per button, and only checked events
                                    // change the selection.
                                    rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                // Rows are separate LinearLayouts rather than one
                                                // RadioGroup, so checking here does not clear other
                                                // rows; updateRBUI does that.
                                                choosedMusicType = bqFiles.get(position).getId();
                                                updateRBUI();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    // Errors only raise a toast; with no categories shown, commit cannot pass the
                    // category check.
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        ToastManage.getInstance().showToast(getContext(), e.getErrorText());
                    }
                });
    }

    /**
     * Reads bqUsers and the inflated rows from getData; it is only called from a check listener,
     * so both already exist.
     */
    private void updateRBUI() {
        // The same row formula as getData keeps indexes i and j pointing at the same buttons that
        // were built.
        int rows = bqUsers.size() % 6 > 0 ? bqUsers.size() / 6 + 1 : bqUsers.size() / 6;
        for (int i = 0; i < rows; i++) {
            LinearLayout itemMusicType = (LinearLayout) llContentMusicTypes.getChildAt(i);
            for (int j = 0; j < 6; j++) {
                RadioButton rb = (RadioButton) itemMusicType.getChildAt(j);
                int position = i * 6 + j;
                if (position < bqUsers.size()) {
                    // Each item's id is compared with choosedMusicType to decide whether its
                    // button stays checked.
                    if (bqUsers.get(position).getId() == choosedMusicType) {
                        rb.setChecked(true);
                    } else {
                        rb.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Must run right after setContentView, because onCreate's later calls all use these fields.
     */
    private void initView() {
        toUploadMusic = findViewById(R.id.to_upload_music);
        llContent = findViewById(R.id.ll_content);
        etAlbumName = findViewById(R.id.et_album_name);
        etGeci = findViewById(R.id.et_geci);
        etTime = findViewById(R.id.et_time);
        llCang = findViewById(R.id.ll_cang);
        llQu = findViewById(R.id.ll_qu);
        llCi = findViewById(R.id.ll_ci);
        llMusicTypes = findViewById(R.id.ll_music_types);
        llContentMusicTypes = findViewById(R.id.ll_content_music_types);
        tvCommit = findViewById(R.id.tv_commit);
    }
}
