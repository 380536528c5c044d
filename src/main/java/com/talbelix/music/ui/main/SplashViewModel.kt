/*
 * Fetches the list of launch banners and, on a separate thread, downloads the one after the
 * currently cached banner so the splash screen can show it on the next launch. A failed request is
 * raised as ApiException inside launch, with no loading indicator or toast. Failures during the
 * download are only logged.
 */
package com.talbelix.music.ui.main

import android.content.Context
import com.bumptech.glide.Glide
import com.tencent.mmkv.MMKV
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.base.util.SpUtil
import com.talbelix.music.base.model.YjBanner
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

class SplashViewModel : BaseViewModel() {
    fun requestLaunch(context: Context) {
        launch({
            val result =
                HttpClient.retrofit.create(CommonApi::class.java).getStart()
            if (result.isFail) {
                throw ApiException(result)
            }
            // An empty list leaves the existing cache untouched.
            result.data.requireNotNull().run {
                if (isNotEmpty()) {
                    thread {
                        try {
                            // indexOf relies on YjBanner equality. A missing or unmatched cache
                            // gives -1, so the first banner is chosen.
                            val preIndex = indexOf(
                                MMKV.mmkvWithID("user")?.decodeParcelable<YjBanner>(
                                    "sp_splash_banner_cache", YjBanner::class.java
                                )
                            )
                            var index = preIndex + 1
                            // Wraps around: with 3 banners and the cached one at index 2, index 3
                            // becomes 0.
                            if (index >= this.size) index = 0
                            this[index].run {
                                lllog("缓存的图片：$bimg")
                                // Blocks this worker thread for up to 2 s. A timeout throws and is
                                // caught below, which keeps the old cache.
                                val file = Glide.with(context).downloadOnly().load(bimg)
                                    .submit().get(2000, TimeUnit.MILLISECONDS)
                                lllog("下载闪屏图成功， 路径：${file.absolutePath}")
                                // This saved path is what the splash screen checks with
                                // File.exists on the next start.
                                localPath = file.absolutePath
                                SpUtil.put("sp_splash_banner_cache", this)
                            }
                        } catch (e: Throwable) {
                            e.llloge()
                        }
                    }
                }
            }
        }, showLoading = false, showToast = false)
    }
}
