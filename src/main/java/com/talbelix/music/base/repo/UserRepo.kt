package com.talbelix.music.base.repo

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

@JvmName("followUserOf")
fun followUser(owner: LifecycleOwner, userId: Int, follow: Boolean, onResult: ((Boolean) -> Unit)? = null) =
    owner.followUser(userId, follow, onResult)

fun LifecycleOwner.followUser(userId: Int, follow: Boolean, onResult: ((Boolean) -> Unit)? = null) {
    // The coroutine is cancelled with the owner's lifecycle, and then onResult is never called.
    lifecycleScope.launch {
        val boo = UserRepo.followUser(userId, follow)
        onResult?.invoke(boo)
    }
}
