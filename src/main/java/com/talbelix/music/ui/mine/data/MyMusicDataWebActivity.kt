/*
 * Hosts a web page inside this screen through AgentWeb and lets the page drive native navigation.
 * init builds the AgentWeb instance with a link-routing WebViewClient, a title-forwarding
 * WebChromeClient and settings that send downloads through DownloadImpl. It then tunes the WebView
 * settings and loads a portal URL that carries the user's token. Links with the yjyy scheme open
 * the income or expense detail screens or close this one, and other non-http links go to external
 * apps. Back presses go to web history first, and the pause, resume and destroy callbacks are
 * forwarded to AgentWeb's lifecycle.
 */
package com.talbelix.music.ui.mine.data

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import com.download.library.DownloadImpl
import com.download.library.DownloadListenerAdapter
import com.download.library.Extra
import com.download.library.ResourceRequest
import com.just.agentweb.AbsAgentWebSettings
import com.just.agentweb.AgentWeb
import com.just.agentweb.AgentWebConfig
import com.just.agentweb.AgentWebUtils
import com.just.agentweb.DefaultDownloadImpl
import com.just.agentweb.DefaultWebClient
import com.just.agentweb.IAgentWebSettings
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebListenerManager
import com.just.agentweb.WebViewClient
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.lllog
import com.talbelix.music.net.HttpClient
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.ActivityMyMusicDataWebBinding
import com.talbelix.music.ui.mine.myEarnings.expense.ExpenseDetailActivity
import com.talbelix.music.ui.mine.myEarnings.income.IncomeDetailActivity

