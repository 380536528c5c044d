/*
 * Publishes the conversation map through LiveData. It prefers the locally held conversations and
 * asks the server only when there are none.
 */
package com.talbelix.music.ui.friend.chat

import androidx.lifecycle.MutableLiveData

import com.hyphenate.EMValueCallBack
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMConversation
import com.talbelix.base.common.BaseViewModel

class ChatViewModel : BaseViewModel() {
    val conversationsMapLiveData = MutableLiveData<Map<String, EMConversation>>()
    fun getAllConversations() {
        val allConversations = EMClient.getInstance().chatManager().allConversations
        // Only null triggers the server fetch. A non-null local map is published even when it is
        // empty.
        if (allConversations != null) {
            conversationsMapLiveData.setValue(allConversations)
        } else {
            EMClient.getInstance().chatManager().asyncFetchConversationsFromServer(object : EMValueCallBack<Map<String, EMConversation>> {
                override fun onSuccess(value: Map<String, EMConversation>?) {
                    // A null server result leaves the LiveData unchanged.
                    if (value != null) {
                        conversationsMapLiveData.setValue(value)
                    }
                }

                // Errors are dropped, so observers keep whatever value they had before.
                override fun onError(error: Int, errorMsg: String) {

                }
            })
        }
    }
}
