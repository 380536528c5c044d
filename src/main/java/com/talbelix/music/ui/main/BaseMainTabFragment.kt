/*
 * Base for the main screen's tab fragments, handling QR scanning, search and telling the host
 * which tab is visible. On attach it keeps the host only if that host implements MainTabInterface,
 * and it registers the scan launcher. scan() starts the scanner, and its result is routed to scan
 * login or to a web page. Each resume reports the fragment to the host, and detach drops the host
 * reference.
 */
package com.talbelix.music.ui.main

import android.content.Context
import android.net.Uri
import android.webkit.URLUtil
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.lllog
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.ui.home.search.SearchActivity
import com.talbelix.music.ui.main.scan.ScanLoginActivity
import com.talbelix.music.view.ScanActivity

open class BaseMainTabFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM, VB>() {

    private var mainInterface: MainTabInterface? = null
    private var scanLauncher: ActivityResultLauncher<Any?>?=null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainTabInterface)
            mainInterface = context
        // Registering here, before the fragment is created, is needed because the Activity Result
        // API refuses registration once the fragment has started.
        scanLauncher = registerForActivityResult(ScanActivity.ScanContract()) {
            if (it != null) {
                // Opaque URIs throw on getQueryParameter, so they yield null here; a result
                // carrying qrcodeToken=abc yields "abc".
                val qrcodeToken = Uri.parse(it).let { uri -> if (uri.isHierarchical) uri.getQueryParameter("qrcodeToken") else null }
                if (!qrcodeToken.isNullOrEmpty()) {
                    //准备登录
                    ScanLoginActivity.start(requireContext(), qrcodeToken)
                } else if (URLUtil.isNetworkUrl(it)) {
                    WebViewActivity.start(requireContext(), it)
                }
            }
        }
    }

    fun scan() {
        // A failure to start the scanner is swallowed, and nothing happens if the launcher is
        // still null.
        runCatching {
            scanLauncher?.launch(null)
        }
    }

    fun search() {
        SearchActivity.start(requireContext())
    }

    override fun onResume() {
        super.onResume()
        lllog("fragment show -- ${javaClass.simpleName} -- $mainInterface")
        // This runs on every resume, not only the first, so the host hears each time a tab becomes
        // visible again.
        mainInterface?.fragmentShow(this)
    }


    override fun onDetach() {
        super.onDetach()
        // Clearing the host stops a detached fragment from reporting to, or holding, the old
        // activity.
        mainInterface = null
    }

}