class MyMusicDataWebActivity : BaseVmActivity<BaseViewModel, ActivityMyMusicDataWebBinding>() {
    /**
     * Assigned once in init, and only after the builder chain's get() returns. Every later use
     * goes through a safe call, so a null value turns those calls into no-ops.
     */
    private var agentWeb: AgentWeb? = null

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyMusicDataWebActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // The WebViewClient, WebChromeClient and settings object must be registered before
        // createAgentWeb(); ready().get() then returns the instance stored in agentWeb.
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(vb.llContainer, ViewGroup.LayoutParams(-1, -1))
            .useDefaultIndicator(Color.parseColor("#36CEB8"), 1)
            .setWebViewClient(object : WebViewClient() {
                // A true result means the WebView does not load the link itself; a false result
                // lets it load the link normally.
                override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                    // Links with the app's own scheme open native screens
                    if (request?.url?.scheme == "yjyy") {
                        when (request?.url?.authority) {
                            "income_detail" -> IncomeDetailActivity.start(this@MyMusicDataWebActivity)
                            "expense_detail" -> ExpenseDetailActivity.start(this@MyMusicDataWebActivity)
                            "back" -> {
                                // Closes the screen without calling setResult, unlike the hardware
                                // back path in onBackPressed.
                                finish()
                            }
                        }
                       return true
                    }
                    // Other non-http links are handed to an external app
                    if (!request?.getUrl().toString().startsWith("http")) {
                        // runCatching swallows the exception thrown when no installed app handles
                        // the link, so the page stays where it is.
                        this@MyMusicDataWebActivity.runCatching {
                            startActivity(Intent(Intent.ACTION_VIEW, request?.url).apply {
                                // NEW_TASK starts the handling app in its own task.
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            })
                        }

                        return true
                    }
                    // Reached for any URL starting with http, which the WebView then loads itself.
                    return false
                }
            })
            .setWebChromeClient(object : WebChromeClient() {
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                    // A null title leaves the current top bar text unchanged.
                    title?.let {
                        vb.topBar.setMainTitle(it)
                    }
                }
            })
            .interceptUnkownUrl()
            .setAgentWebWebSettings(getSettings())
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)
            .setMainFrameErrorView(2131558911, 2131362020)
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
            .createAgentWeb().ready().get()

        // These values are applied after AgentWeb has created the WebView and before loadUrl, so
        // they are the ones in effect for the first page.
        agentWeb?.run {
            webCreator?.webView?.run {
                settings?.run {
                    javaScriptEnabled = true
                    setSupportZoom(true)
                    builtInZoomControls = false
                    // Network state is checked once, at init. When online, normal caching rules
                    // apply; when offline, cached copies are used even if stale and the network is
                    // tried only if nothing is cached.
                    cacheMode =
                        if (AgentWebUtils.checkNetwork(this@MyMusicDataWebActivity)) WebSettings.LOAD_DEFAULT else WebSettings.LOAD_CACHE_ELSE_NETWORK
                    // An https page will not load http subresources.
                    mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                    textZoom = 100
                    databaseEnabled = true
                    setAppCacheEnabled(true)
                    loadsImagesAutomatically = true
                    setSupportMultipleWindows(false)
                    blockNetworkImage = false
                    allowFileAccess = true
                    allowFileAccessFromFileURLs = false
                    allowUniversalAccessFromFileURLs = false
                    javaScriptCanOpenWindowsAutomatically = true
                    loadWithOverviewMode = true
                    useWideViewPort = true
                    domStorageEnabled = true
                    setNeedInitialFocus(true)
                    defaultTextEncodingName = "utf-8"
                    defaultFontSize = 16
                    minimumFontSize = 8
                    setGeolocationEnabled(true)
                    setAppCachePath(AgentWebConfig.getCachePath(this@MyMusicDataWebActivity))
                }
            }
        }

        // appendQueryParameter percent-encodes the token, so a value such as "a b" is sent as
        // "a%20b".
        val url = Uri.parse("https://creator-portal.example/musicianCreationCenter/workData/mobileWorks")
            .buildUpon()
            .appendQueryParameter("token", UserManager.token)
            .build().toString()
        // The built URL is passed through HttpClient.served, and its result is what the WebView
        // loads.
        agentWeb?.urlLoader?.loadUrl(HttpClient.served(url))
    }

    /**
     * The returned settings object replaces AgentWeb's download handling with a
     * DefaultDownloadImpl subclass that configures and logs each download.
     */
    private fun getSettings(): IAgentWebSettings<WebSettings> =
        object : AbsAgentWebSettings() {
            // No AgentWeb reference is kept here; the downloader reads the permission interceptor
            // from the activity field instead.
            override fun bindAgentWebSupport(agentWeb: AgentWeb?) {}

            override fun setDownloader(
                webView: WebView?,
                downloadListener: DownloadListener?
            ): WebListenerManager {
                // Read from the activity field, which is set only after the builder chain
                // finishes, so a call made before then passes a null interceptor.
                val interceptor = this@MyMusicDataWebActivity.agentWeb?.permissionInterceptor
                return super.setDownloader(
                    webView,
                    object : DefaultDownloadImpl(this@MyMusicDataWebActivity, webView, interceptor) {
                        // Each download URL gets a fresh request that reports progress quickly,
                        // opens the finished file without an MD5 check, shows an indicator and
                        // retries up to 5 times.
                        override fun createResourceRequest(url: String): ResourceRequest<*> =
                            DownloadImpl.getInstance(this@MyMusicDataWebActivity)
                                .url(url)
                                .quickProgress()
                                .autoOpenIgnoreMD5()
                                .setEnableIndicator(true)
                                .setRetry(5)

                        override fun checkNeedPermission(): List<String> {
                            return super.checkNeedPermission()
                        }

                        override fun taskEnqueue(resourceRequest: ResourceRequest<*>) {
                            // Each callback runs the adapter's default handling before logging, so
                            // the library's own behavior is unchanged.
                            resourceRequest.enqueue(object : DownloadListenerAdapter() {
                                override fun onStart(
                                    url: String?, userAgent: String?,
                                    contentDisposition: String?, mimetype: String?,
                                    contentLength: Long, extra: Extra?
                                ) {
                                    super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)
                                    lllog("onStart - $mimetype - contentLength=$contentLength")
                                }

                                override fun onProgress(
                                    url: String?,
                                    downLoaded: Long,
                                    length: Long,
                                    usedTime: Long
                                ) {
                                    super.onProgress(url, downLoaded, length, usedTime)
                                    lllog("onProgress - download = $downLoaded - length=$length -userTime= $usedTime")
                                }

                                override fun onResult(
                                    throwable: Throwable?,
                                    path: Uri?,
                                    url: String?,
                                    extra: Extra?
                                ): Boolean {
                                    // The result value from super is returned unchanged, so
                                    // logging does not affect how the finished download is
                                    // handled.
                                    lllog("onResult - path = $path")
                                    return super.onResult(throwable, path, url, extra)
                                }
                            })
                        }
                    }
                )
            }
        }

    override fun onBackPressed() {
        // back() is true when the page could step back in its history. The screen closes with
        // RESULT_OK (-1) only when there is no history left. A null agentWeb makes the comparison
        // false, so the press is ignored.
        if (agentWeb?.back() == false) {
            setResult(-1)
            super.onBackPressed()
        }
    }

    override fun onPause() {
        // The WebView is paused before the activity's own pause handling runs.
        agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        // The WebView is torn down before the activity finishes destroying.
        agentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
}
