// Stand-in for Umeng share's UMShareAPI: every platform counts as installed; WeChat sign-in goes
// through the (stand-in) WeChat SDK and the app's wxapi.WXEntryActivity, whose answer becomes the
// user's profile map (openid, unionid, access_token, name, iconurl).
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI instance;
    private UMShareConfig config = new UMShareConfig();
    private UMAuthListener pendingAuth;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * Always true in this stub; Umeng checks whether the platform's app is on the device.
     */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return true;
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        // Only WeChat sign-in works in this stub; Umeng also signs in through other platforms such
        // as QQ.
        if (platform != SHARE_MEDIA.WEIXIN) {
            listener.onError(platform, ACTION_GET_PROFILE, new UnsupportedOperationException("不支持该平台登录"));
            return;
        }
        pendingAuth = listener;
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "umeng";
        WXAPIFactory.createWXAPI(activity, PlatformConfig.weixinId).sendReq(req);
    }

    /** Results of other apps' screens: the stand-in platforms answer without one, so there is nothing to pass on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** WeChat's answer to a sign-in, from WXCallbackActivity. */
    public void onWeixinResp(BaseResp resp) {
        UMAuthListener listener = pendingAuth;
        if (!(resp instanceof SendAuth.Resp) || listener == null) {
            return;
        }
        pendingAuth = null;
        if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            listener.onCancel(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE);
        } else if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
            listener.onError(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE, new IllegalStateException("授权失败：" + resp.errCode));
        } else {
            String code = ((SendAuth.Resp) resp).code;
            String account = code.substring(0, code.indexOf('.'));
            Map<String, String> data = new HashMap<>();
            data.put("openid", "o" + account);
            data.put("unionid", "u" + account);
            data.put("access_token", code.substring(code.indexOf('.') + 1));
            data.put("name", "微信用户" + account.substring(0, 4));
            data.put("iconurl", "");
            listener.onComplete(SHARE_MEDIA.WEIXIN, ACTION_GET_PROFILE, data);
        }
    }
}
