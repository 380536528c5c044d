package com.talbelix.music.chat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.children
import com.hyphenate.chat.EMClient
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.ui.friend.chat.ChatActivity
import com.talbelix.music.ui.home.musician.detail.MusicianDetailActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Chat through the IM stand-in: the friend screens (address book, conversations) and ChatActivity. */
class ChatTest : FriendAppTest() {

    @Test
    fun textReachesTheOtherUsersConversation() {
        login()
        // The seeded user 13800000001 has IM id "1".
        assertEquals("1", EMClient.getInstance().currentUser) // the IM login made at app login
        val main = launch(MainActivity::class.java)
        val friends = showFriends(main)
        tap(friends, "通讯录")
        waitText(friends, "林小雨")
        tap(row(friends, "林小雨"))
        val chat = follow(main) as ChatActivity
        waitText(chat, "林小雨") // title from the backend
        // The time makes the text unique, so it cannot match a message left by an earlier run.
        val text = "你好 ${System.nanoTime()}"
        send(chat, text)
        waitText(chat, text)

        // 林小雨 logs in: the conversation with 乐迷小王 (name from the backend) holds the message, unread.
        resetLogin()
        login("13800000002")
        val main2 = launch(MainActivity::class.java)
        val list = showFriends(main2)
        waitText(list, text)
        val conversation = row(list, text)
        assertNotNull(find(conversation, "乐迷小王"))
        // The unread count of the one new message.
        assertNotNull(find(conversation, "1"))
        tap(conversation)
        val chat2 = follow(main2) as ChatActivity
        waitText(chat2, "乐迷小王")
        waitText(chat2, text)
        // Opening the chat has marked the conversation read.
        assertEquals(0, EMClient.getInstance().chatManager().getConversation("1", null, false).unreadMsgCount)

        // The sender's avatar opens his page.
        tap((row(chat2, text) as ViewGroup).children.first { it is ImageView })
        // peek leaves the intent in the queue for nextStartedActivity below.
        waitFor("user page") { shadowOf(chat2).peekNextStartedActivity() != null }
        assertEquals(MusicianDetailActivity::class.java.name, shadowOf(chat2).nextStartedActivity.component!!.className)
    }

    @Test
    fun openingAChatNeedsTheAppLoginAndLogsInToImAgain() {
        login()
        val main = launch(MainActivity::class.java)
        val friends = showFriends(main)
        tap(friends, "通讯录")
        waitText(friends, "林小雨")

        // The IM connection is gone: the chat logs in again first.
        EMClient.getInstance().logout(true)
        tap(row(friends, "林小雨"))
        // Checked straight after the tap: the IM login and the start happen within the click's run
        // of the looper.
        assertEquals("1", EMClient.getInstance().currentUser)
        assertEquals(ChatActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        // Logged out of the app: the login screen instead.
        UserManager.logout()
        tap(row(friends, "林小雨"))
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun addressBookGroupsMutualFollowsByInitialOrShowsNoData() {
        login()
        var friends = showFriends()
        tap(friends, "通讯录")
        waitText(friends, "林小雨")
        tap(row(friends, "L")) // a header row has no user
        // A header row carries no user, so the app shows its failure toast.
        assertEquals("获取用户信息失败", lastToast())
        val info = row(friends, "林小雨").findViewById<TextView>(R.id.tvInfo).text.toString()
        assertTrue(info, info.contains("粉丝：1"))

        resetLogin()
        login("13800000003") // follows nobody
        friends = showFriends()
        tap(friends, "通讯录")
        // User 13800000003 has no mutual follows, so only the empty view shows.
        waitFor("empty view") { friends.findViewById<View>(R.id.tvNoDataInfo)?.isShown == true }
    }
}
