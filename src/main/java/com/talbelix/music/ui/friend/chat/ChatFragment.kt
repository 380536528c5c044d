/*
 * Shows the conversation list and keeps it current. It listens for chat-manager message events,
 * reloading on received and delivered messages, on resume, and after opening a conversation.
 * initData also installs the profile provider and avatar options, then refreshes every row when
 * profile lookups finish. The listener added in initData is removed in onDestroyView.
 */
package com.talbelix.music.ui.friend.chat

import android.view.View

import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMConversation
import com.hyphenate.chat.EMMessage
import com.hyphenate.easeui.EaseIM
import com.hyphenate.easeui.domain.EaseAvatarOptions
import com.hyphenate.easeui.modules.conversation.EaseConversationListFragment
import com.talbelix.base.ext.lllog
import com.talbelix.music.util.IMHelper
import com.talbelix.music.util.ImUserProfileProvider

class ChatFragment : EaseConversationListFragment(), EMMessageListener {
    override fun initData() {
        super.initData()
        // This is paired with the removal in onDestroyView, so the listener is not left registered
        // after the view is torn down.
        IMHelper.getInstance().chatManager.addMessageListener(this)
        EaseIM.getInstance().setUserProvider(ImUserProfileProvider())
        // Rows drawn before a user's profile was cached show it once the lookup ends.
        ImUserProfileProvider.fetched.observe(viewLifecycleOwner) { notifyAllChange() }
        EaseIM.getInstance().setAvatarOptions(
            EaseAvatarOptions().apply {
                avatarShape = 1
            }
        )
    }

    /**
     * Any received batch reloads the whole list, whatever its size; the size is only logged.
     */
    override fun onMessageReceived(messages: MutableList<EMMessage>?) {
        lllog("收到消息-----" + messages?.size)
        onRefresh()
    }

    /**
     * Command messages leave the list untouched.
     */
    override fun onCmdMessageReceived(messages: MutableList<EMMessage>?) {
    }

    override fun onMessageRead(messages: MutableList<EMMessage>?) {
        lllog("消息已读  " + messages?.size)
    }

    override fun onMessageDelivered(messages: MutableList<EMMessage>?) {
        lllog("消息发送： " + messages?.size)
        onRefresh()
    }

    /**
     * Recalls do not refresh the list.
     */
    override fun onMessageRecalled(messages: MutableList<EMMessage>?) {
    }

    override fun onItemClick(view: View?, position: Int) {
        // Only rows whose info is an EMConversation are acted on; any other row type is ignored.
        conversationListLayout.getItem(position).info
            ?.takeIf { it is EMConversation }
            ?.let {
                (it as EMConversation).apply {
                    // Messages are marked read before onRefresh, so the reloaded row already
                    // reflects the read state.
                    markAllMessagesAsRead()
                    onRefresh()
                    IMHelper.getInstance().startChatActivity(requireContext(), conversationId())
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on resume picks up changes made while the chat screen was open.
        onRefresh()
    }

    override fun onDestroyView() {
        // The listener is removed before super so no callback arrives during teardown.
        IMHelper.getInstance().chatManager.removeMessageListener(this)
        super.onDestroyView()
    }
    companion object {
        fun newInstance(): ChatFragment {
            return ChatFragment()
        }
    }
}
