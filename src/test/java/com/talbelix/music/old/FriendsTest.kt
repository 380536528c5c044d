package com.talbelix.music.old

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.hyphenate.chat.EMClient
import com.talbelix.music.Module
import com.talbelix.music.R
import com.talbelix.music.base.BaseApp
import com.talbelix.music.chat.view.TuFriendsActivity
import com.talbelix.music.easeim.EaseIMUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** IM friends of the old version (TuFriendsActivity): find, friend request with verification, system messages, search, a friend's posts. */
class FriendsTest : OldTest() {

    /** The old login: applogin, then the user refresh that also logs in to IM under the phone and sends the nickname. */
    private fun imLogin(phone: String) {
        // Logging out first means the wait below can only pass through the new login, not through
        // a client left logged in as this phone.
        EMClient.getInstance().logout(true)
        oldLogin(phone)
        // blockingGet holds the test thread until the refresh ends; the IM login it triggers is
        // then awaited on the main looper.
        Module.getIns().primaryUserAction.refreshMyUserInfo().blockingGet()
        waitFor("IM login") { EMClient.getInstance().currentUser == phone }
    }

    @Test
    fun requestAcceptAndSeeAFriendsPosts() {
        BaseApp.privacyAgree = true
        // Each user is logged in once, the one to be found first, before user 1 searches.
        imLogin("13800000002")
        imLogin("13800000001")
        val a = launch(TuFriendsActivity::class.java)
        clickId(a, R.id.iv_add_friend)
        val find = follow(a)
        clickId(find, R.id.rl_search)
        val search = follow(find)
        type(search, R.id.ed_search, "13800000002")
        v<EditText>(search, R.id.ed_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        waitFor("found") { v<View>(search, R.id.rl_search_result).isShown && text(search, R.id.tv_name) == "13800000002" }
        clickId(search, R.id.btn_add_friend)
        // The toast is read right after the click, because click has already run the main looper.
        assertEquals("已发送好友邀请", lastToast())

        imLogin("13800000002")
        val b = launch(TuFriendsActivity::class.java)
        clickId(b, R.id.rl_friends)
        // The new-friends row with a count of 1 means one pending request.
        waitFor("one new request") { find(b, "新的朋友") != null && find(b, "1") != null }
        clickRow(b, "新的朋友")
        val messages = follow(b)
        // The request row shows the message sent with the request.
        waitFor("request row") { find(messages, "加个好友呗") != null }
        clickId(messages, R.id.tv_agree)
        val verify = follow(messages)
        waitFor("requester's profile") { text(verify, R.id.tv_name) == "13800000001" }
        clickId(verify, R.id.tv_goto_verify)
        val pass = follow(verify)
        clickId(pass, R.id.bt_complete)
        // Completing the verification also finishes the verifying screen that opened it.
        assertTrue(verify.isFinishing)
        waitFor("friend listed") { find(b, "乐迷小王") != null }

        clickRow(b, "乐迷小王")
        val info = follow(b)
        waitFor("friend's profile") { text(info, R.id.tv_name) == "乐迷小王" }
        clickId(info, R.id.rl_tq)
        val posts = follow(info)
        waitFor("friend's posts") { find(posts, "乐迷小王") != null }

        // The local search filters the friend list by part of the nickname.
        clickId(b, R.id.iv_search)
        val local = follow(b)
        type(local, R.id.ed_search, "乐迷")
        waitFor("local search") { find(local, "乐迷小王") != null }
    }

    @Test
    fun aSearchAfterAFriendsSendsAnInvitationToTheNewUser() {
        BaseApp.privacyAgree = true
        imLogin("13800000003")
        imLogin("13800000001")
        // The friends screen is open before users 2 and 1 become friends, so the search screens
        // must see a friendship made after it opened.
        val a = launch(TuFriendsActivity::class.java)
        imLogin("13800000002")
        EMClient.getInstance().contactManager().addContact("13800000001", "")
        imLogin("13800000001")
        EMClient.getInstance().contactManager().acceptInvitation("13800000002")
        clickId(a, R.id.iv_add_friend)
        val find = follow(a)
        clickId(find, R.id.rl_search)
        val search = follow(find)
        // Waits for the name and the button label together, so a result left from the previous
        // search is never taken for this one.
        fun searchFor(phone: String, label: String) {
            type(search, R.id.ed_search, phone)
            v<EditText>(search, R.id.ed_search).onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            waitFor("$phone: $label") { text(search, R.id.tv_name) == phone && text(search, R.id.btn_add_friend) == label }
        }
        searchFor("13800000002", "查看好友")
        searchFor("13800000003", "添加好友")
        // The user who is not yet a friend gets the add button, and tapping it still sends an
        // invitation.
        clickId(search, R.id.btn_add_friend)
        assertEquals("已发送好友邀请", lastToast())
    }

    @Test
    fun contactsFetchedForTheCallerChangeOnlyOnTheMainThread() {
        imLogin("13800000001")
        imLogin("13800000002")
        EMClient.getInstance().contactManager().addContact("13800000001", "")
        imLogin("13800000001")
        EMClient.getInstance().contactManager().addContact("13800000002", "") // befriends, unless the login accepted already
        // The list is returned at once and filled later; while the test thread sleeps the main
        // looper does not run, so the list must still be empty, and it fills only once waitFor
        // runs the looper.
        val users = EaseIMUtil.fetchUserInfoByIds2(ArrayList(), null)!!
        Thread.sleep(500) // the fetch runs on the IO thread meanwhile
        assertTrue(users.isEmpty())
        waitFor("the contact") { users.any { it.username == "13800000002" } }
    }
}
