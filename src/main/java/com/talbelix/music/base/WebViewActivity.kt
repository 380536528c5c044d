/*
 * Shows a web page in the app: start packs an address and an optional title into the Intent, and
 * init reads them back, enables JavaScript and DOM storage, and loads the address through
 * HttpClient.served. A caller's title is kept; without one, the page's own title is shown once
 * received. Back walks the page history before closing.
 */
package com.talbelix.music.base

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.core.view.isVisible
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.databinding.ActivityWebViewBinding
import com.talbelix.music.net.HttpClient

/**
 * 网页：显示 [KEY_URL] 指向的页面，标题为 [KEY_TITLE]，没有时用网页自己的标题
 */
class WebViewActivity : BaseVmActivity<BaseViewModel, ActivityWebViewBinding>() {

    companion object {
        private const val KEY_URL = "key_url"
        private const val KEY_TITLE = "key_title"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, url: String?, title: String? = null) {
            val intent = Intent(context, WebViewActivity::class.java)
            intent.putExtra(KEY_URL, url)
            intent.putExtra(KEY_TITLE, title)
            // Without an Activity there is no task to join, so Android refuses the launch unless
            // FLAG_ACTIVITY_NEW_TASK is set.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun init(savedInstanceState: Bundle?) {
        val title = intent.getStringExtra(KEY_TITLE)
        if (!title.isNullOrBlank()) vb.mainTitle.setMainTitle(title)
        vb.webView.settings.javaScriptEnabled = true
        vb.webView.settings.domStorageEnabled = true
        vb.webView.webViewClient = WebViewClient()
        vb.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                vb.progressBar.progress = newProgress
                // At 100 the bar hides; a lower value, as when the next page starts, shows it
                // again.
                vb.progressBar.isVisible = newProgress < 100
            }

            override fun onReceivedTitle(view: WebView?, pageTitle: String?) {
                if (title.isNullOrBlank() && !pageTitle.isNullOrBlank()) vb.mainTitle.setMainTitle(pageTitle)
            }
        }
        // A missing URL extra loads about:blank rather than passing null.
        vb.webView.loadUrl(HttpClient.served(intent.getStringExtra(KEY_URL) ?: "about:blank"))
        onBackPressedDispatcher.addCallback(this) {
            if (vb.webView.canGoBack()) vb.webView.goBack() else finish()
        }
    }

    override fun onDestroy() {
        // Frees the WebView before the activity is torn down; the view must not be used after this
        // call.
        vb.webView.destroy()
        super.onDestroy()
    }
}
