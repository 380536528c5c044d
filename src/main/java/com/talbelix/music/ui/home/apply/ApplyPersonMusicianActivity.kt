/*
 * Hosts one step fragment of a two-step application form. start() opens either step with a given
 * musician type. startClaim() always opens step 2 and sends the chosen YjSearchMusician as a
 * parcelable extra. A step other than 1 or 2 returns before any fragment is added or the introduce
 * link is wired.
 */
package com.talbelix.music.ui.home.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.databinding.ActivityApplyPersonalMusicianBinding
import com.talbelix.music.ui.home.apply.step.ApplyPersonalMusicianStep1Fragment
import com.talbelix.music.ui.home.apply.step.ApplyPersonalMusicianStep2Fragment

class ApplyPersonMusicianActivity : BaseVmActivity<BaseViewModel, ActivityApplyPersonalMusicianBinding>() {
    private var step = 1

    override fun init(savedInstanceState: Bundle?) {
        step = intent.getIntExtra(KEY_STEP, 1)
        // A missing type reads as 1, the same default that start() uses.
        val originType = intent.getIntExtra(KEY_MUSICIAN_TYPE, 1)

        val fragment = when (step) {
            1 -> ApplyPersonalMusicianStep1Fragment.newInstance(originType)
            // When step 2 is opened through start() rather than startClaim(), no claim extra is
            // set and the fragment gets null.
            2 -> ApplyPersonalMusicianStep2Fragment.newInstance(intent.getParcelableExtra(KEY_SINGER_CLAIM))
            else -> null
        } ?: return
        supportFragmentManager.beginTransaction().apply {
            // Fragments the manager brought back after recreation are removed so they do not stack
            // under the new step.
            supportFragmentManager.fragments.forEach { remove(it) }
            // The empty tag means the fragment cannot be found by a useful tag later.
            add(R.id.flContainer, fragment, "")
        }.commitAllowingStateLoss()
        // Type 1 makes the introduce screen show its llPerson section.
        vb.tvIntroduce.setOnClickListener { ApplyIntroduceActivity.start(this, 1) }
    }

    override fun getKeyboardMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    }

    companion object {
        private const val KEY_STEP = "key_step"
        private const val KEY_MUSICIAN_TYPE = "key_musician_type"
        private const val KEY_SINGER_CLAIM = "key_singer_claim"

        fun start(context: Context, step: Int, musicianType: Int = 1) {
            val intent = Intent(context, ApplyPersonMusicianActivity::class.java)
            intent.putExtra(KEY_STEP, step)
            intent.putExtra(KEY_MUSICIAN_TYPE, musicianType)
            context.startActivity(intent)
        }

        /**
         * The claim path always sends step 2 and type 1, together with the parcelable musician.
         */
        fun startClaim(context: Context, singerClaim: YjSearchMusician) {
            val intent = Intent(context, ApplyPersonMusicianActivity::class.java)
            intent.putExtra(KEY_STEP, 2)
            intent.putExtra(KEY_MUSICIAN_TYPE, 1)
            intent.putExtra(KEY_SINGER_CLAIM, singerClaim)
            context.startActivity(intent)
        }
    }
}
