/*
 * Shows a centered XPopup built from a list of YjPublishSong.BangList entries, opened through the
 * companion show method.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.music.base.model.YjPublishSong

class MyPublishBangListDialog(context: Context, val bangList: List<YjPublishSong.BangList>) :
    CenterPopupView(context) {

    override fun onCreate() {
        super.onCreate()

    }

    companion object {
        /**
         * Each call makes a new dialog instance that closes on an outside touch and is destroyed
         * on dismiss, so no instance is reused.
         */
        fun show(context: Context, bangList: List<YjPublishSong.BangList>) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(MyPublishBangListDialog(context, bangList))
                .show()
        }
    }
}
