package com.talbelix.music.mine

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.talbelix.music.R
import com.talbelix.music.ui.mine.message.MyMessageActivity
import org.junit.Test

class MyMessageTest : MineAppTest() {

    private fun unreadDot(grid: View): Int {
        var row = find(grid, "我的消息")!!
        while (row.parent !== grid) row = row.parent as View
        return row.findViewById<View>(R.id.vUnread).visibility
    }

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
        waitFor("badge cleared") { unreadDot(grid) == View.GONE }
        click(messages, "已读")
        waitFor("read list") { find(messages, "欢迎来到音乐社区！") != null }
        click(messages, "未读")
        waitFor("unread list empty") { find(messages, "欢迎来到音乐社区！") == null }
    }

    @Test
    fun readAllEmptiesTheUnreadList() {
        login("13800000002")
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
}
