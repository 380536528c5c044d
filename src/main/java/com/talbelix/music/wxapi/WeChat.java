/*
 * Wraps the WeChat Open SDK in a lazily created singleton that handles login, sharing to a chat or
 * to the timeline, and payment. init must supply a Context first, because getWXAPI uses it to
 * create the IWXAPI, register the app id and listen for WeChat's refresh broadcast. Each public
 * action calls getWXAPI, then checkIsCanUseWeChat, and then either sends an SDK request or
 * finishes the calling Activity. Sharing loads a thumbnail on a new thread before sending, so that
 * request goes out after the call has returned.
 */
package com.talbelix.music.wxapi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.talbelix.music.ui.toast.ToastManage;
import com.talbelix.music.utils.BitmapUtils;
import com.talbelix.music.wxapi.share.ShareInfo;

import java.io.IOException;
import java.net.URL;

public class WeChat {

    /**
     * Unlike the app id this is mutable, and it is read into partnerId on every pay call, so a
     * change made before pay takes effect.
     */
    public static String WEIXIN_MCH_ID = "YOUR_WEIXIN_MCH_ID";
    public static final String WE_CHAT_SDK_ID = "YOUR_WECHAT_APP_ID";
    /**
     * Created by the first getInstance call, which is synchronized so that concurrent first calls
     * get the same instance.
     */
    private static WeChat weChat;
    private IWXAPI mWXAPI;
    private boolean isWXRegister;//是否注册到微信
    private Context context;
    /**
     * Lowest getWXAppSupportAPI value that isSupportTimeLineShare accepts; any smaller reported
     * value blocks timeline sharing.
     */
    public static final long TIMELINE_SUPPORTED_VERSION = 0x21020001;//朋友圈


    private WeChat() {

    }

    public static synchronized WeChat getInstance() {
        if (null == weChat) {
            weChat = new WeChat();
        }
        return weChat;
    }


    /**
     * Must run before any method that reaches getWXAPI, since getWXAPI uses context for
     * createWXAPI and registerReceiver; the singleton holds this Context for as long as it lives.
     */
    public void init(Context context) {
        this.context = context;
    }

