/*
 * Shows one switch for the current user's privacy flag. On start it loads the user detail and
 * turns the switch on when nprivacy is 1, then reveals the switch after a short delay. Taps on the
 * switch send the new value to UserRepo. The listener is attached before loading, so it relies on
 * the isPressed check to ignore the value set from the loaded data.
 */
package com.talbelix.music.ui.mine.setting

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.format
import com.talbelix.base.ext.toast
import com.talbelix.base.util.delayDo
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.databinding.ActivityPrivacySettingBinding
import kotlinx.coroutines.launch

class PrivacySettingActivity : BaseVmActivity<BaseViewModel, ActivityPrivacySettingBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, PrivacySettingActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initData() {
        requestCurrentSetting()
    }

    private fun initView() {
        vb.sw.setOnCheckedChangeListener { buttonView, isChecked ->
            // Only user taps are saved, not changes made from code
            if (!buttonView.isPressed) return@setOnCheckedChangeListener
            // This runs in lifecycleScope, so a save still in flight is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch { UserRepo.setPrivacy(isChecked) }
        }
    }

    private fun requestCurrentSetting() {
        liveData<Boolean> {
            // On failure the formatted error is toasted and nothing is emitted, so the observer
            // never runs and the switch is never made visible here.
            runCatching { UserRepo.requestCurrentUserDetail().nprivacy == 1 }
                .onSuccess { emit(it) }
                .onFailure { it.format().toast() }
        }.observe(this) {
            vb.sw.isChecked = it
            // Show the switch only after its initial state has been applied
            delayDo(300) {
                vb.sw.visibility = View.VISIBLE
            }
        }
    }
}
