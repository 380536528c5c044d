/*
 * Runs a two-tab phone-and-password form that either signs a user in or registers them and then
 * signs them in. setUp wires the tab headers, the forgot-password link and the code-sending view
 * once, then calls setLogin. setLogin and setRegister each restyle the tabs and replace the one
 * click listener on tvCommit, so the active tab decides which checks and which network call run.
 * sendCode stores the returned code and the number it went to in fields that the register check
 * compares against later. Every network result is observed on the main thread, and a successful
 * login stores the user and finishes the host activity.
 */
package com.talbelix.music.login;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.haohaohu.cachemanage.CacheUtil;
import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.help.JumpActivityHelp;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talbelix.music.ui.view.PrivacyPolicyDialog;
import com.talbelix.music.utils.PhoneFormatCheckUtils;
import com.talredor.simpleview.SendCodeView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LoginFG extends Fragment {
    public static final String TAG = "GGHEFWF3EWG";
    private View contentView;
    private TextView tvToLogin, tvToRegister, tvForgetPassword, tvCommit;
    private LinearLayout llCode;
    private SendCodeView tvSendCode;
    private View vCodeXian;

    private EditText etPhone, etCode, etPassword;
    /**
     * Holds the value from the last successful sendPhoneCode call. It stays null until one
     * succeeds, so any registration attempt before that fails the code comparison.
     */
    private String phoneCode;
    /**
     * Holds the number that phoneCode was requested for. Registration requires the phone field to
     * equal it exactly, with no trimming, so changing the number after sending forces a new code.
     */
    private String codePhone;
    private LoadingDialog loadingDialog;

    public static LoginFG newInstance() {
        return new LoginFG();
    }
    private CheckBox cbAgree;
    private TextView tvPrivacy;

    private RelativeLayout rlPrivacy;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_login, container, false);
        // initView must run before setUp, because setUp uses every view that initView looks up.
        initView();
        setUp();
        return contentView;
    }

    private void setUp() {
        // Created once per view. Both submit paths show it, and every network callback either
        // dismisses it or changes its label.
        loadingDialog=new LoadingDialog(getContext(),false,null);
        tvToLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setLogin();
                // The agreement row is visible only in login mode, and only the login submit path
                // checks cbAgree.
                rlPrivacy.setVisibility(View.VISIBLE);
            }
        });
        tvToRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //首次启动
                if (CacheUtil.get("first_open",Boolean.class, false, false)==null||(CacheUtil.get("first_open",Boolean.class, false, false)!=null&&!CacheUtil.get("first_open",Boolean.class, false, false))) {
                    startDialog();
                }
                setRegister();
                rlPrivacy.setVisibility(View.INVISIBLE);
            }
        });
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentManager fm = getActivity().getSupportFragmentManager();
                // Reuses an instance already registered under the same tag instead of adding a
                // duplicate.
                Fragment fg = fm.findFragmentByTag(FindPasswordFG.TAG);
                if (fg == null) {
                    fg = FindPasswordFG.newInstance();
                }

                FragmentTransaction transaction = fm.beginTransaction();
                transaction.replace(R.id.fl_content, fg, FindPasswordFG.TAG);
                // The back stack entry lets the back button return from the password-recovery
                // screen to this form.
                transaction.addToBackStack(null);
                transaction.commit();
            }
        });

        // Login is the default tab, and this call also installs the first submit listener and the
        // agreement text.
        setLogin();

        tvSendCode.setNormal();
        tvSendCode.setCallBack(new SendCodeView.CallBack() {
            @Override
            public void onClickGetCode() {
                // The number is checked in two steps: empty first, then format. Either failure
                // calls setSendFail so the view leaves its sending state, and only a number that
                // passes both reaches sendCode.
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
    }

    /**
     * Shows the code row and its divider and hides the forgot-password link. The register tab gets
     * the highlighted background and black text.
     */
    private void setRegister() {
        llCode.setVisibility(View.VISIBLE);
        vCodeXian.setVisibility(View.VISIBLE);
        tvToLogin.setBackground(null);
        tvToRegister.setBackground(getResources().getDrawable(R.drawable.shape_login_tab_bg));
        tvToLogin.setTextColor(getResources().getColor(R.color.white));
        tvToRegister.setTextColor(getResources().getColor(R.color.black));
        tvForgetPassword.setVisibility(View.INVISIBLE);
        tvCommit.setText(getResources().getString(R.string.register_name));

        // setOnClickListener replaces the login listener, so only one submit action exists at a
        // time. Checks run in order: phone present, phone format, password, code present, then
        // code and number matching the last sent pair.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "请输入手机号码");
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "手机号码格式有误");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "请填写密码");
                } else if (TextUtils.isEmpty(etCode.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "请输入验证码");
                } else if (!etCode.getText().toString().trim().equals(phoneCode)
                        || !etPhone.getText().toString().equals(codePhone)) {
                    ToastManage.getInstance().showToast(getActivity(), "验证码错误");
                }else {
                    loadingDialog.show("正在注册");
                    // Register receives trimmed values, while the toLogin call that follows reads
                    // the raw field text.
                    toRegister(etPhone.getText().toString().trim(),etPassword.getText().toString().trim());
                }
            }
        });
    }

    private void setLogin() {
        llCode.setVisibility(View.GONE);
        vCodeXian.setVisibility(View.GONE);
        tvToLogin.setBackground(getResources().getDrawable(R.drawable.shape_login_tab_bg));
        tvToRegister.setBackground(null);
        tvToLogin.setTextColor(getResources().getColor(R.color.black));
        tvToRegister.setTextColor(getResources().getColor(R.color.white));
        tvForgetPassword.setVisibility(View.VISIBLE);
        tvCommit.setText(getResources().getString(R.string.login_name));

        // Login skips the code checks and tests the agreement box last, so an invalid phone or
        // password is reported before the agreement is.
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etPhone.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "请输入手机号码");
                } else if (!PhoneFormatCheckUtils.isChinaPhoneLegal(etPhone.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "手机号码格式有误");
                } else if (TextUtils.isEmpty(etPassword.getText().toString())) {
                    ToastManage.getInstance().showToast(getActivity(), "请填写密码");
                } else if (!cbAgree.isChecked()) {
                    ToastManage.getInstance().showToast(getActivity(), "请先勾选页面下方的\"同意《用户协议》和《隐私政策》\"");
                }else {
                    loadingDialog.show("正在登录");
                    toLogin();
                }
            }
        });

        //隐私协议和用户服务协议点击跳转
        SpannableStringBuilder builder=new SpannableStringBuilder();
        // Index worked example: 同0 意1 《2 … 》7 和8 《9 … 》14. The span 2 to 8 (end exclusive) covers
        // 《用户协议》, and the span 9 to 15 covers 《隐私政策》. Changing this text means recomputing both
        // ranges.
        builder.append("同意《用户协议》和《隐私政策》");
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Each link is drawn white with no underline.
                ds.setColor(getContext().getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                JumpActivityHelp.jumpToWeb(getContext(),
                        "https://www.melodyapp.example/user_agreement.html",
                        "悦听用户协议");
            }
        },2,8,0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.white));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                JumpActivityHelp.jumpToWeb(getContext(),
                        "https://www.melodyapp.example/privacy_policy.html",
                        "悦听隐私政策");
            }
        },9,15, 0);
        // Taps reach the ClickableSpans only through LinkMovementMethod. setLogin runs on every
        // switch to the login tab, so this text is rebuilt and set again each time.
        tvPrivacy.setMovementMethod(LinkMovementMethod.getInstance());
        tvPrivacy.setText(builder, TextView.BufferType.SPANNABLE);
    }

    private void sendCode(String phone) {
        // Requests a code for the "reg" purpose. On success the result and the number are stored
        // together and the view is marked sent. On failure the error text is shown and the view is
        // reset.
        Module.getIns().getOtherAction().sendPhoneCode(phone, "reg")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void success(String s) throws Exception {
                        super.success(s);
                        LoginFG.this.phoneCode=s;
                        codePhone = phone;
                        tvSendCode.setSendSuccess();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                        Toast.makeText(getActivity(), e.getErrorText(), Toast.LENGTH_SHORT).show();
                        tvSendCode.setSendFail();
                    }
                });
    }

    /** 注册*/
    private void toRegister(String phone,String pwd){
        // There is no success override, so login is chained from complete() and runs only after
        // the register stream finishes without error. The loading dialog stays open across both
        // calls and is only relabelled in between.
        Module.getIns().getPrimaryUserAction().register(phone,pwd)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Object>() {

                    @Override
                    public void complete() {
                        loadingDialog.setMtvHint("正在登录");
                        toLogin();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(), "注册失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void toLogin(){
        // Phone and password are read from the fields at the moment of the call, not passed in, so
        // edits made during registration would be used here.
        Module.getIns().getPrimaryUserAction()
                .loginByPassword(etPhone.getText().toString(),
                        etPassword.getText().toString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<User>() {
                    @Override
                    public void success(User user) throws Exception {
                        super.success(user);
                        // The user is set in memory, saved, and playback data is initialised. The
                        // dialog is dismissed before the activity finishes.
                        Module.getIns().getPrimaryUserAction().setmPrimaryUser(user);
                        Module.getIns().getNativeDataPresenter().savePrimaryUser(user);
                        Module.getIns().getMusicPlay().initData();
                        loadingDialog.dismiss();
                        getActivity().finish();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                        loadingDialog.dismiss();
                        // A null exception falls back to a generic failure message rather than
                        // reading error text.
                        if (e==null){
                            Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
                        }else {
                            Toast.makeText(getActivity(), e.getErrorText(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    private void initView() {
        tvToLogin = contentView.findViewById(R.id.tv_to_login);
        tvToRegister = contentView.findViewById(R.id.tv_to_register);
        llCode = contentView.findViewById(R.id.ll_code);
        tvSendCode = contentView.findViewById(R.id.tv_send_code);
        vCodeXian = contentView.findViewById(R.id.v_code_xian);
        tvCommit = contentView.findViewById(R.id.tv_commit);
        tvForgetPassword = contentView.findViewById(R.id.tv_forget_password);
        etPhone = contentView.findViewById(R.id.et_phone);
        etCode = contentView.findViewById(R.id.et_code);
        etPassword = contentView.findViewById(R.id.et_password);
        cbAgree = contentView.findViewById(R.id.cb_isAgree);
        tvPrivacy = contentView.findViewById(R.id.tv_privacy);
        rlPrivacy = contentView.findViewById(R.id.rl_privacy);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // tvSendCode is assigned only when a view has been created, so the null check covers a
        // fragment destroyed before onCreateView ran.
        if (tvSendCode!=null){
            tvSendCode.cancel();
        }
    }

    /**隐私协议*/
    private void startDialog() {
        // Shown on every click of the register tab while the first-open flag is not true.
        PrivacyPolicyDialog privacyPolicyDialog=new PrivacyPolicyDialog(getContext(),false,null);
        privacyPolicyDialog.show();
    }
}
