/*
 * Shows the amount to pay with an Alipay button and a WeChat Pay button. Each button asks the
 * server for a payment order built from the request bean and hands it to that payment SDK. On
 * success it sets RESULT_OK and finishes the host activity. A failure or cancel only shows a toast
 * and leaves the screen open, so the user can try again.
 */
package com.talbelix.music.pay;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.alipay.sdk.app.PayTask;
import com.talbelix.music.Module;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.WXPar;
import com.talbelix.music.data.net.request.RequestBean;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.pay.WeChatPay;
import com.talbelix.music.util.pay.YjPayParam;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

/**
 * Pays an order with Alipay or WeChat Pay; when it is paid the screen closes with RESULT_OK.
 */
public class PayFg extends Fragment {
    public static final String FRAGMENT_TAG = "PayFg";
    private static final String KEY_DATA = "data";
    private static final String KEY_MONEY = "money";

    /**
     * Read from the arguments in onCreateView. The pay buttons exist only after that, so both pay
     * methods see it set.
     */
    private RequestBean data;

    public static PayFg newInstance(RequestBean data, double money) {
        PayFg fg = new PayFg();
        Bundle b = new Bundle();
        b.putParcelable(KEY_DATA, data);
        b.putDouble(KEY_MONEY, money);
        fg.setArguments(b);
        return fg;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        data = requireArguments().getParcelable(KEY_DATA);
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView tvMoney = new TextView(inflater.getContext());
        // The amount is appended as a double: 12.5 shows as 12.5, and 10 shows as 10.0.
        tvMoney.setText("需支付：" + requireArguments().getDouble(KEY_MONEY) + "元");
        root.addView(tvMoney);
        Button btAliPay = new Button(inflater.getContext());
        btAliPay.setText("支付宝支付");
        btAliPay.setOnClickListener(v -> aliPay());
        root.addView(btAliPay);
        Button btWxPay = new Button(inflater.getContext());
        btWxPay.setText("微信支付");
        btWxPay.setOnClickListener(v -> wxPay());
        root.addView(btWxPay);
        return root;
    }

    private void aliPay() {
        // Taken at click time so the later callbacks have an activity for their toasts.
        final Activity activity = requireActivity();
        // The server's order string goes to PayTask.payV2 on an io thread, because that call
        // blocks until the Alipay flow ends. The result map then returns to the main thread.
        Module.getIns().getPrimaryUserAction().getAliPay(data)
                .observeOn(Schedulers.io())
                .map(order -> new PayTask(activity).payV2(order, true))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<Map<String, String>>() {
                    @Override
                    public void success(Map<String, String> result) throws Exception {
                        // A resultStatus of 9000 is the only value taken as paid; any other value
                        // shows the not-finished toast.
                        if ("9000".equals(result.get("resultStatus"))) {
                            paid();
                        } else {
                            ToastManage.getInstance().showToast(activity, "支付未完成");
                        }
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        ToastManage.getInstance().showToast(activity, e.getErrorText());
                    }
                });
    }

    private void wxPay() {
        final Activity activity = requireActivity();
        Module.getIns().getPrimaryUserAction().getWXPay(data)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<WXPar>() {
                    @Override
                    public void success(WXPar par) throws Exception {
                        // Copies the server's WeChat order fields into WxInfo; the argument order
                        // has to match that constructor's parameters.
                        WeChatPay.getInstance().pay(new YjPayParam.WxInfo(par.getAppid(), par.getNoncestr(), par.getPartnerid(),
                                par.getPrepayid(), par.getSign(), par.getTimestamp(), par.getPackageValue()), new WeChatPay.WxPayResultCallBack() {
                            @Override
                            public void paySuccess() {
                                paid();
                            }

                            @Override
                            public void payCancel() {
                                ToastManage.getInstance().showToast(activity, "支付取消");
                            }

                            @Override
                            public void payFail(String message) {
                                // Shows the message from the payment callback as it is.
                                ToastManage.getInstance().showToast(activity, message);
                            }
                        });
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        ToastManage.getInstance().showToast(activity, e.getErrorText());
                    }
                });
    }

    private void paid() {
        // Sets the result before finish, so the activity that started this screen receives
        // RESULT_OK.
        requireActivity().setResult(Activity.RESULT_OK);
        requireActivity().finish();
    }
}
