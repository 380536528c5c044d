/*
 * Screen for approving a login from a scanned QR code. It puts the token from the intent into the
 * view model and reports the scan to the server at once. It then lets the user confirm or cancel.
 * Each button toasts the server's message, and the screen closes only when that result succeeded.
 */
package com.talbelix.music.ui.main.scan

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.notNull
import com.talbelix.base.ext.toast
import com.talbelix.music.databinding.ActivityScanLoginBinding

class ScanLoginActivity : BaseVmActivity<ScanLoginViewModel, ActivityScanLoginBinding>() {

    companion object {
        private const val ARG_KEY = "key_token"

        /**
         * The token travels to the screen as the key_token extra.
         */
        fun start(context: Context, qrToken: String) {
            val intent = Intent(context, ScanLoginActivity::class.java)
            intent.putExtra(ARG_KEY, qrToken)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // qrToken must be set before scan, since every request sends it.
        viewModel.qrToken = intent.getStringExtra(ARG_KEY).notNull
        viewModel.scan()

        vb.btnConfirm.clickAnim {
            viewModel.confirm {
                it.msg?.toast()
                if (it.isSuccess) {
                    // On failure the screen stays open so the user can try again.
                    onBackPressed()
                }
            }
        }
        vb.btnCancel.clickAnim {
            viewModel.cancel {
                it.msg?.toast()
                if (it.isSuccess) {
                    onBackPressed()
                }
            }
        }
    }
}
