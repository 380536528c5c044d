/*
 * Application entry point that starts activity tracking, then runs analytics and messaging setup
 * only when the stored privacy consent flag is true, either at launch or whenever the flag is set
 * to true.
 */
package com.talbelix.music.base

import com.talbelix.base.common.DApp
import com.talbelix.base.util.SpUtil
import com.talbelix.music.util.ImUtil
import com.talbelix.music.util.UmengUtil
import dagger.hilt.android.HiltAndroidApp

@HiltAndroidApp
class BaseApp : Hilt_BaseApp() {

    override fun init() {
        super.init()

        ActivityHelper.init(this)

        if (privacyAgree) {
            initWithPrivacyAgreed()
        }
    }

    companion object {
        /**
         * The getter always reads SpUtil, so the backing field is written but never returned; each
         * assignment of true runs initWithPrivacyAgreed again.
         */
        var privacyAgree: Boolean = false
            get() = SpUtil.get("privaryAgree", false)
            set(value) {
                field = value
                SpUtil.put("privaryAgree", value)

                if (value) {
                    initWithPrivacyAgreed()
                }
            }

        fun initWithPrivacyAgreed() {
            UmengUtil.init(DApp.appContext)
            ImUtil.init(DApp.appContext)
        }
    }
}
