// Stand-in for the WeChat OpenSDK's WXAPIFactory, and the stand-in WeChat behind it: sign-in answers at
// once with an authorization code of this install's stand-in account, a share is sent, and a payment
// is cancelled unless a test called answerNextPay. Answers reach the app's wxapi.WXEntryActivity
// (sign-in, share) or wxapi.WXPayEntryActivity (payment), as WeChat delivers them.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.util.UUID;

public final class WXAPIFactory {
    private static Integer nextPayResult;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        // Both appId and checkSignature are ignored here, while the SDK's API is bound to the
        // given app id.
        return new StandInWXAPI(context);
    }

    /** For tests: the errCode (0 = paid) the next payment is answered with; otherwise it is cancelled. */
    public static synchronized void answerNextPay(int errCode) {
        nextPayResult = errCode;
    }

    private static synchronized int takePayResult() {
        int result = nextPayResult != null ? nextPayResult : BaseResp.ErrCode.ERR_USER_CANCEL;
        nextPayResult = null;
        return result;
    }

    private static final class StandInWXAPI implements IWXAPI {
        private final Context context;

        StandInWXAPI(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean isWXAppInstalled() {
            // Reports WeChat as installed on every device, unlike the SDK, which checks for the
            // WeChat app.
            return true;
        }

        @Override
        public int getWXAppSupportAPI() {
            // A fixed number, not read from an installed WeChat as the SDK does.
            return 0x22000001;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            BaseResp resp;
            String activity;
            if (req instanceof SendAuth.Req) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = account() + "." + UUID.randomUUID();
                auth.state = ((SendAuth.Req) req).state;
                resp = auth;
                activity = ".wxapi.WXEntryActivity";
            } else if (req instanceof PayReq) {
                PayResp pay = new PayResp();
                pay.errCode = takePayResult();
                pay.prepayId = ((PayReq) req).prepayId;
                pay.extData = ((PayReq) req).extData;
                resp = pay;
                activity = ".wxapi.WXPayEntryActivity";
            } else if (req instanceof SendMessageToWX.Req) {
                resp = new SendMessageToWX.Resp();
                activity = ".wxapi.WXEntryActivity";
            } else {
                return false;
            }
            resp.transaction = req.transaction;
            Bundle bundle = new Bundle();
            resp.toBundle(bundle);
            Intent intent = new Intent().setClassName(context, context.getPackageName() + activity).putExtras(bundle);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            Bundle extras = intent == null ? null : intent.getExtras();
            if (extras == null || !extras.containsKey("_wxapi_command_type")) {
                return false;
            }
            BaseResp resp;
            switch (extras.getInt("_wxapi_command_type")) {
                case ConstantsAPI.COMMAND_SENDAUTH:
                    resp = new SendAuth.Resp();
                    break;
                case ConstantsAPI.COMMAND_PAY_BY_WX:
                    resp = new PayResp();
                    break;
                case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                    resp = new SendMessageToWX.Resp();
                    break;
                default:
                    return false;
            }
            resp.fromBundle(extras);
            handler.onResp(resp);
            return true;
        }

        /** The stand-in WeChat account of this install, made once. */
        private String account() {
            android.content.SharedPreferences prefs =
                    context.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
            String account = prefs.getString("account", null);
            if (account == null) {
                account = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("account", account).apply();
            }
            return account;
        }
    }
}
