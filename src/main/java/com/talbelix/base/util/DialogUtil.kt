/*
 * Builds and shows XPopup dialogs: two centered confirm dialogs that share one layout, a popup
 * anchored to a view, and a bottom action list. Each call creates a fresh popup that is destroyed
 * on dismiss.
 */
package com.talbelix.base.util

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.talbelix.base.R
import com.talbelix.base.view.BottomActionPopupView
import com.talbelix.base.view.HorizontalPopupView

object DialogUtil {
    /**
     * Single-button confirm: the cancel text is empty, and the true flag passed to asConfirm hides
     * the cancel button. Back presses and outside taps cannot close it.
     */
    fun showConfirm(context: Context, content: String, confirm: String = "确定", onConfirm: (() -> Unit)? = null) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .dismissOnTouchOutside(false)
            .dismissOnBackPressed(false)
            .asConfirm("", content, "", confirm, { onConfirm?.invoke() }, null, true, R.layout.layout_dialog_confirm_cancel)
            .show()
    }

    /**
     * Uses the same layout with both buttons shown; null callbacks are wrapped in lambdas, so a
     * button without a callback runs nothing.
     */
    fun showConfirmCancel(
        context: Context,
        content: String,
        confirm: String = "确定",
        cancel: String = "取消",
        onCancel: (() -> Unit)? = null,
        onConfirm: (() -> Unit)? = null
    ) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .popupAnimation(PopupAnimation.NoAnimation)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asConfirm("", content, cancel, confirm, { onConfirm?.invoke() }, { onCancel?.invoke() }, false, R.layout.layout_dialog_confirm_cancel)
            .show()
    }

    /**
     * Anchors the popup to ancher without dimming the background behind it.
     */
    fun showHorizontalPopup(context: Context, ancher: View, text: String, onClick: (() -> Unit)?) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .atView(ancher)
            .hasShadowBg(false)
            .asCustom(HorizontalPopupView(context, text, onClick) as BasePopupView)
            .show()
    }

    /**
     * btnBgIndex and onClick are handed unchanged to BottomActionPopupView.
     */
    fun showBottomAction(context: Context, buttons: List<String>, btnBgIndex: Int = 0, onClick: ((Int) -> Unit)?) {
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(BottomActionPopupView(context, buttons, btnBgIndex, onClick) as BasePopupView)
            .show()
    }
}
