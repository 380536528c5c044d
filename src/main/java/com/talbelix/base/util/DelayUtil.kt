package com.talbelix.base.util

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Runs action on the main thread after ms; tied to owner, it is dropped when owner is destroyed.
 */
fun delayDo(owner: LifecycleOwner, ms: Long, action: () -> Unit) {
    // lifecycleScope runs on the main thread and is cancelled when owner is destroyed, so after
    // that the delay ends early and action never runs.
    owner.lifecycleScope.launch {
        delay(ms)
        action()
    }
}

/**
 * Not tied to any lifecycle: action runs after ms even if the screen that posted it is gone.
 */
fun delayDo(ms: Long, action: () -> Unit) {
    Handler(Looper.getMainLooper()).postDelayed(action, ms)
}

/**
 * Suspends only the calling coroutine; cancelling that coroutine ends the wait.
 */
suspend fun delayDo(ms: Long) = delay(ms)
