/*
 * Collects a text suggestion and submits it. The commit button refuses empty input with a toast;
 * otherwise it shows a loading dialog and sends the trimmed text. On completion it confirms and
 * closes the screen, and on error it only toasts. Tapping the root layout hides the keyboard.
 */
package com.talbelix.music.main;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class UploadJYActivity extends BaseActivity {
    private ToolbarOne toLrc;
    private EditText etLrc;
    private TextView tvIgnore,tvCommit;
    private RelativeLayout rlRoot;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_jy);
        initView();
        registerClickFinish(toLrc.getIvBack());
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the untrimmed length, so input of only spaces passes and is sent as an
                // empty string after trim.
                if (etLrc.getText().toString().length()>0){
                    commitLRC();
                }else {
                    ToastManage.getInstance().showToast(getContext(),"请输入建议");
                }
            }
        });
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(rlRoot);
            }
        });

    }



    /**
     * Success is handled in complete rather than success, so the dialog is dismissed and the
     * screen finished once the request completes.
     */
    private void commitLRC() {
        LoadingDialog loadingDialog = new LoadingDialog(getContext(),false,null);
        loadingDialog.show("正在提交...");
        Module.getIns().getPrimaryUserAction().uploadYJ(etLrc.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyObserver<String>() {
            @Override
            public void error(ErrorHintException errorHintException) throws Exception {
                // The dialog is dismissed before the toast. The screen stays open after a failure
                // so the text can be sent again.
                loadingDialog.dismiss();
                ToastManage.getInstance().showToast(getContext(),"提交失败");
            }

            @Override
            public void complete() {
                loadingDialog.dismiss();
                ToastManage.getInstance().showToast(getContext(),"提交成功");
                finish();
            }
        });
    }

    private void initView(){
        toLrc =findViewById(R.id.to_lrc);
        tvIgnore =findViewById(R.id.tv_ignore);
        etLrc =findViewById(R.id.et_lrc);
        tvCommit =findViewById(R.id.tv_commit);
        rlRoot =findViewById(R.id.rl_root);
    }
}
