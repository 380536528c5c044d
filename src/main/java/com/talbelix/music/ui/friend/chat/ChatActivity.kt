/*
 * Hosts one chat screen. start puts the conversation id and a chat type of 1 into the intent. init
 * hands those same extras to a ChatDetailFragment placed in flContainer, then looks up the peer's
 * profile to set the top bar title.
 */
package com.talbelix.music.ui.friend.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager

import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.getNotNull
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.ActivityChatBinding

class ChatActivity : BaseVmActivity<ChatViewModel, ActivityChatBinding>() {
    companion object {
        fun start(context: Context, conversationId: String) {
            Intent(context, ChatActivity::class.java).apply {
                putExtra("conversationId", conversationId)
                putExtra("chatType", 1)
            }.also {
                context.startActivity(it)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        //添加会话fragment
        val fragment = ChatDetailFragment().apply {
            // Passing the whole extras bundle gives the fragment the same conversationId and
            // chatType keys that start wrote.
            arguments = intent.extras
        }
        supportFragmentManager.beginTransaction()
            .add(R.id.flContainer, fragment)
            .commit()
        // The conversation id is also used as the numeric user id. A missing or non-numeric id
        // such as "abc" becomes 0, which is still passed to the lookup.
        val userId = intent.getStringExtra("conversationId")?.toIntOrNull() ?: 0
        UserManager.getUserDetail(this, userId) {
            // The title changes only on success; a failed lookup leaves the top bar as it was.
            if (it.isSuccess) {
                vb.topBar.setMainTitle(it.getOrNull()?.yname.getNotNull())
            }
        }
    }

    override fun getKeyboardMode(): Int {
        // ADJUST_RESIZE shrinks the window so the input stays visible above the soft keyboard, and
        // STATE_HIDDEN keeps the keyboard closed when the screen opens.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    }
}
