/*
 * Application base that publishes itself and its context in static fields and starts MMKV. Both
 * fields are unset until init runs.
 */
package com.talbelix.base.common

import android.app.Application
import android.content.Context
import com.tencent.mmkv.MMKV

open class DApp : Application() {

    override fun onCreate() {
        super.onCreate()
        init()
    }

    open fun init() {
        instance = this
        appContext = applicationContext
        MMKV.initialize(this)
    }

    companion object {
        lateinit var instance: DApp
        lateinit var appContext: Context
    }
}
