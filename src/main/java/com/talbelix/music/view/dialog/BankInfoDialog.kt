/*
 * Shows the three given bank values as labelled text in a centered popup and offers close, confirm
 * and modify actions. Confirm hands the unchanged values to the callback. Modify opens
 * BankInfoModifyDialog with the same values and the same callback, then closes this popup, so any
 * values confirmed there reach the caller through that callback.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.R

class BankInfoDialog(
    context: Context,
    val bankNo: String,
    val kaihuhang: String,
    val kaihuming: String,
    val onConfirm: (bankNo: String, kaihuhang: String, kaihuming: String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_bank_info

    override fun onCreate() {
        super.onCreate()

        // Each value follows a fixed label and is shown as passed in, so an empty value leaves
        // only the label.
        findViewById<TextView>(R.id.tvBankNo).text = "银行卡号：${bankNo}"
        findViewById<TextView>(R.id.tvKaihuhang).text = "开户行：${kaihuhang}"
        findViewById<TextView>(R.id.tvKaihuming).text = "开户名：${kaihuming}"

        clickAnim(findViewById<View>(R.id.ivClose)) {
            dismiss()
        }

        findViewById<View>(R.id.btnConfirm).click {
            onConfirm(bankNo, kaihuhang, kaihuming)
            dismiss()
        }

        // The edit dialog is shown before this one closes, and the caller's onConfirm is passed
        // along as is.
        findViewById<View>(R.id.btnModify).click {
            BankInfoModifyDialog.show(context, bankNo, kaihuhang, kaihuming, onConfirm = onConfirm)
            dismiss()
        }
    }

    companion object {
        fun show(
            context: Context,
            bankNo: String,
            kaihuhang: String,
            kaihuming: String,
            onConfirm: (bankNo: String, kaihuhang: String, kaihuming: String) -> Unit
        ) {
            val bankInfoDialog = BankInfoDialog(context, bankNo, kaihuhang, kaihuming, onConfirm)
            // Back press and outside taps are turned off, so the popup closes only from the close
            // icon, confirm or modify.
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(bankInfoDialog)
                .show()
        }
    }
}
