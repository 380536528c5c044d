/*
 * Shows one of two introduction sections, chosen by the "type" extra: 0 shows llCor and 1 shows
 * llPerson. Any other value, including a missing extra, closes the activity at once.
 */
package com.talbelix.music.ui.home.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.databinding.ActivityApplyIntroduceBinding

class ApplyIntroduceActivity :
    BaseVmActivity<BaseViewModel, ActivityApplyIntroduceBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        val type = intent.getIntExtra(KEY_TYPE, -1)
        // A missing extra reads as -1 and fails this range test. Any value outside 0 and 1 falls
        // to finish().
        if (type in 0..1) {
            if (type == 0) {
                vb.llCor.visibility = View.VISIBLE
            } else {
                vb.llPerson.visibility = View.VISIBLE
            }
        } else {
            finish()
        }
    }

    companion object {
        private const val KEY_TYPE = "type"

        fun start(context: Context, type: Int) {
            val intent = Intent(context, ApplyIntroduceActivity::class.java)
            intent.putExtra(KEY_TYPE, type)
            context.startActivity(intent)
        }
    }
}