    public IWXAPI getWXAPI() {
        //加入注册app 的广播接收器
        if (!isWXRegister) {
            // Runs only while the flag is false; if registerApp returns false the flag stays
            // false, so the next call creates the API again and registers one more receiver.
            mWXAPI = WXAPIFactory.createWXAPI(context, WE_CHAT_SDK_ID, true);
            isWXRegister = mWXAPI.registerApp(WE_CHAT_SDK_ID);
            // On WeChat's refresh broadcast the receiver repeats registerApp and stores the new
            // result, so the flag can change after this method has returned.
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    isWXRegister = mWXAPI.registerApp(WE_CHAT_SDK_ID);//收到刷新广播后重新注册
                }
            }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));

        }
        return mWXAPI;
    }

    public boolean isSupportTimeLineShare() {
        // Needs mWXAPI to exist; weiXinTimeLineShare calls this only after checkIsCanUseWeChat has
        // passed, and that check passes only once registration has succeeded.
        int wxSdkVersion = mWXAPI.getWXAppSupportAPI();
        if (wxSdkVersion < TIMELINE_SUPPORTED_VERSION) {
            ToastManage.getInstance().showToast(context, "调起微信失败，请手动启动微信后重试");
            return false;
        }
        return true;
    }

    /**
     * 微信登陆
     */
    public void loginGetCode(Activity activity) {
        getWXAPI();
        if (checkIsCanUseWeChat()) {

            final SendAuth.Req req = new SendAuth.Req();
            req.openId = WE_CHAT_SDK_ID;
            // sendReq only hands the request to WeChat, so this method reports no login result to
            // its caller.
            req.scope = "snsapi_userinfo";
            mWXAPI.sendReq(req);
        } else {
            // The reason was already shown by the toast inside checkIsCanUseWeChat; here the
            // caller's Activity is closed.
            activity.finish();
        }

    }

    /**
     * 判断是否调用微信成功
     */
    private boolean checkIsCanUseWeChat() {
        // Both failures show the same toast and return false; the registration result is tested
        // first, then whether the WeChat app is installed.
        if (!isWXRegister) {
            ToastManage.getInstance().showToast(context, "调起微信失败，请手动启动微信后重试");
            return false;
        }
        if (!mWXAPI.isWXAppInstalled()) {
            ToastManage.getInstance().showToast(context, "调起微信失败，请手动启动微信后重试");
            return false;
        }
        return true;
    }

    /**
     * 微信分享
     */
    public void weiXinShare(Activity activity, ShareInfo shareInfo) {
        getWXAPI();
        if (checkIsCanUseWeChat()) {
            share(activity, SendMessageToWX.Req.WXSceneSession, shareInfo);
        } else {
            activity.finish();
        }

    }

    /**
     * 微信分享朋友圈
     */
    public void weiXinTimeLineShare(Activity activity, ShareInfo shareInfo) {
        getWXAPI();
        // The && stops after a failed first check, so only one toast appears and
        // isSupportTimeLineShare runs only after registration has succeeded.
        if (checkIsCanUseWeChat() && isSupportTimeLineShare()) {
            share(activity, SendMessageToWX.Req.WXSceneTimeline, shareInfo);
        } else {
            activity.finish();
        }
    }

    /**
     * Package-visible field; each worker thread in share keeps its own bitmap in a local variable.
     */
    Bitmap bitmap;

    private void share(final Activity activity, final int type, final ShareInfo shareInfo) {
        // The page object, title and description are filled on the calling thread; only the
        // thumbnail work and sendReq run on the new thread.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareInfo.url;
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = shareInfo.title;
        msg.description = shareInfo.description;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Android does not allow network reads on the main thread, so openStream runs on
                // this worker thread.
                Bitmap bitmap = null;
                try {
                    URL url = new URL(shareInfo.icoNetPath);
                    bitmap = BitmapFactory.decodeStream(url.openStream());
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Fallback order is network icon, then local file, then the icoID resource. For
                // example, an empty icoNetPath makes the URL constructor throw and leaves bitmap
                // null, and with no native path the resource icon is decoded.
                if (TextUtils.isEmpty(shareInfo.icoNetPath) || null == bitmap) {
                    if (TextUtils.isEmpty(shareInfo.icoNativePath)) {
                        bitmap = BitmapFactory.decodeResource(activity.getResources(), shareInfo.icoID);
                    } else {
                        bitmap = BitmapFactory.decodeFile(shareInfo.icoNativePath);
                        if (null == bitmap) {
                            bitmap = BitmapFactory.decodeResource(activity.getResources(), shareInfo.icoID);
                        }
                    }
                }
                // 设置缩略图
                bitmap = Bitmap.createScaledBitmap(bitmap, 150, 150, true);
                // The bitmap is first scaled to 150 by 150 pixels, then converted to bytes for
                // thumbData.
                msg.thumbData = BitmapUtils.bmpToByteArray(bitmap, true);

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds, turned into a string, tags this request.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;
                // type is WXSceneSession or WXSceneTimeline, as chosen by the two public share
                // methods.
                req.scene = type;
                mWXAPI.sendReq(req);
            }
        }).start();
    }

    /**
     * Package-private. prepayId, nonceStr, timeStamp and sign are copied unchanged into the
     * PayReq, together with the app id, the merchant id and the fixed package value Sign=WXPay.
     */
    void pay(Activity activity, String prepayId, String nonceStr, String timeStamp, String sign) {
        getWXAPI();
        if (checkIsCanUseWeChat()) {

            PayReq request = new PayReq();
            request.appId = WE_CHAT_SDK_ID;
            request.partnerId = WEIXIN_MCH_ID;
            request.prepayId = prepayId;
            request.packageValue = "Sign=WXPay";
            request.nonceStr = nonceStr;
            request.timeStamp = timeStamp;
            request.sign = sign;

            mWXAPI.sendReq(request);
        } else {
            activity.finish();
        }
    }


}
