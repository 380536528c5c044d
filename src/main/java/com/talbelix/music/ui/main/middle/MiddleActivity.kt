/*
 * Shows the splash screen, forwards any data URI from the launching intent to
 * MainActivity.startWithSchema, then closes itself.
 */
package com.talbelix.music.ui.main.middle

import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.databinding.ActivityMiddleBinding
import com.talbelix.music.ui.main.MainActivity

class MiddleActivity : BaseVmActivity<BaseViewModel, ActivityMiddleBinding>() {

    override fun beforeInit() {
        super.beforeInit()
        installSplashScreen()
    }

    override fun init(savedInstanceState: Bundle?) {
        super.init(savedInstanceState)

        intent.data?.let {
            MainActivity.startWithSchema(this, it)
        }
        // Runs whether or not a URI was present, so this screen never stays open.
        finish()
    }
}
