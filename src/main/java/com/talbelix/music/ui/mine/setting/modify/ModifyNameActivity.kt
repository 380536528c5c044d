/*
 * Edits one name string and returns it to the caller. ModifyNameContract starts this screen with
 * the current value under "key_name". init copies that extra into the edit field. The top bar's
 * right title sends the edited text back under the same key with RESULT_OK, so the contract
 * returns a non-null value only on a confirmed, non-blank entry.
 */
package com.talbelix.music.ui.mine.setting.modify

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContract
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toast
import com.talbelix.music.databinding.ActivityModifyNameBinding

class ModifyNameActivity : BaseVmActivity<BaseViewModel, ActivityModifyNameBinding>() {

    /**
     * Both directions share the "key_name" extra. Renaming it on one side only makes the field
     * start empty or the result come back null.
     */
    class ModifyNameContract : ActivityResultContract<String, String?>() {

        override fun createIntent(context: Context, input: String): Intent {
            return Intent(context, ModifyNameActivity::class.java).apply {
                putExtra("key_name", input)
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): String? {
            // Any other code maps to null, including the cancel Android reports after a plain back
            // press, because no result was set.
            if (resultCode != Activity.RESULT_OK) {
                return null
            }
            return intent?.getStringExtra("key_name")
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        vb.etName.setText(intent.getStringExtra("key_name"))
        vb.topBar.setRightTitleClickListener {
            val name = vb.etName.text.toString()
            // Whitespace-only text such as "  " counts as blank too, so it never reaches the
            // caller.
            if (name.isNullOrBlank()) {
                toast("请输入昵称")
                return@setRightTitleClickListener
            }
            setResult(Activity.RESULT_OK, Intent().apply {
                putExtra("key_name", name)
            })
            finish()
        }
        vb.ivClear.clickAnim {
            vb.etName.setText("")
        }
    }
}
