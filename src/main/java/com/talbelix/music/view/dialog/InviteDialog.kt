/*
 * Shows a centered popup with two actions: one opens the invite list screen and the other runs the
 * caller's onInviteClick callback. Both dismiss the popup afterwards.
 */
package com.talbelix.music.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.click
import com.talbelix.music.R
import com.talbelix.music.ui.mine.invite.InviteListActivity

@SuppressLint("ViewConstructor")
class InviteDialog(
    context: Context,
    val onInviteClick: () -> Unit
): CenterPopupView(context) {

    companion object {
        /**
         * Creates a new dialog on each call, closable by the back key or an outside touch, and
         * destroyed on dismiss.
         */
        fun show(context: Context, onInviteClick: () -> Unit) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .isDestroyOnDismiss(true)
                .asCustom(InviteDialog(context, onInviteClick))
                .show()
        }
    }

    override fun onCreate() {
        super.onCreate()

        findViewById<View>(R.id.btnInviteList).click {
            InviteListActivity.start(context)
            dismiss()
        }

        findViewById<View>(R.id.btnWechat).click {
            // The caller's callback runs before dismiss.
            onInviteClick()
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_invite
}
