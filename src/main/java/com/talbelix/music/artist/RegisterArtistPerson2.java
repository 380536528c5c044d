/*
 * Collects the bank card number, bank, account holder name and phone for an Artist handed over by
 * the previous screen, checks the phone with an SMS code, and submits the completed record.
 * onCreate reads the Artist from the intent, binds the views through initView and wires the
 * listeners. sendCode stores the returned code together with the phone it was sent to, and commit
 * later compares both against the current input. commit stops at the first failed check with a
 * toast, then copies the fields into the Artist and submits it. On success, a dialog leads to the
 * music upload screen with the returned integer.
 */
package com.talbelix.music.artist;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.Artist;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.base.BaseActivity;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.HintTwoDialog;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talbelix.music.utils.PhoneFormatCheckUtils;
import com.talredor.simpleview.SendCodeView;
import com.talredor.simpleview.ToolbarOne;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * @header Personal musician registration page 2
 * */
public class RegisterArtistPerson2 extends BaseActivity {
    private EditText etBankCode;
    private EditText etBankName;
    private TextView tvBankerName;
    private EditText etBankerName;
    private TextView tvPhone;
    private EditText etPhone;
    private TextView tvCode;
    private EditText etCode;
    private SendCodeView tvSendCode;
    private TextView tvXieyi;
    private TextView tvIgnore1;
    private CheckBox cbIsRead;
    private TextView tvCommit;
    private ToolbarOne toInfo;
    private Artist personArtist;
    private LinearLayout llContent;
    /**
     * Code delivered by the last successful sendCode call; it stays null until one succeeds, which
     * commit treats as no code sent yet.
     */
    private String phoneCode;
    /**
     * Trimmed phone number the stored code was sent to; commit requires the phone field to still
     * match it.
     */
    private String codePhone;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_artist_person2);
        // commit calls setters on this object with no null check, so the launching screen must put
        // an Artist under this key.
        personArtist = getIntent().getParcelableExtra("key_1");
        initView();

        registerClickFinish(toInfo.getIvBack());

        tvSendCode.setNormal();
        tvSendCode.setCallBack(new SendCodeView.CallBack() {
            @Override
            public void onClickGetCode() {

                // The empty check comes before the format check so a blank field gets its own
                // message. Each rejection calls setSendFail, and only a number that passes both
                // checks reaches sendCode.
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "请输入手机号码");
                    tvSendCode.setSendFail();
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "手机号码格式有误");
                    tvSendCode.setSendFail();
                } else {
                    sendCode(etPhone.getText().toString());
                }


            }
        });
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        // Tapping the background hides the soft keyboard.
        llContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(llContent);
            }
        });

        // tvXieyi opens the agreement both through this listener and through the ClickableSpan set
        // in initView.
        tvXieyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JumpActivityHelp.jumpToWeb(getContext(), "https://www.music-site.example/user_agreement.html");
            }
        });
    }

    private void commit() {
        // The checks run in a fixed order and each returns at its first failure, so the user sees
        // one message at a time.
        if (!cbIsRead.isChecked()) {
            ToastManage.getInstance().showToast(this, "请阅读并同意相关协议");
            return;
        }


        if (TextUtils.isEmpty(etBankCode.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入银行卡号");
            return;
        }

        if (TextUtils.isEmpty(etBankName.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入开户行");
            return;
        }

        if (TextUtils.isEmpty(etBankerName.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入开户姓名");
            return;
        }

        if (TextUtils.isEmpty(etPhone.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入手机号");
            return;
        }

        // A non-empty phoneCode means some send succeeded; the next two checks then test the typed
        // code against it.
        if (TextUtils.isEmpty(phoneCode)) {
            ToastManage.getInstance().showToast(this, "请发送验证码");
            return;
        }

        if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
            ToastManage.getInstance().showToast(this, "请输入验证码");
            return;
        }

        // Both the code and the number must match. If a code is sent to one number and the phone
        // field is then edited, the correct code is still rejected until a new one is sent to the
        // new number.
        if (!phoneCode.equals(etCode.getText().toString().trim())
                || !etPhone.getText().toString().trim().equals(codePhone)) {
            ToastManage.getInstance().showToast(this, "请输入正确的验证码");
            return;
        }

        // Values are copied only after every check passes, so a failed check leaves personArtist
        // untouched.
        personArtist.setCid(etBankCode.getText().toString().trim());
        personArtist.setKaihuhang(etBankName.getText().toString().trim());
        personArtist.setKaihuming(etBankerName.getText().toString().trim());
        personArtist.setPhone(etPhone.getText().toString().trim());
        // The loading dialog is dismissed in both the success and the error callback.
        LoadingDialog loadingDialog = new LoadingDialog(this, false, null);
        loadingDialog.show("正在提交");
        Module.getIns().getRegisterArtistAction().registerPerson(personArtist)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Integer>() {
                    @Override
                    public void success(Integer integer) throws Exception {
                        loadingDialog.dismiss();
                        HintTwoDialog hintTwoDialog = new HintTwoDialog(getContext(), false, null);
                        hintTwoDialog.getmTvHint().setGravity(Gravity.CENTER);
                        // The dialog is created non-cancelable and has only the upload button,
                        // which continues to the upload screen.
                        hintTwoDialog.setDialog("提示", "提交个人音乐人资料成功，个人音乐人还需提交一首作品", "去提交", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dispose();
                                // The returned integer is passed as a string, so 42 becomes "42".
                                // The second argument is an empty string.
                                JumpActivityHelp.jumpToUploadMusic(getContext(), integer + "", "");
                                // RESULT_OK followed by finish reports to the launching activity
                                // that this step completed.
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
                        hintTwoDialog.show();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        loadingDialog.dismiss();
                        // Only error code -1 maps to the duplicate-name message. A null exception
                        // or any other code gets the generic failure toast.
                        if (e != null&&e.getCode()==-1){
                            ToastManage.getInstance().showToast((Context) getContext(), "此音乐人姓名已被注册");
                        }else {
                            ToastManage.getInstance().showToast((Context) getContext(), "提交失败");
                        }
                    }
                });
    }


    private void sendCode(String phone) {
        Module.getIns().getOtherAction().sendPhoneCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void success(String verifyCode) throws Exception {
                        // These fields change only on success, so a failed resend keeps the
                        // earlier code and number valid for commit.
                        phoneCode = verifyCode;
                        codePhone = phone.trim();
                        // A send is marked successful only here, after the code has been stored.
                        tvSendCode.setSendSuccess();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        // A failed send leaves phoneCode unchanged, so commit still blocks with
                        // the "send a code" message if no earlier send succeeded.
                        Toast.makeText(getActivity(), "发送失败，请重试", Toast.LENGTH_SHORT).show();
                        tvSendCode.setSendFail();
                    }
                });
    }

    /**
     * init
     */
    private void initView() {
        etBankCode = findViewById(R.id.et_bank_code);
        etBankName = findViewById(R.id.et_bank_name);
        tvBankerName = findViewById(R.id.tv_banker_name);
        etBankerName = findViewById(R.id.et_banker_name);
        tvPhone = findViewById(R.id.tv_phone);
        etPhone = findViewById(R.id.et_phone);
        tvCode = findViewById(R.id.tv_code);
        etCode = findViewById(R.id.et_code);
        tvSendCode = findViewById(R.id.tv_send_code);
        tvXieyi = findViewById(R.id.tv_xieyi);
        tvIgnore1 = findViewById(R.id.tv_ignore1);
        cbIsRead = findViewById(R.id.cb_isRead);
        tvCommit = findViewById(R.id.tv_commit);
        toInfo = findViewById(R.id.to_info);
        llContent = findViewById(R.id.ll_content);

        // The text is 21 characters long. Index 7 is the opening title bracket and index 20 the
        // closing one.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("我已阅读并同意《音久音乐版权推广服务协议》");

        // clickable, colored agreement title
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                JumpActivityHelp.jumpToWeb(getContext(), "https://www.music-site.example/user_agreement.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // The link uses the app color and no underline, unlike the default underlined link
                // style.
                ds.setColor(getContext().getResources().getColor(R.color.appColor));
                ds.setUnderlineText(false);
            }
        }, 7, 21, 0);
        // Without LinkMovementMethod the TextView would not pass touches to the ClickableSpan.
        tvXieyi.setMovementMethod(LinkMovementMethod.getInstance());

        // The builder is set as SPANNABLE so the span stays attached for the movement method.
        tvXieyi.setText(builder, TextView.BufferType.SPANNABLE);
    }


}
