/*
 * Starts a WeChat in-app payment through the WeChat SDK and routes the outcome back to a caller. A
 * lazily created singleton holds the shared IWXAPI handle. pay stores the caller's callback,
 * registers the app, checks that the installed client supports payment, then builds a PayReq from
 * the WxInfo fields and sends it. The result arrives later through onResp, which maps the code to
 * one callback method and then drops the callback.
 */
package com.talbelix.music.util.pay;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talbelix.music.base.BaseApp;

public class WeChatPay {
    private static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    private static final int WXPAY_SUCCESS = 0;
    private static final int WXPAY_FAIL = -1;
    private static final int WXPAY_CANCEL = -2;

    private static WeChatPay mWxPay;
    private static IWXAPI mIwxapi;
    /**
     * Set by pay and cleared by onResp; a second pay before the response replaces it, so the first
     * caller gets no result.
     */
    private WxPayResultCallBack mWxPayResultCallBack;

    private WeChatPay() {
        mIwxapi = WXAPIFactory.createWXAPI(BaseApp.instance, null);
        mIwxapi.registerApp(WE_CHAT_APP_ID);
    }

    public static WeChatPay getInstance() {
        if (mWxPay == null) {
            synchronized (WeChatPay.class) {
                if (mWxPay == null) {
                    mWxPay = new WeChatPay();
                }
            }
        }
        return mWxPay;
    }

    public IWXAPI getWXApi() {
        return mIwxapi;
    }

    /**
     * 使用YjPayParam.WxInfo发起微信支付
     */
    public void pay(YjPayParam.WxInfo payParam, WxPayResultCallBack wxPayResultCallBack) {
        // Stored before the checks so that the two early failure branches below report through
        // this callback as well.
        mWxPayResultCallBack = wxPayResultCallBack;
        if (regToWx()) {
            if (isWxPayable()) {
                PayReq request = new PayReq();
                request.appId = payParam.getAppid();
                request.nonceStr = payParam.getNoncestr();
                request.sign = payParam.getSign();
                request.partnerId = payParam.getPartnerid();
                request.prepayId = payParam.getPrepayid();
                request.timeStamp = payParam.getTimestamp();
                request.packageValue = payParam.getZPackage();
                mIwxapi.sendReq(request);
            } else {
                mWxPayResultCallBack.payFail("微信未开启或未安装微信");
            }
        } else {
            mWxPayResultCallBack.payFail("appId验证失败");
        }
    }

    private boolean regToWx() {
        // Replaces the handle made in the constructor, on every payment, with one bound to the app
        // ID; registerApp's result decides whether pay goes on.
        mIwxapi = WXAPIFactory.createWXAPI(BaseApp.instance, WE_CHAT_APP_ID, false);
        return mIwxapi.registerApp(WE_CHAT_APP_ID);
    }

    // Minimum WeChat API level that supports payment
    private boolean isWxPayable() {
        return mIwxapi.getWXAppSupportAPI() >= 570425345;
    }

    /**
     * Delivers a payment result code to the pending callback. Codes other than 0 and -2 are
     * reported as failures.
     */
    public void onResp(int code) {
        if (mWxPayResultCallBack == null) {
            return;
        }
        // For example, onResp(-5) falls to the default branch and calls payFail with the message
        // ending "= -5".
        switch (code) {
            case WXPAY_SUCCESS:
                mWxPayResultCallBack.paySuccess();
                break;
            case WXPAY_FAIL:
                mWxPayResultCallBack.payFail("支付失败：error code = " + code);
                break;
            case WXPAY_CANCEL:
                mWxPayResultCallBack.payCancel();
                break;
            default:
                mWxPayResultCallBack.payFail("支付失败：error code = " + code);
                break;
        }
        // Cleared after dispatch, so a repeated onResp returns early and each payment reports at
        // most once.
        mWxPayResultCallBack = null;
    }

    public interface WxPayResultCallBack {
        /**
         * 支付成功
         */
        void paySuccess();

        /**
         * 支付失败
         */
        void payFail(String msg);

        /**
         * 支付取消
         */
        void payCancel();
    }
}
