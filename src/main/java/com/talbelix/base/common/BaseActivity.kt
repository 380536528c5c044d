/*
 * Base screen that ties three things to its lifecycle: EventBus registration when registerEventBus
 * returns true, Rx disposables collected through disposeOnDestroy, and the shared loading dialog,
 * which onDestroy closes only if this screen opened it.
 */
package com.talbelix.base.common

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.talbelix.base.util.EventBusUtil
import com.talbelix.base.util.LoadingUtils
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseActivity : AppCompatActivity() {
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerEventBus is read again in onDestroy, so it must return the same value both times
        // to keep register and unregister paired.
        if (registerEventBus()) EventBusUtil.register(this)
    }

    /**
     * Screens with @Subscribe methods return true to be registered on EventBus while they exist.
     */
    open fun registerEventBus(): Boolean = false

    fun showLoading(msg: String = "加载中", cancelable: Boolean = false) {
        LoadingUtils.showLoading(this, msg, cancelable)
    }

    fun dismissLoading() {
        LoadingUtils.dismissLoading()
    }

    /**
     * d is disposed when this screen is destroyed.
     */
    fun disposeOnDestroy(d: Disposable?) {
        d?.let { disposables.add(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.dispose()
        LoadingUtils.dismissLoading(this)
        if (registerEventBus()) EventBusUtil.unregister(this)
    }
}
