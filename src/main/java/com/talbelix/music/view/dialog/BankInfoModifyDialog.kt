/*
 * Lets the user edit three bank values in a centered popup whose fields start filled with the
 * values passed in. Confirm reads the fields, rejects the first empty one with a toast, and
 * otherwise sends the edited text to onConfirm and closes. Cancel closes without calling back.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.view.View
import android.widget.EditText
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.music.R

class BankInfoModifyDialog(
    context: Context,
    val bankNo: String,
    val kaihuhang: String,
    val kaihuming: String,
    val onConfirm: (bankNo: String, kaihuhang: String, kaihuming: String) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_bank_info_modify

    override fun onCreate() {
        super.onCreate()

        // The fields are filled with the current values so that confirming without edits reports
        // the same values.
        findViewById<EditText>(R.id.etBankNo).setText(bankNo)
        findViewById<EditText>(R.id.etKaihuhang).setText(kaihuhang)
        findViewById<EditText>(R.id.etKaihuming).setText(kaihuming)

        findViewById<View>(R.id.btnCancel).click {
            dismiss()
        }

        // Checks run in field order, bank number first, so only the first empty field is reported
        // and the popup stays open; isEmpty means a field holding just " " passes.
        findViewById<View>(R.id.btnConfirm).click {
            val bankNo1 = findViewById<EditText>(R.id.etBankNo).text.toString()
            if (bankNo1.isEmpty()) {
                toast("请输入银行卡号")
                return@click
            }
            val kaihuhang1 = findViewById<EditText>(R.id.etKaihuhang).text.toString()
            if (kaihuhang1.isEmpty()) {
                toast("请输入开户行")
                return@click
            }
            val kaihuming1 = findViewById<EditText>(R.id.etKaihuming).text.toString()
            if (kaihuming1.isEmpty()) {
                toast("请输入开户姓名")
                return@click
            }

            // The callback gets the edited text, not the constructor values, which stay unchanged.
            onConfirm(bankNo1, kaihuhang1, kaihuming1)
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
            val bankInfoModifyDialog = BankInfoModifyDialog(context, bankNo, kaihuhang, kaihuming, onConfirm)

            // Back press and outside taps cannot dismiss it, and autoFocusEditText(false) stops
            // XPopup from focusing an EditText when the popup appears.
            XPopup.Builder(context)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .autoFocusEditText(false)
                .asCustom(bankInfoModifyDialog)
                .show()
        }
    }
}
