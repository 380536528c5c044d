package com.talbelix.music.mine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.hyphenate.chat.EMClient
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.mine.message.MyMessageActivity
import com.talbelix.music.ui.mine.myStarFollow.MyStarFollowActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class MyMessageTest : MineAppTest() {

    private fun unreadDot(grid: View): Int {
        var row = find(grid, "我的消息")!!
        // The climb stops at the grid's direct child, the row that holds the dot.
        while (row.parent !== grid) row = row.parent as View
        return row.findViewById<View>(R.id.vUnread).visibility
    }

    /**
     * Counts laid-out rows, not adapter items; on the tall screen both rows are laid out.
     */
    private fun rows(activity: MyMessageActivity) = activity.findViewById<RecyclerView>(R.id.recyclerView).childCount

    @Test
    fun readingTheMessageMovesItToReadAndClearsTheBadge() {
        login()
        val main = openMine("乐迷小王")
        val grid = main.findViewById<View>(R.id.rvFuncs)
        waitFor("unread dot") { unreadDot(grid) == View.VISIBLE }
        clickRow(grid, "我的消息")
        val messages = follow(main) as MyMessageActivity
        waitFor("unread message") { find(messages, "欢迎来到音乐社区！") != null }
        clickRow(messages, "欢迎来到音乐社区！")
        // The Mine tab clears its dot while the message screen is still on top.
        waitFor("badge cleared") { unreadDot(grid) == View.GONE }
        click(messages, "已读")
        waitFor("read list") { find(messages, "欢迎来到音乐社区！") != null }
        click(messages, "未读")
        waitFor("unread list empty") { find(messages, "欢迎来到音乐社区！") == null }
    }

    @Test
    fun readAllEmptiesTheUnreadList() {
        login("13800000002")
        // Two reviews leave two unread notices for this account, one passed and one refused.
        Backend.review("songs", 7, true)
        Backend.review("songs", 8, false)
        val main = openMine("林小雨")
        clickRow(main.findViewById<View>(R.id.rvFuncs), "我的消息")
        val messages = follow(main) as MyMessageActivity
        waitFor("two unread") { rows(messages) == 2 }
        click(messages, "一键已读")
        waitFor("toast") { lastToast() == "已全部设为已读" }
        waitFor("unread emptied") { find(messages, "您发布的内容已通过审核：晴天日记") == null }
        click(messages, "已读")
        waitFor("both read") { find(messages, "您发布的内容已通过审核：晴天日记") != null && find(messages, "您发布的内容未通过审核：旧信") != null }
    }

    @Test
    fun commentAndFanMessagesOpenWhatTheyTellOf() {
        login("13800000003")
        runBlocking {
            // The third account follows the second and comments on its work, which creates the
            // comment and new-fan notices.
            HttpClient.retrofit.create(UserApi::class.java).followUser(2)
            HttpClient.retrofit.create(CommonApi::class.java).addComment(1, 2, "好听")
        }
        // Both the app session and the chat login end before the second account logs in.
        UserManager.logout()
        EMClient.getInstance().logout(true)
        login("13800000002")
        val main = openMine("林小雨")
        clickRow(main.findViewById<View>(R.id.rvFuncs), "我的消息")
        val messages = follow(main) as MyMessageActivity
        waitFor("both messages") { find(messages, "评论了你的作品") != null && find(messages, "新粉丝") != null }
        clickRow(messages, "评论了你的作品")
        val comments = shadowOf(messages).nextStartedActivity
        // The extras must match addComment(1, 2, ...). getIntExtra falls back to 0 when an extra
        // is missing, so a missing extra fails the check.
        assertEquals(listOf(CommentActivity::class.java.name, 1, 2), listOf(comments.component!!.className,
            comments.getIntExtra("key_resource_id", 0), comments.getIntExtra("key_type", 0)))
        clickRow(messages, "新粉丝")
        assertEquals(MyStarFollowActivity::class.java.name, shadowOf(messages).nextStartedActivity.component!!.className)
    }
}
