/*
 * Base fragment that inflates a view binding, obtains a fragment-scoped ViewModel and runs the
 * setup hooks once for each created view, so subclasses override only the hooks they need. The
 * default observe connects the ViewModel's loading flags to the shared loading dialog.
 */
package com.talbelix.base.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.talbelix.base.util.EventBusUtil
import com.talbelix.base.util.LoadingUtils
import com.talbelix.base.util.genericClass
import com.talbelix.base.util.inflateWithGeneric

/**
 * The ViewModel and binding classes are the ones named in the generic superclasses. After the view
 * is created baseInit, initView, observe and initData run in that order; lazyLoad runs on the
 * first resume.
 */
abstract class BaseVmFragment<VM : BaseViewModel, VB : ViewBinding> : Fragment() {
    /**
     * Assigned in onCreateView and never cleared; because it is lateinit, reading it before the
     * first view is inflated throws.
     */
    lateinit var vb: VB
    lateinit var viewModel: VM
    private var loaded = false

    /**
     * The JVM name avoids a clash with the getter that the public property vb already generates,
     * so Java callers use requireVb().
     */
    @JvmName("requireVb")
    fun getVb(): VB = vb

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initViewModel()
        if (registerEventBus()) EventBusUtil.register(this)
    }

    /**
     * Runs in onCreate, before any view hook, so observe and the later hooks can read viewModel;
     * an override must still assign it.
     */
    open fun initViewModel() {
        viewModel = ViewModelProvider(this).get(genericClass(BaseViewModel::class.java)) as VM
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        vb = inflateWithGeneric(inflater, container)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reset for every new view: after the view is destroyed and recreated, lazyLoad runs again
        // on the next resume.
        loaded = false
        baseInit()
        initView()
        observe()
        initData()
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            lazyLoad()
        }
    }

    open fun baseInit() {}

    open fun initView() {}

    open fun observe() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // a recreated view does not stack duplicates.
        viewModel.dialogStatus.observe(viewLifecycleOwner) {
            if (it) showLoading(cancelable = viewModel.loadingCancelable) else dismissLoading()
        }
        viewModel.progressLiveData.observe(viewLifecycleOwner) {
            showLoading(it ?: "加载中")
        }
    }

    open fun initData() {}

    open fun lazyLoad() {}

    /**
     * Read in both onCreate and onDestroy, so it must give the same answer both times or the
     * unregister won't match the register.
     */
    open fun registerEventBus(): Boolean = false

    fun showLoading(msg: String = "加载中", cancelable: Boolean = false) {
        LoadingUtils.showLoading(requireActivity(), msg, cancelable)
    }

    fun dismissLoading() {
        LoadingUtils.dismissLoading()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (registerEventBus()) EventBusUtil.unregister(this)
    }
}
