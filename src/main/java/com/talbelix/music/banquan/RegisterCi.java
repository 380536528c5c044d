/*
 * Collects a lyric work's registration details (work name, first lyric line, creation date, one or
 * more lyricist names and a work category) and passes them on as a BQFile to RegisterMusicBQ2.
 * onCreate binds the views, requests the category list through getData and adds the first lyricist
 * row. getData builds rows of six radio buttons; checking one stores its id in choosedMusicType,
 * and updateRBUI then syncs every button. commit validates the form, builds the BQFile and starts
 * the next screen with request code 5. An OK result from that screen closes this one with OK as
 * well.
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
 * 歌词注册
 */
public class RegisterCi extends BaseActivity {

    /**
     * Toolbar whose back icon is wired to close the screen in onCreate.
     */
    private ToolbarOne toUploadMusic;
    private LinearLayout llContent;
    private EditText etAlbumName;//作品名称
    private EditText etGeci;//歌词
    private TextView etTime;//创作时间
    /**
     * Container of NameView rows, one per lyricist; commit reads every child in order.
     */
    private LinearLayout llCi;//词作者姓名
    private LinearLayout llMusicTypes;//作品种类
    private LinearLayout llContentMusicTypes;
    private TextView tvCommit;
    /**
     * Account read from the launching intent; commit uses its id as the owner of the new BQFile.
     */
    BQUser bqUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_ci);
        // The activity must be started with a serializable "user" extra, because commit calls
        // bqUser.getId() without a check.
        bqUser = (BQUser) getIntent().getSerializableExtra("user");
        initView();

        registerClickFinish(toUploadMusic.getIvBack());
        // Starts the category request early; the radio grid is filled later, when the result
        // arrives on the main thread.
        getData();
        etTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickDialog();
            }
        });
        // Puts exactly one lyricist row in place before the user can type.
        setNameUI(llCi);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // Tapping the blank content area hides the soft keyboard through BaseActivity's
        // hideKeyboard.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(llContent);
            }
        });
    }

    /**
     * Checks run in screen order and stop at the first failure with a toast, so only one message
     * shows per tap.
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
        // Every lyricist row, including extra rows the user added, needs a Chinese name; the
        // English field may stay blank.
        for (int i = 0; i < llCi.getChildCount(); i++) {
            NameView nameView = (NameView) llCi.getChildAt(i);
            if (TextUtils.isEmpty(nameView.getEtZw().getText().toString().trim())) {
                ToastManage.getInstance().showToast(this, "请至少填写中文名");
                return;
            }
        }
        // choosedMusicType stays null until a category button is checked, and TextUtils.isEmpty
        // treats null as empty.
        if (TextUtils.isEmpty(choosedMusicType)) {
            ToastManage.getInstance().showToast(this, "请选择作品种类");
            return;
        }
        BQFile bqFile = new BQFile();
        bqFile.setUserId(bqUser.getId());
        // Stored as epoch milliseconds written as a decimal string; if no date was picked,
        // timeToStamp fails to parse and the current time is used instead.
        bqFile.setCreationTime(timeToStamp(etTime.getText().toString().trim()) + "");
        // This screen always sends work type "2"; the music registration screen sends "0" for the
        // same field.
        bqFile.setWorkType("2");
        bqFile.setWorkName(etAlbumName.getText().toString().trim());
        bqFile.setFirstLyrics(etGeci.getText().toString().trim());
        // The location is a fixed string, not read from the device.
        bqFile.setLocation("116.510844" + "," + "39.849009");

        // One Name per row in display order; a blank English name is kept as an empty string, not
        // dropped.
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
        // Request code 5 is the value onActivityResult matches to learn the next step's outcome.
        startActivityForResult(intent, 5);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 5:
                // Only RESULT_OK closes this form; a cancel from the next screen returns here with
                // every field still filled in.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    /**
     * Parses "yyyy-MM-dd" with the default time zone, so a picked day becomes local midnight of
     * that day.
     */
    public long timeToStamp(String str) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date date = new Date();
        try {
            date = format.parse(str);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // date starts as the current time, so a ParseException (for example an empty string)
        // returns now instead of throwing.
        return date.getTime();
    }

    /**
     * The parameter is whichever container is passed in; the first row gets no remove handler, so
     * the container always keeps at least one row.
     */
    private void setNameUI(final LinearLayout llCang) {
        final NameView nameView = new NameView(getContext());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llCang.addView(nameView, layoutParams);
        // The first row's icon acts as an add button: each tap appends one more row to the same
        // container.
        nameView.getIvIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NameView nameView2 = new NameView(getContext());
                LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                llCang.addView(nameView2, layoutParams2);
                // Added rows switch to a delete icon, and tapping it removes only that row.
                nameView2.getIvIcon().setImageResource(R.mipmap.delete_red);
                nameView2.getIvIcon().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The icon is made unclickable before its row is detached, so it takes no
                        // more clicks.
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
        // The dialog opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                String year2 = "";
                String month2 = "";
                String dayOfMonth2 = "";
                year2 = year + "";
                // DatePicker months are zero-based, so 1 is added and one digit is padded: month 8
                // gives "09" and month 9 gives "10".
                if (month < 9)
                    month2 = "0" + (month + 1) + "";
                else
                    month2 = (month + 1) + "";
                // Days are already one-based; a single digit is padded, so 7 gives "07".
                if (dayOfMonth < 10)
                    dayOfMonth2 = "0" + dayOfMonth;
                else
                    dayOfMonth2 = dayOfMonth + "";
                // The result has the same shape timeToStamp parses, which keeps commit's
                // conversion working.
                etTime.setText(year2 + "-" + month2 + "-" + dayOfMonth2);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            DatePicker datePicker=dialog.getDatePicker();
            // Dates later than now cannot be picked.
            datePicker.setMaxDate(System.currentTimeMillis());//最大日期为当前时间
            dialog.show();
    }

    /**
     * 作品种类
     */
    private String choosedMusicType;
    /**
     * Category list from the last successful load; updateRBUI uses it to map button positions back
     * to ids.
     */
    List<BQUser> bqUsers;

    private void getData() {
        // observeOn moves the callbacks onto the main thread, which the view changes below
        // require.
        com.talbelix.music.Module.getIns().getBqAction().getMusicTypes()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<List<BQUser>>() {
                    @Override
                    public void success(List<BQUser> bqFiles) throws Exception {
                        bqUsers = bqFiles;
                        //按每行6个重建作品种类选项
                        llContentMusicTypes.removeAllViews();
                        // Row count is the ceiling of size / 6: 13 categories give 2 full rows
                        // plus 1, so 3 rows; 12 give 2 rows; an empty list builds none.
                        int rows = bqFiles.size() % 6 > 0 ? bqFiles.size() / 6 + 1 : bqFiles.size() / 6;
                        for (int i = 0; i < rows; i++) {
                            // The item_music_type layout must contain six RadioButtons as children
                            // 0 to 5, because the inner loop casts each of them.
                            LinearLayout itemMusicType = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_music_type, null);
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, UIUtils.dip2px(getContext(), 40));
                            itemMusicType.setLayoutParams(layoutParams);
                            llContentMusicTypes.addView(itemMusicType, layoutParams);
                            for (int j = 0; j < 6; j++) {
                                RadioButton rb = (RadioButton) itemMusicType.getChildAt(j);
                                int position = i * 6 + j;
                                // Slots past the end of the list are hidden: with 13 items the
                                // third row shows position 12 and hides 13 to 17.
                                if (position >= bqFiles.size()) {
                                    rb.setVisibility(View.GONE);
                                    rb.setText("");
                                    rb.setOnClickListener(null);
                                } else {
                                    rb.setVisibility(View.VISIBLE);
                                    rb.setText(bqFiles.get(position).getName());
                                    // Each listener captures its own position, so the button maps
                                    // to one list item; uncheck events are ignored.
                                    rb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                                        @Override
                                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                                            if (isChecked) {
                                                // The buttons sit in separate row layouts rather
                                                // than one RadioGroup, so nothing unchecks the
                                                // others automatically; updateRBUI does it.
                                                choosedMusicType = bqFiles.get(position).getId();
                                                updateRBUI();
                                            }
                                        }
                                    });
                                }
                            }
                        }
                    }

                    // On failure only a toast shows; no category can then be chosen, so commit
                    // stops at the category check.
                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        ToastManage.getInstance().showToast(getContext(), e.getErrorText());
                    }
                });
    }

    /**
     * Walks the same grid getData built, using bqUsers and the rows it inflated; it is called only
     * from a check listener, after both exist.
     */
    private void updateRBUI() {
        // Same ceiling formula as getData, so row indexes line up with the inflated children.
        int rows = bqUsers.size() % 6 > 0 ? bqUsers.size() / 6 + 1 : bqUsers.size() / 6;
        for (int i = 0; i < rows; i++) {
            LinearLayout itemMusicType = (LinearLayout) llContentMusicTypes.getChildAt(i);
            for (int j = 0; j < 6; j++) {
                RadioButton rb = (RadioButton) itemMusicType.getChildAt(j);
                int position = i * 6 + j;
                if (position < bqUsers.size()) {
                    // Compares each item's id with choosedMusicType to set that button's checked
                    // state.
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
     * Must run after setContentView and before onCreate attaches any listener, because every later
     * step uses these fields.
     */
    private void initView() {
        toUploadMusic = findViewById(R.id.to_upload_music);
        llContent = findViewById(R.id.ll_content);
        etAlbumName = findViewById(R.id.et_album_name);
        etGeci = findViewById(R.id.et_geci);
        etTime = findViewById(R.id.et_time);
        llCi = findViewById(R.id.ll_ci);
        llMusicTypes = findViewById(R.id.ll_music_types);
        llContentMusicTypes = findViewById(R.id.ll_content_music_types);
        tvCommit = findViewById(R.id.tv_commit);
    }
}
