/*
 * Shows a centered popup with a QR code that encodes content, plus two buttons. Cancel just closes
 * the popup. Send shares shareContent as text to WeChat through UmengUtil and then closes it. The
 * companion show opens it with outside-touch dismissal and destroys it on dismiss.
 */
package com.talbelix.music.view.dialog

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.king.zxing.util.CodeUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.util.getDp
import com.talbelix.music.R
import com.talbelix.music.util.UmengUtil

class PayShareQrCodeDialog(
    val activity: Activity,
    val shareContent: String,
    val content: String
) : CenterPopupView(activity) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_pay_share_qr_code
    }

    override fun onCreate() {
        super.onCreate()
        // The black QR bitmap is 155 dp, converted to pixels by getDp, and is made again on each
        // onCreate.
        val bitmap = CodeUtils.createQRCode(content, getDp(155), Color.BLACK)
        findViewById<ImageView>(R.id.ivCode).setImageBitmap(bitmap)
        findViewById<View>(R.id.btnCancel).click { dismiss() }
        // Dismiss comes after the share call, so the popup closes only once sharing has been
        // started.
        findViewById<View>(R.id.btnSendToWechat).click {
            UmengUtil.shareTextToWechat(activity, shareContent)
            dismiss()
        }
    }

    companion object {
        fun show(activity: Activity, shareContent: String, content: String) {
            XPopup.Builder(activity)
                .dismissOnTouchOutside(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .asCustom(PayShareQrCodeDialog(activity, shareContent, content))
                .show()
        }
    }
}
