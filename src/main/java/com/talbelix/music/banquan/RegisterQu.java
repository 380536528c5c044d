/*
 * Builds a BQFile from form input and hands it to the next registration step. onCreate reads the
 * BQUser, starts loading the work categories and seeds one author row in each of the composer and
 * lyricist lists. getData lays out the categories as rows of six radio buttons, and updateRBUI
 * keeps only the chosen one checked, whose id sits in choosedMusicType. commit validates every
 * field, turns the picked date into epoch milliseconds and starts RegisterMusicBQ2 with request
 * code 5. Its RESULT_OK is passed up when this screen closes.
 */
package com.talbelix.music.banquan;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talbelix.music.Module;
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
 * First step of registration: collects work name, first lyric line, creation date, composer and
 * lyricist names and the work category, then passes a BQFile to RegisterMusicBQ2. It closes itself when
 * that screen returns RESULT_OK.
 */
public class RegisterQu extends BaseActivity {
    private ToolbarOne toUploadMusic;
    private LinearLayout llContent;
    private EditText etAlbumName;
    private EditText etGeci;
    private TextView etTime;
    private LinearLayout llQu;
    private LinearLayout llCi;

    private LinearLayout llContentMusicTypes;
    private TextView tvCommit;
    /**
     * Id of the selected category; it stays null until a category button is checked, and commit
     * treats null or empty as no choice.
     */
    private String choosedMusicType;
    /**
     * Read from the "user" extra in onCreate; commit takes only its id as the BQFile user id.
     */
    BQUser bqUser;

