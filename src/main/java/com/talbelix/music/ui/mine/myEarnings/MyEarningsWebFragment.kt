/*
 * Hosts one web page in an AgentWeb-managed WebView, with its URL supplied by newInstance through
 * the fragment arguments. baseInit builds AgentWeb inside llContainer with a WebViewClient that
 * turns links with the "yjyy" scheme into detail screens and sends other non-http links to outside
 * apps. It then adjusts the WebView settings and loads the URL last. Downloads started by the page
 * go through the object from getSettings, which enqueues them with DownloadImpl and logs their
 * progress. mAgentWeb is assigned only after the builder chain's get() returns, and onDestroy
 * forwards to its lifecycle.
 */
package com.talbelix.music.ui.mine.myEarnings

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.webkit.DownloadListener
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.core.os.bundleOf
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
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.lllog
import com.talbelix.music.net.HttpClient
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentMyEarningWebBinding
import com.talbelix.music.ui.mine.myEarnings.expense.ExpenseDetailActivity
import com.talbelix.music.ui.mine.myEarnings.income.IncomeDetailActivity

class MyEarningsWebFragment : BaseVmFragment<BaseViewModel, FragmentMyEarningWebBinding>() {
    /**
     * This stays null until baseInit finishes building, which is why every use goes through ?.;
     * any callback that runs during construction sees null here.
     */
    private var mAgentWeb: AgentWeb? = null

