/*
 * Wraps a caller's login callback. A successful login first adds a new connection listener and
 * loads conversations and groups, then notifies the caller. Errors and progress are passed through
 * and logged.
 */
package com.talbelix.music.util

import android.util.Log
import com.hyphenate.EMCallBack

internal class IMHelperLoginCallback(
    private val helper: IMHelper,
    private val callback: EMCallBack?
) :
    EMCallBack {
    override fun onSuccess() {
        helper.getEMClient().addConnectionListener(IMHelper.MyConnectionListener())
        helper.loadAllConversationsAndGroups()
        callback?.onSuccess()
    }

    override fun onError(code: Int, error: String?) {
        callback?.onError(code, error)
        Log.e("devuser", "login  onError: ")
    }

    override fun onProgress(progress: Int, status: String?) {
        callback?.onProgress(progress, status)
        Log.e("devuser", "login onProgress: ")
    }
}
