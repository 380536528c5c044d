/*
 * Lazily created singleton that wraps the Hyphenate EMClient, exposes its managers and handles
 * login, logout and opening a chat. Logins go through IMHelperLoginCallback. On success it
 * registers MyConnectionListener and loads stored conversations and groups before the caller's
 * callback runs. That listener in turn logs out through the singleton on certain disconnect codes.
 * startChatActivity ties these together by logging in first when the client is not connected.
 */
package com.talbelix.music.util

import android.content.Context
import com.hyphenate.EMCallBack
import com.hyphenate.EMConnectionListener
import com.hyphenate.chat.EMChatManager
import com.hyphenate.chat.EMChatRoomManager
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMContactManager
import com.hyphenate.chat.EMGroupManager
import com.hyphenate.chat.EMUserInfoManager
import com.talbelix.music.base.UserManager
import com.talbelix.music.ui.friend.chat.ChatActivity
import com.talbelix.music.ui.login.LoginActivity

class IMHelper private constructor() {

    /**
     * Every manager getter below goes through this, so all calls reach the SDK's single shared
     * client.
     */
    fun getEMClient(): EMClient {
        return EMClient.getInstance()
    }

    fun getEMGroupManager(): EMGroupManager {
        return getEMClient().groupManager()
    }

    fun getEMContactManager(): EMContactManager {
        return getEMClient().contactManager()
    }

    fun getChatRoomManager(): EMChatRoomManager {
        return getEMClient().chatroomManager()
    }

    fun getChatManager(): EMChatManager {
        return getEMClient().chatManager()
    }

    /**
     * Property form of getChatManager, given a distinct JVM name so it does not clash with that
     * getter.
     */
    @get:JvmName("chatManagerOf") val chatManager get() = getChatManager()

    fun getUserInfoManager(): EMUserInfoManager {
        return getEMClient().userInfoManager()
    }

    internal class MyConnectionListener : EMConnectionListener {

        override fun onConnected() {}

        override fun onDisconnected(errorCode: Int) {
            // Only codes 206 and 305 force a logout, which also unbinds the device token; other
            // disconnects are ignored.
            if (errorCode == 206 || errorCode == 305) {
                getInstance().logOut(true, null)
            }
        }

    }

    fun startChatActivity(context: Context, conversationId: String) {
        // An app login is required before anything touches IM.
        if (!UserManager.isLogin()) {
            LoginActivity.start(context)
            return
        }
        if (!getEMClient().isConnected) {
            val currentUser = UserManager.getCurrentUser()
            // The chat opens only in onSuccess; a failed login leaves the user where they are.
            login(currentUser?.id.toString(), "Test", object : EMCallBack {
                override fun onSuccess() {
                    startChatActivityAfterLogin(context, conversationId)
                }

                override fun onError(code: Int, error: String?) {

                }

                override fun onProgress(progress: Int, status: String?) {

                }
            })
        } else {
            startChatActivityAfterLogin(context, conversationId)
        }
    }

    private fun startChatActivityAfterLogin(context: Context, conversationId: String) {
        ChatActivity.start(context, conversationId)
    }

    /**
     * Loads locally stored conversations and groups into memory; runs after each successful login.
     */
    fun loadAllConversationsAndGroups() {
        getEMClient().chatManager().loadAllConversations()
        getEMClient().groupManager().loadAllGroups()
    }

    /**
     * logout
     *
     * @param unbindDeviceToken whether you need unbind Device Token
     * @param callback          callback
     */
    fun logOut(unbindDeviceToken: Boolean, callback: EMCallBack?) {
        getEMClient().logout(unbindDeviceToken, callback)
    }

    fun login(id: String?, password: String?, callback: EMCallBack?) {
        // Wrapping the callback makes sure the post-login setup runs before the caller's
        // onSuccess.
        getEMClient().login(id, password, IMHelperLoginCallback(this, callback))
    }

    companion object {

        private var mInstance: IMHelper? = null

        @get:JvmName("instanceOf") val instance get() = getInstance()

        /**
         * Double-checked locking: the outer check skips the lock once the instance exists, and the
         * inner check stops two threads that both saw null from creating two instances.
         */
        fun getInstance(): IMHelper {
            if (mInstance == null) {
                synchronized(IMHelper::class.java) {
                    if (mInstance == null) {
                        mInstance = IMHelper()
                    }
                }
            }
            return mInstance!!
        }
    }
}