    companion object{
        private const val KEY_URL = "key_url"

        /**
         * The URL travels in the arguments bundle instead of a field, so it survives when the
         * system re-creates the fragment.
         */
        fun newInstance(url: String) : MyEarningsWebFragment{
            val fragment = MyEarningsWebFragment()
            val bundle = bundleOf(KEY_URL to url)
            fragment.arguments = bundle
            return fragment
        }
    }
    override fun baseInit() {
        // A missing or null argument falls back to about:blank, so the loader never receives null.
        val url : String = arguments?.getString(KEY_URL, null) ?: "about:blank"
        mAgentWeb = AgentWeb.with(this)//传入Activity or Fragment
            .setAgentWebParent(vb.llContainer, ViewGroup.LayoutParams(-1, -1)) //传入AgentWeb 的父控件 ,如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
            .useDefaultIndicator(Color.parseColor("#36CEB8"),1)// 设置进度条颜色与高度，-1为默认值，高度为1
            .setWebViewClient(object : WebViewClient(){
                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    val uri = request?.url
                    when(uri?.scheme){
                        "yjyy" ->{
                            when(uri?.authority){
                                "income_detail" ->{
                                    IncomeDetailActivity.start(requireContext())
                                }
                                "expense_detail" ->{
                                    ExpenseDetailActivity.start(requireContext())
                                }
                                "back" ->{
                                }
                            }
                            return true
                        }
                    }
                    // 非 http(s) 链接交给外部应用打开
                    if(!uri.toString().startsWith("http")){
                        // If no app can handle the link, runCatching swallows the failure, and the
                        // link still counts as handled because true is returned.
                        runCatching {
                            val i = Intent(Intent.ACTION_VIEW, uri ?: Uri.parse(url))
                            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                            startActivity(i)
                        }
                        return true
                    }else{
                        return false
                    }
                }
            })
            .setWebChromeClient(object : WebChromeClient(){
                override fun onReceivedTitle(view: WebView?, title: String?) {
                    super.onReceivedTitle(view, title)
                }
            })
            .interceptUnkownUrl()// 拦截找不到相关页面的Scheme
            .setAgentWebWebSettings(getSettings())// 自定义 WebSettings 与下载
            .setOpenOtherPageWays(DefaultWebClient.OpenOtherPageWays.ASK)//打开其他应用时，弹窗咨询用户是否前往其他应用
            .setMainFrameErrorView(R.layout.agentweb_error_page, R.id.main_error_view) //第一个参数为错误页布局，第二个参数为点击刷新控件ID
            .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)//校验用户的设置
            .createAgentWeb()//创建AentWeb
            .ready()
            .get()

        // These settings go onto the WebView after AgentWeb is built and before the loadUrl below,
        // so they apply to the first request.
        mAgentWeb?.apply {
            this.webCreator?.webView?.apply {
                this.settings?.apply {
                    this.javaScriptEnabled = true //支持与Js交互
                    this.setSupportZoom(true) //支持缩放
                    this.builtInZoomControls = false //设置内置的缩放控件。若为false，则表示不支持前后控件
                    // The cache mode is picked once, at init. When there is no network, cached
                    // copies are used where present, otherwise the default policy applies, and
                    // later changes in connectivity do not update it.
                    this.cacheMode = if(!AgentWebUtils.checkNetwork(requireContext())) WebSettings.LOAD_CACHE_ELSE_NETWORK else WebSettings.LOAD_DEFAULT //缓存模式
                    this.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE //兼容模式加载混合内容（仅图片等被动内容）
                    this.textZoom = 100 //文字缩放比例
                    this.databaseEnabled = true
                    this.setAppCacheEnabled(true)
                    this.loadsImagesAutomatically = true //支持自动加载图片
                    this.setSupportMultipleWindows(false) //多窗口
                    this.blockNetworkImage = false//是否阻塞加载网络图片  协议http or https
                    this.allowFileAccess = true //允许加载本地文件html  file协议, 这可能会造成不安全 , 建议重写关闭
                    this.allowFileAccessFromFileURLs = false //运行通过 file url 加载的 Javascript 读取其他的本地文件 , 建议关闭
                    this.allowUniversalAccessFromFileURLs = false//允许通过 file url 加载的 Javascript 可以访问其他的源(包括http、https等源)建议关闭
                    this.javaScriptCanOpenWindowsAutomatically = true //支持通过JS打开新窗口
                    this.loadWithOverviewMode = true //设置WebView是否使用预览模式加载界面。
                    this.useWideViewPort = true //支持 viewport 宽度
                    this.domStorageEnabled = true // enable Web Storage: localStorage, sessionStorage
                    this.setNeedInitialFocus(true)
                    this.defaultTextEncodingName = "utf-8"
                    this.defaultFontSize = 16
                    this.minimumFontSize = 8
                    this.setGeolocationEnabled(true)
                    // The app cache directory comes from AgentWebConfig, so it matches the cache
                    // location AgentWeb uses.
                    val cachePath = AgentWebConfig.getCachePath(requireContext())
                    this.setAppCachePath(cachePath)
                }
            }
        }
        // Loading comes last so that every setting above is already in place.
        mAgentWeb?.urlLoader?.loadUrl(HttpClient.served(url))
    }

    /**
     * The download handling is customised only through setDownloader, and bindAgentWebSupport is
     * left empty. The downloader reads mAgentWeb?.permissionInterceptor when setDownloader runs,
     * which gives null if that happens before mAgentWeb is assigned.
     */
    private fun getSettings(): IAgentWebSettings<WebSettings> {
        return object : AbsAgentWebSettings() {
            override fun bindAgentWebSupport(agentWeb: AgentWeb) {
            }

            override fun setDownloader(
                webView: WebView?,
                downloadListener: DownloadListener?
            ): WebListenerManager {
                // DefaultDownloadImpl is built with requireActivity(), so this must run while the
                // fragment is attached to an activity.
                return super.setDownloader(
                        webView,
                        object : DefaultDownloadImpl(requireActivity(), webView, mAgentWeb?.permissionInterceptor) {
                            /**
                             * @param url Download URL
                             * @return Download Request .
                             */
                            override fun createResourceRequest(url: String): ResourceRequest<*> {
                                // Each download URL becomes a request with an indicator shown and
                                // up to 5 retries, using the chained DownloadImpl options as
                                // named.
                                return DownloadImpl.getInstance(requireContext())
                                    .url(url)
                                    .quickProgress()
                                    .autoOpenIgnoreMD5()
                                    .setEnableIndicator(true)
                                    .setRetry(5)
                            }

                            /**
                             * @return 进行相关的权限校验 , 返回需要的权限 ,返回空string 则认为不检验权限。
                             */
                            override fun checkNeedPermission(): List<String> {
                                return super.checkNeedPermission()
                            }

                            // Each request is enqueued with an adapter that logs start, progress
                            // and the result path, and otherwise defers to
                            // DownloadListenerAdapter. onResult returns the super value unchanged,
                            // so what happens after completion is left to the adapter.
                            override fun taskEnqueue(resourceRequest: ResourceRequest<*>) {
                                resourceRequest.enqueue(object : DownloadListenerAdapter() {
                                    override fun onStart(
                                        url: String?,
                                        userAgent: String?,
                                        contentDisposition: String?,
                                        mimetype: String?,
                                        contentLength: Long,
                                        extra: Extra?
                                    ) {
                                        super.onStart(url, userAgent, contentDisposition, mimetype, contentLength, extra)
                                        "onStart - $mimetype - contentLength=$contentLength".lllog()
                                    }

                                    override fun onProgress(
                                        url: String?,
                                        downloaded: Long,
                                        length: Long,
                                        usedTime: Long
                                    ) {
                                        super.onProgress(url, downloaded, length, usedTime)
                                        "onProgress - download = $downloaded - length=$length -userTime= $usedTime".lllog()
                                    }

                                    override fun onResult(
                                        throwable: Throwable?,
                                        path: Uri?,
                                        url: String?,
                                        extra: Extra?
                                    ): Boolean {
                                        "onResult - path = $path".lllog()
                                        return super.onResult(throwable, path, url, extra)
                                    }
                                })
                            }
                        })
            }
        }
    }

    /**
     * The WebView is torn down through AgentWeb's lifecycle before the fragment's own destruction
     * continues. If mAgentWeb is still null, this step is skipped.
     */
    override fun onDestroy() {
        mAgentWeb?.webLifeCycle?.onDestroy()
        super.onDestroy()
    }
}
