package com.talbelix.music.chat

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hyphenate.chat.EMClient
import com.talbelix.music.AppTest
import com.talbelix.music.base.BaseApp
import com.talbelix.music.ui.friend.FriendFragment
import com.talbelix.music.ui.friend.chat.ChatActivity
import com.talbelix.music.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test

class ChatTest : AppTest() {

    private fun showFriends(): Pair<MainActivity, View> {
        val main = launch(MainActivity::class.java)
        val friends = FriendFragment.newInstance()
        main.supportFragmentManager.beginTransaction().add(android.R.id.content, friends).commitNow()
        advance(300)
        return main to friends.requireView()
    }

    private fun rowOf(root: View, text: String): View {
        var v = find(root, text) ?: throw AssertionError("no row $text")
        while (v.parent !is RecyclerView) v = v.parent as View
        return v
    }

    private fun edit(root: View): EditText? {
        if (root is EditText && root.isShown) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) edit(root.getChildAt(i))?.let { return it }
        return null
    }

    private fun dump(v: View, d: Int = 0) {
        println("  ".repeat(d) + v.javaClass.simpleName + " " + (if (v is android.widget.TextView) v.text else "") + " shown=" + v.isShown)
        if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), d + 1)
    }

    @Test
    fun chatReachesTheOtherUser() {
        BaseApp.privacyAgree = true
        login()
        assertEquals("1", EMClient.getInstance().currentUser)
        val (main, root) = showFriends()
        find(root, "通讯录")!!.performClick()
        advance(300)
        waitFor("address book") { find(root, "林小雨") != null }
        rowOf(root, "林小雨").performClick(); advance(300)
        val chat = follow(main) as ChatActivity
        waitFor("title") { find(chat, "林小雨") != null }
        val text = "你好 ${System.nanoTime()}"
        edit(chat.window.decorView)!!.setText(text)
        click(chat, "发送")
        waitFor("sent") { find(chat, text) != null }
        dump(chat.window.decorView)

        resetLogin()
        login("13800000002")
        val (main2, root2) = showFriends()
        waitFor("conversation") { find(root2, text) != null }
        dump(root2)
        rowOf(root2, text).performClick(); advance(300)
        val chat2 = follow(main2) as ChatActivity
        waitFor("message") { find(chat2, text) != null }
        dump(chat2.window.decorView)
    }
}
