/*
 * Shows a bottom sheet that offers to publish a video post or an image post, and sends logged-out
 * users to the login screen instead.
 */
package com.talbelix.music.util

import android.content.Context
import android.view.View
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.toCircle.publish.image.PublishSelectImageActivity
import com.talbelix.music.ui.toCircle.publish.video.PublishSelectVideoActivity

object DialogUtil {
    fun showBottomAddCircle(context: Context) {
        // The popup is destroyed on dismiss, so each call builds a fresh view.
        XPopup.Builder(context)
            .isDestroyOnDismiss(true)
            .asCustom(object : BottomPopupView(context) {

                override fun getImplLayoutId(): Int = R.layout.dialog_bottom_add_circle
                override fun onCreate() {
                    super.onCreate()
                    // Both buttons follow one rule. A logged-in user goes to the matching publish
                    // screen. Anyone else gets a centered toast plus the login screen. The sheet
                    // is dismissed in every case.
                    findViewById<View>(R.id.mcAddVideo).setOnClickListener {
                        if (UserManager.isLogin()) {
                            PublishSelectVideoActivity.start(context)
                        } else {
                            toastCenter("请先登录")
                            LoginActivity.start(context)
                        }
                        dismiss()
                    }
                    findViewById<View>(R.id.mcAddImage).setOnClickListener {
                        if (UserManager.isLogin()) {
                            PublishSelectImageActivity.start(context)
                        } else {
                            toastCenter("请先登录")
                            LoginActivity.start(context)
                        }
                        dismiss()
                    }
                }
            })
            .show()
    }
}
