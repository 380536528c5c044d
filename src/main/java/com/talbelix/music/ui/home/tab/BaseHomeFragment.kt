/*
 * Base for home tab fragments. Each subclass implements refresh(), and setRefreshing() toggles the
 * refresh spinner of an enclosing HomeFragment.
 */
package com.talbelix.music.ui.home.tab

import androidx.viewbinding.ViewBinding
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.ui.home.HomeFragment

/**
 * 该类的主要作用是抽取共性代码
 */
abstract class BaseHomeFragment<VM : BaseViewModel, VB : ViewBinding> : BaseVmFragment<VM, VB>(){

    abstract fun refresh()

    fun setRefreshing(isRefresh: Boolean) {
        // Does nothing when there is no parent fragment or the parent is not a HomeFragment.
        parentFragment?.run {
            if (this is HomeFragment) {
                vb.refreshLayout.isRefreshing = isRefresh
            }
        }
    }
}
