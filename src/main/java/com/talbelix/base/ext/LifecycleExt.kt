package com.talbelix.base.ext

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs block each time the owner is resumed; it is cancelled when the owner pauses.
 */
fun LifecycleOwner.repeatOnResume(block: suspend CoroutineScope.() -> Unit) {
    // Call it once, e.g. in onCreate: each call starts another loop that lasts until the owner is
    // destroyed.
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.RESUMED, block) }
}

/**
 * Runs block each time the owner is started; it is cancelled when the owner stops.
 */
fun LifecycleOwner.repeatOnStart(block: suspend CoroutineScope.() -> Unit) {
    // Like repeatOnResume; each call adds a loop.
    lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED, block) }
}
