/*
 * Has no interface of its own: as soon as it initialises, it opens ApplyPersonMusicianActivity
 * with step 1 and musician type 1, then closes itself.
 */
package com.talbelix.music.ui.home.apply

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.databinding.ActivityApplyPersonMusicianTypeBinding

class ApplyPersonMusicianTypeActivity : BaseVmActivity<BaseViewModel, ActivityApplyPersonMusicianTypeBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, ApplyPersonMusicianTypeActivity::class.java))
        }
    }
    override fun init(savedInstanceState: Bundle?) {
        applyMusicianType(1)
    }
    private fun applyMusicianType(musicianType: Int) {
        ApplyPersonMusicianActivity.start(this, 1, musicianType)
        // Finishing right after the start call keeps this empty screen out of the back stack.
        finish()
    }
}
