/*
 * Hosts one step fragment of a multi-step application form, chosen by the "step" extra that
 * start() puts on the intent. The container is emptied of any fragments before the chosen step is
 * added, so only that step is ever shown. The introduce link opens ApplyIntroduceActivity with
 * type 0.
 */
package com.talbelix.music.ui.home.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityApplyMusicianBinding
import com.talbelix.music.ui.home.apply.step.ApplyCorMusicianStep1Fragment
import com.talbelix.music.ui.home.apply.step.ApplyCorMusicianStep2Fragment
import com.talbelix.music.ui.home.apply.step.ApplyCorMusicianStep3Fragment

class ApplyCorMusicianActivity :
    BaseVmActivity<BaseViewModel, ActivityApplyMusicianBinding>() {
    private var step = 1

    override fun init(savedInstanceState: Bundle?) {
        // A missing extra gives step 1.
        step = intent.getIntExtra("step", 1)
        // Any value other than 2 or 3 shows the step 1 fragment.
        val fragment = when (step) {
            1 -> ApplyCorMusicianStep1Fragment.newInstance()
            2 -> ApplyCorMusicianStep2Fragment.newInstance()
            3 -> ApplyCorMusicianStep3Fragment.newInstance()
            else -> ApplyCorMusicianStep1Fragment.newInstance()
        }
        val transaction = supportFragmentManager.beginTransaction()
        // The fragment manager can bring back fragments after the activity is recreated. Removing
        // them in the same transaction keeps them from stacking under the new step.
        for (i in supportFragmentManager.fragments) transaction.remove(i)
        transaction.add(R.id.flContainer, fragment, "recommendFragment")
        // Unlike commit(), this does not throw if the state has already been saved.
        transaction.commitAllowingStateLoss()
        vb.tvIntroduce.setOnClickListener {
            // Type 0 makes the introduce screen show its llCor section.
            ApplyIntroduceActivity.start(this, 0)
        }
    }

    /**
     * The window resizes for the soft keyboard and starts with it hidden.
     */
    override fun getKeyboardMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    }

    companion object {
        fun start(context: Context, step: Int) {
            val intent = Intent(context, ApplyCorMusicianActivity::class.java)
            intent.putExtra("step", step)
            context.startActivity(intent)
        }
    }
}
