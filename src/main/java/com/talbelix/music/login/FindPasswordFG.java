/*
 * Lets a user reset a forgotten password by phone. The send-code view requests an SMS code for a
 * validated number, and the returned code and the number it was sent to are kept in fields. The
 * commit button checks the form against those fields locally before calling resetPassword. When
 * the reset completes, the fragment logs in with the same phone and password and finishes its host
 * activity on success. One loading dialog spans both requests, and setUp must run after initView
 * because its listeners use the bound views.
 */
package com.talbelix.music.login;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talbelix.music.Module;
import com.talbelix.music.R;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.User;
import com.talbelix.music.ui.base.BaseFragment;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.ui.view.LoadingDialog;
import com.talbelix.music.utils.PhoneFormatCheckUtils;
import com.talredor.simpleview.SendCodeView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class FindPasswordFG extends BaseFragment {

    public static final String TAG = "FDFWEFWFEG";

    private RelativeLayout nsv;
    private EditText etPhone;
    private EditText etCode;
    private SendCodeView tvSendCode;
    private EditText etPassword;
    private TextView tvCommit;

    private LoadingDialog loadingDialog;
    /**
     * Code returned by the last successful sendPhoneCode; it is null until then, so any submit
     * before a code arrives fails the equals check and shows the wrong-code toast.
     */
    private String phoneCode;
    /**
     * Number that phoneCode was sent to; the commit check requires the phone field, as typed, to
     * equal it, so editing the number after sending makes the code no longer match.
     */
    private String codePhone;

    public static FindPasswordFG newInstance() {
        return new FindPasswordFG();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_find_password_fg, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initView(view);
        // Tapping the background container dismisses the soft keyboard.
        nsv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideKeyboard(v);
            }
        });
        // Must follow initView, since setUp dereferences the views it binds.
        setUp();
    }

    private void setUp() {
        // Created once and reused for the reset request and the follow-up login in toLogin.
        loadingDialog = new LoadingDialog(getContext(), false, null);
        tvSendCode.setNormal();
        tvSendCode.setCallBack(new SendCodeView.CallBack() {
            @Override
            public void onClickGetCode() {
                // Empty or malformed numbers are rejected locally without a request, and
                // setSendFail puts the send view back so the user can try again.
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
                // Checks run in order and stop at the first failure, so only one toast is shown;
                // the code is trimmed before comparing with phoneCode, while the phone is compared
                // untrimmed with codePhone.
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
                } else {
                    // Dismissed only in the reset error path or in either login callback, so it
                    // stays up across both requests.
                    loadingDialog.show("正在重置密码");
                    toResetPassword(etPhone.getText().toString().trim(), etPassword.getText().toString().trim());
                }
            }
        });
    }

    private void sendCode(String phone) {
        Module.getIns().getOtherAction().sendPhoneCode(phone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<String>() {
                    @Override
                    public void success(String code) throws Exception {
                        super.success(code);
                        // Both fields are written together so the commit check always pairs the
                        // code with the number it was issued for.
                        phoneCode = code;
                        codePhone = phone;
                        tvSendCode.setSendSuccess();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                        Toast.makeText(getActivity(), "发送失败，请重试", Toast.LENGTH_SHORT).show();
                        // Returns the send view to a state where another send can be attempted.
                        tvSendCode.setSendFail();
                    }
                });
    }

    private void toResetPassword(String phone,String password) {
        Module.getIns().getPrimaryUserAction().resetPassword(phone,password)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Object>() {
                    @Override
                    public void complete() {
                        loadingDialog.setMtvHint("重置密码成功，正在登录");
                        toLogin();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(), "找回密码失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Uses the phone untrimmed, the same form that was matched against codePhone before the reset.
     */
    private void toLogin() {
        // Log in with the same trimmed password that was just set
        Module.getIns().getPrimaryUserAction().loginByPassword(etPhone.getText().toString(),etPassword.getText().toString().trim())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<User>() {
                    @Override
                    public void success(User user) throws Exception {
                        super.success(user);
                        loadingDialog.dismiss();
                        // Finishing the host activity closes the whole login flow once the user is
                        // signed in.
                        getActivity().finish();
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        super.error(e);
                        loadingDialog.dismiss();
                        Toast.makeText(getActivity(), "登录失败", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void hideKeyboard(View view) {
        Context context = view.getContext();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The system service lookup can return null, in which case nothing is hidden.
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    private void initView(View v) {
        nsv = v.findViewById(R.id.nsv);
        etPhone = v.findViewById(R.id.et_phone);
        etCode = v.findViewById(R.id.et_code);
        tvSendCode = v.findViewById(R.id.tv_send_code);
        etPassword = v.findViewById(R.id.et_password);
        tvCommit = v.findViewById(R.id.tv_commit);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a fragment destroyed before onViewCreated bound the views;
        // otherwise the send view is cancelled along with the fragment.
        if (tvSendCode != null) {
            tvSendCode.cancel();
        }
    }
}
