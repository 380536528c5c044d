/*
 * Wraps the Umeng social SDK and the Tencent QQ SDK for sharing and WeChat login. init registers
 * the app keys and the WeChat and QQ platform settings before any share or login call. shareWeb
 * sends QQ links through qqShare, which calls the Tencent SDK directly. Other platforms go through
 * ShareAction after an install check, and InnerShareCallback passes their results on to
 * ShareCallback. wechatLogin reports success only when WeChat returns a non-blank unionid.
 */
package com.talbelix.music.util

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.tencent.connect.share.QQShare
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.umeng.commonsdk.UMConfigure
import com.umeng.socialize.PlatformConfig
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException

object UmengUtil {

    fun init(appContext: Context) {
        UMConfigure.init(
            appContext,
            UMENG_APP_KEY,
            null,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )
        PlatformConfig.setWeixin(WX_APP_KEY, WX_APP_SECRET)
        //微信 appid appsecret
        PlatformConfig.setWXFileProvider("com.talbelix.music.fileProvider")

        Tencent.setIsPermissionGranted(true)
        PlatformConfig.setQQZone(QQ_APP_ID, QQ_APP_KEY)
        PlatformConfig.setQQFileProvider("com.talbelix.music.fileProvider")

    }

    fun qqShare(activity: Activity, title: String?, desc: String?, cover:String?, url: String?, cb: ShareCallback? = null) {
        // A new Tencent instance is created on each call; the share is tied to the given activity.
        val tencent = Tencent.createInstance(QQ_APP_ID, activity.applicationContext,"com.talbelix.music.fileProvider")
        val bundle = Bundle()
        // Uses the default link share type; null title, summary, URL or image values are put into
        // the bundle as they are.
        bundle.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT)
        bundle.putString(QQShare.SHARE_TO_QQ_TITLE, title)
        bundle.putString(QQShare.SHARE_TO_QQ_SUMMARY, desc)
        bundle.putString(QQShare.SHARE_TO_QQ_TARGET_URL, url)
        bundle.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, cover)
        tencent.shareToQQ(activity,
            bundle,
            object : IUiListener {
                override fun onComplete(p0: Any?) {
                    cb?.onComplete(SHARE_MEDIA.QQ)
                }

                override fun onError(p0: UiError) {
                    // The UiError code and detail are wrapped in an ApiException, so callers
                    // receive a Throwable just as they do for other platforms.
                    cb?.onError(ApiException(p0.errorCode, p0.errorDetail))
                }

                override fun onCancel() {
                    cb?.onCancel(SHARE_MEDIA.QQ)
                }

                // Warnings are dropped and the callback is not told about them.
                override fun onWarning(p0: Int) {
                }

            })
    }

    /**
     * Unlike shareWeb, this and shareBitmapToWechat run no install check and attach no callback,
     * so the caller never learns the result.
     */
    fun shareTextToWechat(activity: Activity, text:String){
        ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withText(text).share()
    }
    fun shareBitmapToWechat(activity: Activity, bitmap:Bitmap){
        ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(UMImage(activity,bitmap)).share()
    }

    private fun checkInstall(activity: Activity, platform:SHARE_MEDIA):Boolean{
        return UMShareAPI.get(activity).isInstall(activity,platform)
    }

    fun shareWeb(

        activity: Activity,
        platform: SHARE_MEDIA,
        url: String?,
        title: String?,
        thumbUrl: String? = null,
        thumbRes: Int? = null,
        desc: String? = "",
        cb: ShareCallback? = null)
    {
        // QQ goes through qqShare with the QQ default type, and no install check is run for it.
        if(platform == SHARE_MEDIA.QQ){
            qqShare(activity,title, desc, thumbUrl,url, cb)
            return
        }else if(!checkInstall(activity,platform)){
            // A missing app is reported twice: once to the callback and once as a toast.
            cb?.onError(Throwable("未安装该应用"))
            toast("未安装该应用")
            return
        }

        val umweb = UMWeb(url)
        umweb.setTitle(title)
        if (thumbUrl != null) {
            umweb.setThumb(UMImage(activity, thumbUrl))
        }
        // When both thumbUrl and thumbRes are given, thumbRes is set last and replaces the URL
        // thumbnail.
        if (thumbRes != null) {
            umweb.setThumb(UMImage(activity, thumbRes))
        }
        umweb.description = desc

        // InnerShareCallback logs each event and then forwards it to cb, which may be null.
        ShareAction(activity).setPlatform(platform).withMedia(umweb).setCallback(InnerShareCallback(cb)).share()
    }

    fun wechatLogin(activity: Activity, loginCallback: LoginCallback?) {

        if(!checkInstall(activity,SHARE_MEDIA.WEIXIN)){
            loginCallback?.onError(Exception("未安装微信"))
            return
        }

        val config = UMShareConfig()

        // Authorization is required every time user info is requested, and the config is applied
        // before getPlatformInfo runs.
        config.isNeedAuthOnGetUserInfo(true)

        UMShareAPI.get(activity).setShareConfig(config)

        UMShareAPI.get(activity).getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, object : UMAuthListener {
            override fun onStart(platform: SHARE_MEDIA?) {
                lllog("onStart = $platform")
                loginCallback?.onStart()
            }

            override fun onComplete(platform: SHARE_MEDIA?, action: Int, data: Map<String, String>?) {
                lllog("onComplete = $platform")
                // A null map or a missing or blank unionid becomes an error, so onComplete always
                // receives data with a unionid.
                if(!data?.get("unionid").isNullOrBlank()){
                    loginCallback?.onComplete(data)
                }else{
                    loginCallback?.onError(ApiException(null,"获取微信用户信息失败！请稍候重试或使用其他方式登录"))
                }
            }

            override fun onError(platform: SHARE_MEDIA?, action: Int, throwable: Throwable) {
                llloge("onError = $platform, throwable = $throwable")
                loginCallback?.onError(throwable)
            }

            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                lllog("onCancel = $platform")
                loginCallback?.onCancel()
            }
        })
    }

    private const val WX_APP_KEY = "YOUR_WX_APP_ID"
    private const val WX_APP_SECRET = "YOUR_WX_APP_SECRET"
    private const val UMENG_APP_KEY = "YOUR_UMENG_APP_KEY"
    private const val QQ_APP_ID = "YOUR_QQ_APP_ID"
    private const val QQ_APP_KEY = "YOUR_QQ_APP_KEY"

    /**
     * Every method has an empty default body, so callers override only the events they need;
     * qqShare never calls onStart.
     */
    interface ShareCallback {
        fun onComplete(shareMedia: SHARE_MEDIA) {
        }

        fun onError(t: Throwable) {
        }

        fun onCancel(shareMedia: SHARE_MEDIA) {
        }

        fun onStart(shareMedia: SHARE_MEDIA) {
        }
    }

    /**
     * wechatLogin calls onError directly when WeChat is missing; otherwise the SDK listener calls
     * onStart and then onComplete, onError or onCancel.
     */
    interface LoginCallback{

        fun onComplete(data: Map<String, String>?){
        }
        fun onError(t: Throwable){
        }
        fun onCancel(){
        }
        fun onStart(){
        }
    }

    data class AuthData(val openId:String, val accessToken:String)

    /**
     * Maps onResult to onComplete and forwards the other events unchanged, logging each one first.
     */
    class InnerShareCallback(var cb: ShareCallback?) : UMShareListener {
        override fun onResult(p: SHARE_MEDIA) {
            LogUtils.d("share->onResult $p")
            cb?.onComplete(p)
        }

        override fun onCancel(p: SHARE_MEDIA) {
            LogUtils.d("share->onCancel $p")
            cb?.onCancel(p)
        }

        override fun onError(p: SHARE_MEDIA, t: Throwable) {
            LogUtils.e("share->onError $p  ${t.message}")
            cb?.onError(t)
        }

        override fun onStart(p: SHARE_MEDIA) {
            LogUtils.d("share->onStart $p")
            cb?.onStart(p)
        }

    }
}
