/*
 * Shows a bottom sheet with a video entry and an image entry. A logged-in user is sent to the
 * matching publish picker; anyone else gets a centered toast and the login screen. The companion
 * show builds the popup through XPopup, destroys it on dismiss and passes on the optional
 * callback. The callback fires only on the logged-in path, with 0 for video and 1 for image.
 */
package com.talbelix.music.view.dialog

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

class AddCircleDialog(context: Context, private val onClicked:((position:Int) -> Unit)?) : BottomPopupView(context) {
    companion object{
        fun show(context: Context, onClicked:((position:Int) -> Unit)? = null){
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(AddCircleDialog(context, onClicked))
                .show()
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_add_circle
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.mcAddVideo).setOnClickListener {
            val context = context
            if(UserManager.isLogin()) {
                PublishSelectVideoActivity.start(context)
                onClicked?.invoke(0)
            } else {
                toastCenter("请先登录")
                LoginActivity.start(context)
            }
            // This runs after both branches, so the sheet closes whether or not the user was sent
            // to login.
            dismiss()
        }
        findViewById<View>(R.id.mcAddImage).setOnClickListener {
            val context = context
            if(UserManager.isLogin()) {
                PublishSelectImageActivity.start(context)
                onClicked?.invoke(1)
            } else {
                toastCenter("请先登录")
                LoginActivity.start(context)
            }
            dismiss()
        }

    }

}