    /**
     * Category list from getMusicTypes, kept so updateRBUI can map button positions back to ids;
     * it is null until the request succeeds.
     */
    List<BQUser> bqUsers;
    private LinearLayout llMusicTypes;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_qu);
        bqUser = (BQUser) getIntent().getSerializableExtra("user");
        initView();
        registerClickFinish(toUploadMusic.getIvBack());
        // Runs asynchronously; the category rows appear only after the request succeeds, and until
        // then commit stops at the missing category.
        getData();
        etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickDialog();
            }
        });
        // Each list starts with one row that can add more; commit casts every child of these
        // containers to NameView, so only NameView rows may be added to them.
        setNameUI(llQu);
        setNameUI(llCi);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(llContent);
            }
        });
    }

    /**
     * Validation stops at the first failure: work name, first lyric line, a Chinese name in every
     * composer row and in every lyricist row, then the category. English names and the date may be
     * left empty.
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
        for (int i = 0; i < llQu.getChildCount(); i++) {
            NameView nameView = (NameView) llQu.getChildAt(i);
            if (TextUtils.isEmpty(nameView.getEtZw().getText().toString().trim())) {
                ToastManage.getInstance().showToast(this, "请至少填写中文名");
                return;
            }
        }
        for (int i = 0; i < llCi.getChildCount(); i++) {
            NameView nameView = (NameView) llCi.getChildAt(i);
            if (TextUtils.isEmpty(nameView.getEtZw().getText().toString().trim())) {
                ToastManage.getInstance().showToast(this, "请至少填写中文名");
                return;
            }
        }
        if (TextUtils.isEmpty(choosedMusicType)) {
            ToastManage.getInstance().showToast(this, "请选择作品种类");
            return;
        }
        BQFile bqFile = new BQFile();
        bqFile.setUserId(bqUser.getId());
        // Empty or unparsable date text makes timeToStamp return the current time, so the stored
        // creation time then falls back to now.
        bqFile.setCreationTime(timeToStamp(etTime.getText().toString().trim()) + "");
        bqFile.setWorkType("1");
        bqFile.setWorkName(etAlbumName.getText().toString().trim());
        bqFile.setFirstLyrics(etGeci.getText().toString().trim());
        // Work type and location are fixed strings, not taken from the form.
        bqFile.setLocation("116.510844,39.849009");
        // Row order in the layout becomes list order; each row gives one Name holding its trimmed
        // Chinese and English text.
        ArrayList<BQFile.Name> nameQuList = new ArrayList<>();
        for (int i = 0; i < llQu.getChildCount(); i++) {
            NameView nameView = (NameView) llQu.getChildAt(i);
            BQFile.Name name = new BQFile.Name();
            name.setAuthorNameCN(nameView.getEtZw().getText().toString().trim());
            name.setAuthorNameEN(nameView.getEtYw().getText().toString().trim());
            nameQuList.add(name);
        }
        bqFile.setMusicScoreAuthor(nameQuList);
        ArrayList<BQFile.Name> nameCiList = new ArrayList<>();
        for (int i = 0; i < llCi.getChildCount(); i++) {
            NameView nameView = (NameView) llCi.getChildAt(i);
            BQFile.Name name = new BQFile.Name();
            name.setAuthorNameCN(nameView.getEtZw().getText().toString().trim());
            name.setAuthorNameEN(nameView.getEtYw().getText().toString().trim());
            nameCiList.add(name);
        }
        bqFile.setLyricsAuthor(nameCiList);
        bqFile.setWorkClass(choosedMusicType);
        Intent intent = new Intent(getActivity(), RegisterMusicBQ2.class);
        intent.putExtra("file", bqFile);
        // Request code 5 is matched in onActivityResult; RegisterMusicBQ2 returns RESULT_OK under
        // it after its own final step.
        startActivityForResult(intent, 5);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 5 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * 将字符串转为时间戳
     */
    public long timeToStamp(String time) {
        // Starts as the current time, so a ParseException leaves this value to be returned instead
        // of failing. SimpleDateFormat parses in the device's default time zone, so "yyyy-MM-dd"
        // text maps to local midnight of that day.
        Date date = new Date();
        try {
            date = new SimpleDateFormat("yyyy-MM-dd").parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    /**
     * Adds the first author row to ll. Its icon keeps the default image and only adds rows, so
     * this first row can never be removed and every list keeps at least one row. Each added row
     * shows the delete icon and takes itself out of ll when that icon is tapped.
     */
    private void setNameUI(final LinearLayout ll) {
        final NameView nameView = new NameView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ll.addView(nameView, params);
        nameView.getIvIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final NameView nameView = new NameView(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                ll.addView(nameView, params);
                nameView.getIvIcon().setImageResource(R.mipmap.delete_red);
                nameView.getIvIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        nameView.getIvIcon().setClickable(false);
                        ll.removeView(nameView);
                    }
                });

            }
        });
    }

    /**
     * 时间选择器
     */
    protected void showDatePickDialog() {
        final Calendar calendar = Calendar.getInstance(); // 获取Calendar对象
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month,
                                          int dayOfMonth) {
                        String Msg = year + "";
                        // DatePicker months are zero-based, so month 8 is shown as "09" and month
                        // 9 as "10". Days are already one-based and are padded below 10, which
                        // gives text that the yyyy-MM-dd pattern in timeToStamp can parse.
                        if (month < 9) {
                            Msg += "-" + "0" + (month + 1) + "";
                        } else {
                            Msg += "-" + (month + 1) + "";
                        }
                        if (dayOfMonth < 10) {
                            Msg += "-" + "0" + dayOfMonth + "";
                        } else {
                            Msg += "-" + dayOfMonth + "";
                        }
                        etTime.setText(Msg);
                    }
                },
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Dates after the present cannot be picked; the dialog opens on today's date.
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Lays out the categories six per row using the item_music_type layout, which must hold at
     * least six RadioButton children. The row count is size divided by six, rounded up. For
     * example, 14 categories give 14 % 6 = 2, so 14 / 6 + 1 = 3 rows, and in the last row
     * positions 12 and 13 are shown while 14 to 17 are hidden.
     */
    private void getData() {
        Module.getIns().getBqAction().getMusicTypes().observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<List<BQUser>>() {
            @Override
            public void success(final List<BQUser> bqFiles) throws Exception {
                bqUsers = bqFiles;
                // Old rows are cleared first so that a repeated load does not stack them; an empty
                // list gives zero rows.
                llContentMusicTypes.removeAllViews();
                int vNum = 0;
                if (bqFiles.size() % 6 > 0) {
                    vNum = bqFiles.size() / 6 + 1;
                } else {
                    vNum = bqFiles.size() / 6;
                }
                for (int i = 0; i < vNum; i++) {
                    LinearLayout viewGroup = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_music_type, null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getContext(), 40));
                    viewGroup.setLayoutParams(params);
                    llContentMusicTypes.addView(viewGroup, params);
                    for (int j = 0; j < 6; j++) {
                        RadioButton radioButton = (RadioButton) viewGroup.getChildAt(j);
                        // x is this button's category index, captured as final so the listener
                        // reads the matching entry from bqFiles.
                        final int x = i * 6 + j;
                        if (x >= bqFiles.size()) {
                            radioButton.setVisibility(View.GONE);
                            radioButton.setText("");
                            radioButton.setOnClickListener(null);
                        } else {
                            radioButton.setVisibility(View.VISIBLE);
                            radioButton.setText(bqFiles.get(x).getName());
                            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                    // Only a newly checked button changes the selection; buttons
                                    // unchecked by updateRBUI reach this listener with isChecked
                                    // false and change nothing.
                                    if (isChecked) {
                                        choosedMusicType = bqFiles.get(x).getId();
                                        updateRBUI();
                                    }
                                }
                            });
                        }

                    }

                }
            }

            @Override
            public void error(ErrorHintException exception) throws Exception {
                // On failure no rows are built, and getData is only called from onCreate, so no
                // category can be chosen on this screen.
                ToastManage.getInstance().showToast(getContext(), exception.getErrorText());
            }
        });
    }

    /**
     * Keeps the selection exclusive across all rows. The row count math repeats getData's, so x
     * points to the same category index as each inflated button. Each visible button is checked
     * only when its category id equals choosedMusicType, and hidden buttons past the end of the
     * list are skipped.
     */
    private void updateRBUI() {
        int vNum = 0;
        if (bqUsers.size() % 6 > 0) {
            vNum = bqUsers.size() / 6 + 1;
        } else {
            vNum = bqUsers.size() / 6;
        }
        for (int i = 0; i < vNum; i++) {
            LinearLayout viewGroup = (LinearLayout) llContentMusicTypes.getChildAt(i);
            for (int j = 0; j < 6; j++) {
                RadioButton radioButton = (RadioButton) viewGroup.getChildAt(j);
                int x = i * 6 + j;
                if (x < bqUsers.size()) {
                    if (bqUsers.get(x).getId() == choosedMusicType) {
                        radioButton.setChecked(true);
                    } else {
                        radioButton.setChecked(false);
                    }
                }

            }

        }
    }

    /**
     * Binds the views; it must run right after setContentView and before onCreate attaches
     * listeners or seeds the author rows.
     */
    private void initView() {
        toUploadMusic = findViewById(R.id.to_upload_music);
        llContent = findViewById(R.id.ll_content);
        etAlbumName = findViewById(R.id.et_album_name);
        etGeci = findViewById(R.id.et_geci);
        etTime = findViewById(R.id.et_time);
        llQu = findViewById(R.id.ll_qu);
        llCi = findViewById(R.id.ll_ci);
        llMusicTypes = findViewById(R.id.ll_music_types);
        llContentMusicTypes = findViewById(R.id.ll_content_music_types);
        tvCommit = findViewById(R.id.tv_commit);
    }
}
