/*
 * A centered rules popup, built new by show and destroyed on dismiss, that closes when its confirm
 * button is pressed.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.music.R

/**
 * 通话规则弹框
 */
class CallRulesDialog(context: Context) : CenterPopupView(context) {

    companion object {
        fun show(context: Context) {
            XPopup.Builder(context).isDestroyOnDismiss(true).asCustom(CallRulesDialog(context)).show()
        }
    }

    override fun onCreate() {
        findViewById<View>(R.id.btnConfirm).setOnClickListener { dismiss() }
    }

    /**
     * The integer math multiplies before it divides, so a 2400 px screen gives 1600 and a 1000 px
     * screen gives 666.
     */
    override fun getPopupHeight(): Int {
        return ScreenUtils.getScreenHeight() * 2 / 3
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_call_rules
    }
}
