/*
 * Base activity that resolves its view model through reflection, inflates its view binding, and
 * configures system bars and keyboard handling. In onCreate, beforeInit runs first, then the view
 * model and binding are set up and the content view is set. After that come bar setup, observe and
 * init, which subclasses override in that order.
 */
package com.talbelix.base.common

import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.talbelix.base.R
import com.talbelix.base.ext.lllog
import com.talbelix.base.util.inflateWithGeneric
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.launch

abstract class BaseVmActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity() {
    lateinit var vb: VB
    lateinit var viewModel: VM

    /**
     * 是否状态栏黑色字
     */
    private val statusDarkFont = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lllog(this::class.java.simpleName,"页面")
        beforeInit()
        val type = javaClass.genericSuperclass
        // This reads the first type argument of the direct superclass, so a subclass must extend
        // this class directly with concrete types. For example, LoginActivity :
        // BaseVmActivity<LoginVm, ActivityLoginBinding> yields LoginVm; an intermediate generic
        // class would make this cast fail.
        val aClass = ((type as ParameterizedType).actualTypeArguments[0]) as Class<VM>
        // The view model is scoped to this activity, so it outlives configuration changes.
        viewModel = ViewModelProvider(this).get(aClass)

        //反射调用 VB 的 inflate 方法
        vb = inflateWithGeneric(layoutInflater)

        setContentView(vb.root)

        initImmersionBar()
        // Observers are registered before init, so loading states emitted while init runs are
        // still shown.
        observe()
        init(savedInstanceState)
    }

    open fun initImmersionBar() {
        if (fullScreen()) {
            ImmersionBar.with(this, false)
                .keyboardEnable(true,getKeyboardMode())
                .fullScreen(true)
                .keyboardEnable(true)
                .hideBar(BarHide.FLAG_HIDE_BAR)
                .init()
        } else {
            ImmersionBar.with(this, false)
                .keyboardEnable(true,getKeyboardMode())
                .statusBarDarkFont(getStatusDarkFont())
                .navigationBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .init()
        }
    }

    /**
     * 是否状态栏黑色字
     */
    open fun getStatusDarkFont() = statusDarkFont

    open fun observe() {
        viewModel.dialogStatus.observe(this) {
            if (it) {
                // Cancelability is read from the view model on each true emission, not cached.
                showLoading(cancelable = viewModel.loadingCancelable)
            } else {
                dismissLoading()
            }
        }

        viewModel.progressLiveData.observe(this){
            // A null progress message falls back to the default loading text.
            showLoading(it?:"加载中")
        }
    }

    open fun fullScreen(): Boolean {
        return false
    }

    val activity = this

    open fun beforeInit() {}

    open fun init(savedInstanceState: Bundle?) {}

    override fun onPause() {
        super.onPause()
        // Any subclass pausing also pauses the shared video manager's playback.
        GSYVideoManager.onPause()
    }
    /**
     * 软键盘适配模式，默认使用SOFT_INPUT_ADJUST_PAN模式+SOFT_INPUT_STATE_HIDDEN
     */
    open fun getKeyboardMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * The block runs in lifecycleScope, so it is cancelled when the activity is destroyed.
     */
    fun runInScope(invoke: () -> Unit) {
        lifecycleScope.launch {
            invoke()
        }
    }
}

/** A top-level extension, not a member: a member property hides getKeyboardMode() from Kotlin subclasses of Java classes (Hilt_MainActivity). */
val BaseVmActivity<*, *>.keyboardMode: Int
    get() = getKeyboardMode()
