/*
 * Collects a recipient name, phone and address for a reward shown as text, and passes them to the
 * caller's onConfirm callback. onCreate binds the view to popupImplView, and the right button
 * checks the trimmed input before calling back. The dialog does not dismiss itself on confirm. The
 * callback receives the dialog, so the caller decides when to close it.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.databinding.DialogRewardAddressInfoBinding

class RewardAddressInfoDialog(
    context: Context,
    private val reward: String,
    private val onConfirm: (dialog: RewardAddressInfoDialog, name: String, phone: String, address: String) -> Unit
) : CenterPopupView(context) {

    /**
     * Assigned in onCreate; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var vb: DialogRewardAddressInfoBinding

    override fun onCreate() {
        super.onCreate()
        vb = DialogRewardAddressInfoBinding.bind(popupImplView)
        vb.tvContent.text = reward
        vb.btnRight.click {
            val name = vb.etName.text.toString().trim()
            val phone = vb.etPhone.text.toString().trim()
            val address = vb.etAddress.text.toString().trim()
            // Fields are checked in the order name, phone, address, and only the first empty one
            // gets a toast. Because of trim, input made only of spaces counts as empty.
            when {
                name.isEmpty() -> toast("请输入收件人姓名")
                phone.isEmpty() -> toast("请输入手机号")
                address.isEmpty() -> toast("请输入收件地址")
                else -> onConfirm(this, name, phone, address)
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_reward_address_info
    }

    companion object {
        fun show(
            context: Context,
            reward: String,
            onConfirm: (dialog: RewardAddressInfoDialog, name: String, phone: String, address: String) -> Unit
        ) {
            // Outside touches and back presses are ignored, so only code, such as a call on the
            // dialog passed to onConfirm, can close it; the edit text is not focused
            // automatically.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .autoFocusEditText(false)
                .asCustom(RewardAddressInfoDialog(context, reward, onConfirm))
                .show()
        }
    }
}
