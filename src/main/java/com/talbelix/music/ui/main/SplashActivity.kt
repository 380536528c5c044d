/*
 * Shows the launch screen. It keeps the system splash up, asks for privacy consent once, then
 * shows a banner image cached on disk. A three-second countdown runs over the image and can be
 * skipped, after which the activity closes itself. Meanwhile the view model prefetches the next
 * banner for the following launch. isReady is shared between the system splash condition and the
 * dialog and image paths, and every normal exit goes through go, which finishes without a
 * transition animation.
 */
package com.talbelix.music.ui.main

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.blankj.utilcode.util.AppUtils
import com.tencent.mmkv.MMKV
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toClickSpan
import com.talbelix.base.util.delayDo
import com.talbelix.music.R
import com.talbelix.music.base.BaseApp
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjBanner
import com.talbelix.music.databinding.ActivitySplashBinding
import com.talbelix.music.view.dialog.Dialog
import android.graphics.drawable.Drawable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.TimeUnit

/**
 * 启动页优先展示本地缓存图片+本地跳过按钮，以最快速度进入主页
 * 然后调用接口，缓存下一张启动页图片跟URL
 */
class SplashActivity : BaseVmActivity<SplashViewModel, ActivitySplashBinding>() {
    /**
     * 为 false 时保持系统启动画面
     */
    private var isReady = false

    override fun getStatusDarkFont() = false

    /**
     * This runs before the layout is shown. While isReady is false the system splash keeps
     * covering the window, so any path that needs this activity's own content visible must set it
     * to true.
     */
    override fun beforeInit() {
        installSplashScreen().apply {
            setKeepOnScreenCondition { !isReady }
        }
    }

    /**
     * Runs onAgreed at once if consent was stored earlier. Otherwise it shows the logo, releases
     * the system splash so the dialog can be seen, and defers onAgreed until the user accepts.
     */
    private fun checkPrivacy(onAgreed: () -> Unit) {
        if (BaseApp.privacyAgree) {
            onAgreed.invoke()
        } else {
            vb.ivLaunch.scaleType = ImageView.ScaleType.CENTER_INSIDE
            vb.ivLaunch.loadImage(
                activity = this,
                url = R.drawable.ic_logo,
                options = ImageOptions()
            )
            // Without this the system splash would stay on top and hide the consent dialog.
            isReady = true
            val message = getString(R.string.privacy_agree)
                .toClickSpan(IntRange(4, 9), Color.parseColor("#0bc0a6")) {
                    WebViewActivity.start(this, "https://tunebox.example/share/agreement")
                }.toClickSpan(IntRange(11, 16), Color.parseColor("#0bc0a6")) {
                    WebViewActivity.start(this, "https://tunebox.example/share/privaci")
                }
            Dialog.show(
                this,
                "用户协议和隐私政策",
                message,
                "暂不使用",
                "同意"
            ) { index ->
                if (index == 0) AppUtils.exitApp() else {
                    BaseApp.privacyAgree = true
                    onAgreed.invoke()
                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        checkPrivacy {
            vb.btnSkip.click {
                countDownDisposable?.dispose()
                go()
            }
            // Reads the banner the view model saved on an earlier launch. Only its downloaded file
            // is used here, so a first launch or a deleted file falls through to the two-second
            // fallback.
            val cacheBanner = MMKV.mmkvWithID("user")?.decodeParcelable<YjBanner>(
                "sp_splash_banner_cache", YjBanner::class.java
            )
            var file = cacheBanner?.localPath?.let { File(it) }
            if (file != null && file.exists()) {
                vb.ivLaunch.loadImage(activity = this@SplashActivity, url = Uri.fromFile(file))
                // Tapping the image opens the banner link only when one is present, and closes the
                // splash.
                if (!cacheBanner!!.burl.isNullOrBlank())
                    vb.ivLaunch.click {
                        WebViewActivity.start(this@SplashActivity, cacheBanner.burl)
                        finish()
                    }
                // The listener decides the timing. A failed load finishes after 2 s, while a
                // successful load releases the system splash and starts the countdown. Returning
                // false lets Glide still put the image on the view.
                Glide.with(this).load(file).listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        delayDo(2000) {
                            go()
                        }
                        return false
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        isReady = true
                        startTimer()
                        return false
                    }
                }).into(vb.ivLaunch)
            } else {
                // With no cached image, isReady stays false, so the system splash remains up until
                // the activity closes after 2 s.
                delayDo(2000) {
                    go()
                }
            }
            // The prefetch runs on every launch after consent, whatever the cache state, so the
            // next launch has an image to show.
            viewModel.requestLaunch(this@SplashActivity)
        }
    }

    private var countDownDisposable: Disposable? = null
    /**
     * Ticks fire at once and then every second. Ticks 0, 1 and 2 show 3, 2 and 1 on the skip
     * button; tick 3 gives i = 0, which stops the timer and leaves, so the image shows for about
     * three seconds.
     */
    private fun startTimer() {
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val i = 3 - it
                if (i <= 0) {
                    countDownDisposable?.dispose()
                    go()
                } else {
                    // The skip button appears only once the countdown has started, that is, after
                    // the image has loaded.
                    if (vb.btnSkip.visibility != View.VISIBLE) vb.btnSkip.visibility = View.VISIBLE
                    vb.btnSkip.text = "跳过 $i"
                }
            }
    }

    /**
     * Every normal exit from the splash goes through here, and all it does is close this screen.
     */
    private fun go() {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so that it cannot call go on a destroyed activity.
        countDownDisposable?.dispose()
    }

    /**
     * Zero animations make the switch from the splash to the screen below it immediate.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }
}
