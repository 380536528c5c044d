/*
 * Builds three check boxes and a submit button in code, copies the boxes' states into the Music
 * taken from the intent, and sends it with the singer ids through commitMusic3 while a loading
 * dialog shows.
 */
package com.talbelix.music.artist;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.talbelix.music.Module;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Music;
import com.talbelix.music.data.net.response.BCResult;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.LoadingDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Second step of a song upload: where the song may be used, then the song is published. Success
 * closes this step and the first one (RESULT_OK).
 */
public class SumbitMusic2Activity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // music is expected in the extras: the submit handler calls its setters directly.
        final Music music = getIntent().getParcelableExtra("music");
        final String singer = getIntent().getStringExtra("singer");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final CheckBox cbZl = new CheckBox(this);
        cbZl.setText("开通助力");
        final CheckBox cbKtv = new CheckBox(this);
        cbKtv.setText("用于K歌");
        final CheckBox cbOther = new CheckBox(this);
        cbOther.setText("其它平台发行");
        Button btCommit = new Button(this);
        btCommit.setText("提交");
        root.addView(cbZl);
        root.addView(cbKtv);
        root.addView(cbOther);
        root.addView(btCommit);
        setContentView(root);
        btCommit.setOnClickListener(v -> {
            // The flags are written at tap time, so the states at the moment of submitting are
            // what gets sent; a second tap sends the same object with the current flags.
            music.setHaveZL(cbZl.isChecked());
            music.setKTV(cbKtv.isChecked());
            music.setOther(cbOther.isChecked());
            commit(music, singer);
        });
    }

    /**
     * The singer text is a list as "[12, 34]"; its ids go with the song.
     */
    private void commit(Music music, String singer) {
        // Example: "[12, 34]" becomes "12, 34", and splitting on commas with any surrounding
        // spaces gives {"12", "34"}; null, "" or "[]" give an empty array.
        String ids = singer == null ? "" : singer.replace("[", "").replace("]", "").trim();
        String[] uids = TextUtils.isEmpty(ids) ? new String[0] : ids.split("\\s*,\\s*");
        LoadingDialog loadingDialog = new LoadingDialog(getContext(), false, null);
        loadingDialog.show("正在提交");
        Module.getIns().getRegisterArtistAction().commitMusic3(music, uids).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<BCResult<String>>() {
                    @Override
                    public void success(BCResult<String> result) throws Exception {
                        loadingDialog.dismiss();
                        // A request can complete and still carry a code other than 200; then the
                        // server message is shown and the screen stays open for another try.
                        if (result.code == 200) {
                            ToastManage.getInstance().showToast(getActivity(), "提交成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastManage.getInstance().showToast(getActivity(), result.msg);
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // The dialog is dismissed on both the success and error paths, so a
                        // finished request does not leave it showing.
                        loadingDialog.dismiss();
                        ToastManage.getInstance().showToast(getActivity(), e.getErrorText());
                    }
                });
    }
}
