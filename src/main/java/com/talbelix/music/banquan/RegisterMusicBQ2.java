package com.talbelix.music.banquan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.BQFile;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintTwoDialog;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talbelix.music.utils.FileUtils;
import com.talbelix.music.wxapi.WXPayEntryActivity;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class RegisterMusicBQ2 extends BaseActivity {


    private ToolbarOne toUploadMusic;
    private LinearLayout llContent;
    private TextView tvUploadMusic;
    private TextView tvUploadMusicFilepath;
    private ImageView ivUploadMusic;
    private TextView tvUploadMusic2;
    private TextView tvUploadMusicFilepath2;
    private ImageView ivUploadMusic2;
    private TextView tvUploadMusic3;
    private TextView tvUploadMusicFilepath3;
    private ImageView ivUploadMusic3;
    private TextView tvZsType;
    private RadioButton rb1;
    private RadioButton rb2;
    private LinearLayout ll1;
    private EditText etDizhi;
    private View view1;
    private LinearLayout ll2;
    private EditText etSjname;
    private View view2;
    private LinearLayout ll3;
    private EditText etSjphone;
    private View view3;
    private TextView tvCommit;
    private BQFile bqFile;
    /**
     * The three picked Uris stay null until onActivityResult gets a result for request codes 1, 3
     * and 2 respectively; commit will not upload while any is null or has an empty path.
     */
    Uri musicFile;
    Uri ciFile;
    Uri quFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_music_b_q2);
        bqFile = (BQFile) getIntent().getSerializableExtra("file");
        initView();
        registerClickFinish(toUploadMusic.getIvBack());
        ivUploadMusic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The request code decides the target field in onActivityResult: 3 fills ciFile, 2
                // fills quFile and 1 fills musicFile, so the first icon picks the lyrics file and
                // the third icon picks the song.
                chooseFile(3);
            }
        });
        ivUploadMusic2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFile(2);
            }
        });
        ivUploadMusic3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseFile(1);
            }
        });
        // rb1 and rb2 stay exclusive through these two listeners. Checking rb2 unchecks rb1, whose
        // listener then runs setAddressUi and shows the recipient rows. Checking rb1 runs
        // setAddressUi, which unchecks rb2 and hides those rows. rb2 being unchecked does nothing.
        rb1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setAddressUi();
            }
        });
        rb2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    rb1.setChecked(false);
                }
            }
        });
        // This runs after both listeners are attached, so if rb1 changes state here, setAddressUi
        // runs and the screen starts with the recipient name and phone rows hidden.
        rb1.setChecked(true);
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
    }

    /**
     * Opens the system picker for any openable content; type is sent as the request code, so
     * onActivityResult knows which of the three Uris the result belongs to.
     */
    private void chooseFile(int type) {
        Intent target = new Intent(Intent.ACTION_GET_CONTENT);
        target.setType("*/*");
        target.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(target, type);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns a code other than RESULT_OK, so the stored Uri and its label
        // stay as they were.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            musicFile = data.getData();
            tvUploadMusicFilepath3.setText("已选择歌曲");
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            quFile = data.getData();
            tvUploadMusicFilepath2.setText("已选择曲谱");
        } else if (requestCode == 3 && resultCode == RESULT_OK) {
            ciFile = data.getData();
            tvUploadMusicFilepath.setText("已选择词文件");

        } else if (requestCode == 5 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }

    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: song, lyrics, score,
     * address, then recipient name and phone only when rb2 is checked.
     */
    private void commit() {
        if (musicFile == null || TextUtils.isEmpty(musicFile.getPath())) {
            ToastManage.getInstance().showToast(this, "请选择歌曲文件");
            return;
        }
        if (ciFile == null || TextUtils.isEmpty(ciFile.getPath())) {
            ToastManage.getInstance().showToast(this, "请选择词文件");
            return;
        }
        if (quFile == null || TextUtils.isEmpty(quFile.getPath())) {
            ToastManage.getInstance().showToast(this, "请选择曲谱文件");
            return;
        }
        if (TextUtils.isEmpty(etDizhi.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请填写详细地址");
            return;
        } else {
            String address = etDizhi.getText().toString().trim();
            String phone = "";
            // Under rb2 the recipient name must be filled in, but only the phone is copied into
            // bqFile; under rb1 the phone stays empty and is not set.
            if (rb2.isChecked()) {
                if (TextUtils.isEmpty(etSjname.getText().toString().trim())) {
                    ToastManage.getInstance().showToast(this, "请填写收件人姓名");
                    return;
                }
                if (TextUtils.isEmpty(etSjphone.getText().toString().trim())) {
                    ToastManage.getInstance().showToast(this, "请填写收件人电话");
                    return;
                }
                phone = etSjphone.getText().toString().trim();
            }
            if (rb1.isChecked()) {
                bqFile.setCopyrightType("0");
            } else {
                bqFile.setCopyrightType("1");
                bqFile.setReceiverPhone(phone);
            }
            bqFile.setReceiverAddress(address);
            // Not cancellable; both the success and the error callbacks dismiss it, so either
            // outcome of the upload closes it.
            LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
            loadingDialog.show("正在提交");
            // Each Uri is turned into a file system path before upload, passed in the order song,
            // score, lyrics; results are observed on the main thread because the callbacks touch
            // dialogs and toasts.
            Module.getIns().getBqAction().uploadBQFileInfo(bqFile,
                    FileUtils.getFileAbsolutePath(getContext(), musicFile),
                    FileUtils.getFileAbsolutePath(getContext(), quFile),
                    FileUtils.getFileAbsolutePath(getContext(), ciFile)).observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new MyObserver<String>() {
                        @Override
                        public void success(final String responBean) throws Exception {
                            loadingDialog.dismiss();
                            // The server response string is passed on unchanged as the "orderinfo"
                            // extra of the screen opened from this dialog.
                            HintTwoDialog hintTwoDialog = new HintTwoDialog(getContext(), false, null);
                            hintTwoDialog.setDialog("提示", "请支付，等待作品审核", "去支付", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(getActivity(),
                                            WXPayEntryActivity.class);
                                    intent.putExtra("SDF66666", 2);
                                    intent.putExtra("orderinfo", responBean);
                                    getActivity().startActivityForResult(intent, 5);
                                    int type = 0;
                                    double money = 45;
                                    if (bqFile.getCopyrightType().equals("1")) {
                                        type = 1;
                                        money = 60;
                                    }
                                    Module.getIns().getPrimaryUserAction().addCopyRight(money, type).observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<String>() {
                                        @Override
                                        public void success(String s) throws Exception {
                                            super.success(s);
                                        }
                                    });


                                }
                            });
                            hintTwoDialog.show();

                        }

                        @Override
                        public void error(ErrorHintException exception) throws Exception {
                            // The exception's error text is shown as it is; bqFile and the picked
                            // Uris are kept, so the user can press submit again.
                            loadingDialog.dismiss();
                            ToastManage.getInstance().showToast(getContext(), exception.getErrorText());
                        }
                    });
        }
    }

    /**
     * Depends only on rb1's state. If rb1 is checked, it hides the recipient name and phone rows
     * and their dividers and clears rb2; otherwise it forces rb2 on and shows them. The address
     * row ll1 stays visible either way, which fits commit always requiring the address.
     */
    private void setAddressUi() {
        if (rb1.isChecked()) {
            rb2.setChecked(false);
            ll2.setVisibility(View.GONE);
            ll3.setVisibility(View.GONE);
            view2.setVisibility(View.GONE);
            view3.setVisibility(View.GONE);

        } else {
            rb2.setChecked(true);
            ll2.setVisibility(View.VISIBLE);
            ll3.setVisibility(View.VISIBLE);
            view2.setVisibility(View.VISIBLE);
            view3.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Must run after setContentView and before onCreate attaches any listener, since onCreate uses
     * every field set here.
     */
    private void initView() {
        toUploadMusic = findViewById(R.id.to_upload_music);
        llContent = findViewById(R.id.ll_content);
        tvUploadMusic = findViewById(R.id.tv_upload_music);
        tvUploadMusicFilepath = findViewById(R.id.tv_upload_music_filepath);
        ivUploadMusic = findViewById(R.id.iv_upload_music);
        tvUploadMusic2 = findViewById(R.id.tv_upload_music2);
        tvUploadMusicFilepath2 = findViewById(R.id.tv_upload_music_filepath2);
        ivUploadMusic2 = findViewById(R.id.iv_upload_music2);
        tvUploadMusic3 = findViewById(R.id.tv_upload_music3);
        tvUploadMusicFilepath3 = findViewById(R.id.tv_upload_music_filepath3);
        ivUploadMusic3 = findViewById(R.id.iv_upload_music3);
        tvZsType = findViewById(R.id.tv_zs_type);
        rb1 = findViewById(R.id.rb1);
        rb2 = findViewById(R.id.rb2);
        ll1 = findViewById(R.id.ll1);
        etDizhi = findViewById(R.id.et_dizhi);
        view1 = findViewById(R.id.view1);
        ll2 = findViewById(R.id.ll2);
        etSjname = findViewById(R.id.et_sjname);
        view2 = findViewById(R.id.view2);
        ll3 = findViewById(R.id.ll_3);
        etSjphone = findViewById(R.id.et_sjphone);
        view3 = findViewById(R.id.view3);
        tvCommit = findViewById(R.id.tv_commit);
    }
}
