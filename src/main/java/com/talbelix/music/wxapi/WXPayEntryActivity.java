/*
 * Handles two kinds of start. When the intent carries a WeChat SDK callback, the SDK dispatches it
 * to onReq or onResp, which pass any pay result on to the WeChatPay singleton and close the
 * screen. Otherwise, given the expected extras, it asks the server for WeChat payment parameters
 * for the order and starts payment through WeChatPay. It then waits for that singleton's callback
 * to set the result and close. Each failure branch shows a toast before closing.
 */
package com.talbelix.music.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.talbelix.music.Module;
import com.talbelix.music.action.MyObserver;
import com.talbelix.music.action.exception.ErrorHintException;
import com.talbelix.music.data.bean.WXPar;
import com.talbelix.music.data.net.request.RequestBean;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.util.pay.WeChatPay;
import com.talbelix.music.util.pay.YjPayParam;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * WeChat Pay hands its result to this screen; it passes it to WeChatPay and closes. The old
 * copyright registration (banquan.RegisterMusicBQ2) starts it for result with "SDF66666" 2 and the
 * order in "orderinfo": it asks WeChat Pay for that order and closes with RESULT_OK only when it is
 * paid. Started with neither, it closes at once, unpaid.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IWXAPI api = WXAPIFactory.createWXAPI(this, null);
        // handleIntent returns true for an intent that carries a WeChat callback and dispatches it
        // to onReq or onResp, which finish the screen, so nothing else must run here.
        if (api.handleIntent(getIntent(), this)) {
            return;
        }
        String order = getIntent().getStringExtra("orderinfo");
        // Both extras are required: SDF66666 must be 2 and orderinfo must be non-null. Otherwise
        // the screen closes with the default result, RESULT_CANCELED.
        if (getIntent().getIntExtra("SDF66666", 0) != 2 || order == null) {
            finish();
            return;
        }
        // The request carries the order text in its body, together with a fixed subject and order
        // type 10.
        RequestBean bean = new RequestBean();
        bean.setSubject("版权登记");
        bean.setBody(order);
        bean.setOrderType(10);
        // Results are observed on the main thread because the callbacks start payment, show toasts
        // and finish the activity.
        Module.getIns().getPrimaryUserAction().getWXPay(bean)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<WXPar>() {
                    @Override
                    public void success(WXPar par) throws Exception {
                        // The server's parameters are copied field by field into the pay request.
                        // payFail and payCancel both end in unpaid, so only paySuccess sets
                        // RESULT_OK.
                        WeChatPay.getInstance().pay(new YjPayParam.WxInfo(par.getAppid(), par.getNoncestr(), par.getPartnerid(),
                                par.getPrepayid(), par.getSign(), par.getTimestamp(), par.getPackageValue()), new WeChatPay.WxPayResultCallBack() {
                            @Override
                            public void paySuccess() {
                                // The result is set before finish, so the starting screen receives
                                // RESULT_OK in its result callback.
                                setResult(RESULT_OK);
                                finish();
                            }

                            @Override
                            public void payFail(String message) {
                                unpaid(message);
                            }

                            @Override
                            public void payCancel() {
                                unpaid("支付取消");
                            }
                        });
                    }

                    @Override
                    public void error(ErrorHintException e) throws Exception {
                        unpaid(e.getErrorText());
                    }
                });
    }

    /**
     * Shows the reason and closes without setting a result, so the caller sees RESULT_CANCELED.
     */
    private void unpaid(String message) {
        ToastManage.getInstance().showToast(this, message);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests from WeChat are not acted on; the screen simply closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are passed on, with their raw error code. Other responses are
        // dropped, and the screen closes in either case.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            WeChatPay.getInstance().onResp(resp.errCode);
        }
        finish();
    }
}
