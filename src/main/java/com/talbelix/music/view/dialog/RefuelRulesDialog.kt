/*
 * Shows a centered rules popup from dialog_refuel_rules, whose confirm button closes it.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.music.R

class RefuelRulesDialog(context: Context) : CenterPopupView(context) {
    override fun onCreate() {
        findViewById<View>(R.id.btnConfirm).setOnClickListener {
            dismiss()
        }
    }

    /**
     * The height is always half the screen, whatever the content length: for example, a 1920 px
     * screen gives 960 px.
     */
    override fun getPopupHeight(): Int {
        return ScreenUtils.getScreenHeight() / 2
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_refuel_rules
    }

    companion object {

        /**
         * Only destroy-on-dismiss is set here, so outside touches and back presses follow XPopup's
         * defaults.
         */
        fun show(context: Context) {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(RefuelRulesDialog(context))
                .show()
        }
    }
}
