/*
 * Robolectric tests for the older post, comment and report screens. Each logs in through oldLogin
 * and then drives screens with taps while waiting for network answers. Comments and replies are
 * seeded through Module's primaryUserAction calls before a screen opens, so the sheet shows them
 * on its first load. The comment sheet is a Dialog found through ShadowDialog, and its rows are
 * read from the MultiTypeAdapter's items, where Comment and LoadMoreBean entries are mixed. Two
 * tests recreate the activity, and one runs the main looper task by task to hit a timing window.
 */
package com.talbelix.music.old

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout
import com.luck.picture.lib.entity.LocalMedia
import com.talbelix.music.Module
import com.talbelix.music.R
import com.talbelix.music.data.bean.Comment
import com.talbelix.music.play.MusicCommentActivity
import com.talbelix.music.social.FriendTqActivity
import com.talbelix.music.social.PublisherActivity
import com.talbelix.music.social.ReportActivity
import com.talbelix.music.social.TQDZActivity
import com.talbelix.music.social.TQPLActivity
import com.talbelix.music.social.TQSCActivity
import com.talbelix.music.social.comment.model.LoadMoreBean
import me.drakeet.multitype.MultiTypeAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Old circle posts (social.*): like, comment and collect a post, the liked, commented and collected lists, report. */
class SocialTest : OldTest() {

    /** Posts the comment [text] with [replies] replies on the singer's post (post 1), through the old screens' calls. */
    private fun commentWithReplies(text: String, replies: Int) {
        // blockingGet waits for each call, so the replies are made against the id the new comment
        // was given; each reply text ends with its index.
        val id = Module.getIns().primaryUserAction.addDynamicComment2("1", text).blockingGet().data
        repeat(replies) { Module.getIns().primaryUserAction.addDynamicCommentComment2("1", id, "回复$it").blockingGet() }
    }

    /** Opens the comments of the singer's post and waits for them. */
    private fun openComments(): Dialog {
        val posts = launch(FriendTqActivity::class.java, intent(FriendTqActivity::class.java).putExtra("userId", "2"))
        waitFor("singer's post") { find(posts, "新歌录完了，雨后的街下周上线") != null }
        clickId(posts, R.id.rl_comment)
        // The sheet opened by the tap is the latest dialog; its rows arrive only after a network
        // answer.
        val sheet = ShadowDialog.getLatestDialog()
        waitFor("comments") { rows(sheet).isNotEmpty() }
        return sheet
    }

    /** Scrolls the comments to the first row reading [text], as a user would, and taps it. */
    private fun tapMore(sheet: Dialog, text: String) {
        // The RecyclerView binds only rows near the screen, so it is scrolled to the row's index
        // in the adapter items before the row's view can be found.
        sheet.findViewById<RecyclerView>(R.id.swipe_target).scrollToPosition(rows(sheet).indexOfFirst { (it as? LoadMoreBean)?.text == text })
        waitFor("\"$text\"") { find(sheet.window!!.decorView, text) != null }
        find(sheet.window!!.decorView, text)!!.userTap()
    }

    private fun rows(sheet: Dialog): List<*> = (sheet.findViewById<RecyclerView>(R.id.swipe_target).adapter as MultiTypeAdapter).items

    @Test
    fun likeCommentAndCollectAPostThenFindItInMyLists() {
        oldLogin("13800000003")
        val posts = launch(FriendTqActivity::class.java, intent(FriendTqActivity::class.java).putExtra("userId", "2"))
        waitFor("singer's post") { find(posts, "林小雨") != null && find(posts, "新歌录完了，雨后的街下周上线") != null }
        // The collect count is read before the tap and must rise by exactly one.
        val fans = text(posts, R.id.tv_sc_count).toInt()
        clickId(posts, R.id.rl_love)
        waitFor("liked") { text(posts, R.id.tv_love_count) == "1" }
        clickId(posts, R.id.rl_sc)
        waitFor("collected") { text(posts, R.id.tv_sc_count) == "${fans + 1}" }

        clickId(posts, R.id.rl_comment)
        // The sheet's own rl_comment opens the input as a further dialog, which then is the latest
        // one.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.rl_comment).userTap()
        val input = ShadowDialog.getLatestDialog().window!!.decorView
        (input.findFocus() as? EditText ?: input.touchables.filterIsInstance<EditText>().first()).setText("好听")
        find(input, "发送")!!.userTap()
        waitFor("commented") { text(posts, R.id.tv_comment_count) == "1" }
        val commented = launch(TQPLActivity::class.java)
        waitFor("commented list") { find(commented, "林小雨") != null && find(commented, "新歌录完了，雨后的街下周上线") != null }

        val liked = launch(TQDZActivity::class.java)
        waitFor("liked list") { find(liked, "林小雨") != null && find(liked, "新歌录完了，雨后的街下周上线") != null }
        val collected = launch(TQSCActivity::class.java)
        waitFor("collected list") { find(collected, "林小雨") != null && find(collected, "新歌录完了，雨后的街下周上线") != null }
        clickId(collected, R.id.rl_sc)
        // Uncollecting from the collected list removes the post from that list.
        waitFor("uncollected: gone from the list") { find(collected, "林小雨") == null }
    }

    @Test
    fun reportNeedsAReasonThenIsSent() {
        oldLogin()
        val report = launch(ReportActivity::class.java, intent(ReportActivity::class.java)
            .putExtra("uid2", "1").putExtra("type", 1).putExtra("content", "广告"))
        waitFor("reasons") { find(report, "垃圾广告") != null }
        // Committing without a reason must show a toast and open no confirmation dialog.
        clickId(report, R.id.tv_commit)
        assertEquals("请选择举报类型", lastToast())
        assertNull(ShadowDialog.getLatestDialog())
        clickRow(report, "垃圾广告")
        clickId(report, R.id.tv_commit)
        // With a reason picked, commit opens a dialog whose tv_right button sends the report.
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.tv_right).userTap()
        waitFor("sent") { lastToast() == "举报成功" }
    }

    @Test
    fun reportMenuOfACommentOutlivesARotation() {
        oldLogin()
        val comments = start(MusicCommentActivity::class.java, intent(MusicCommentActivity::class.java)
            .putExtra(MusicCommentActivity.KEY_MUSIC_ID, "3"))
        waitFor("comment") { find(comments.get(), "开车必听！") != null }
        v<View>(comments.get(), R.id.img_more).userTap()
        waitFor("report menu") { ShadowDialog.getLatestDialog()?.let { it.isShowing && find(it.window!!.decorView, "举报") != null } == true }
        comments.recreate()
        // advance(0) runs the tasks posted by the recreate; the dialog found next must stop
        // showing once its text button is tapped, so the menu outlived the rotation.
        advance(0)
        val menu = ShadowDialog.getLatestDialog()
        find(menu.window!!.decorView, "取消")!!.userTap()
        assertEquals(false, menu.isShowing)
    }

    @Test
    fun postCommentsSheetOutlivesARotation() {
        oldLogin("13800000003")
        commentWithReplies("转屏前的评论", 0)
        val posts = start(FriendTqActivity::class.java, intent(FriendTqActivity::class.java).putExtra("userId", "2"))
        waitFor("singer's post") { find(posts.get(), "新歌录完了，雨后的街下周上线") != null }
        clickId(posts.get(), R.id.rl_comment)
        val before = ShadowDialog.getLatestDialog()
        waitFor("comments") { rows(before).isNotEmpty() }
        posts.recreate()
        advance(0)
        val sheet = ShadowDialog.getLatestDialog()
        // sheet !== before proves the sheet was built again for the new activity, and the seeded
        // comment must be among its rows.
        waitFor("the same post's comments, restored") { sheet !== before && sheet.isShowing && rows(sheet).any { (it as? Comment)?.pcontext == "转屏前的评论" } }
    }

    @Test
    fun songCommentsEndAndAPullPastTheEndStops() {
        oldLogin()
        val comments = launch(MusicCommentActivity::class.java, intent(MusicCommentActivity::class.java)
            .putExtra(MusicCommentActivity.KEY_MUSIC_ID, "3"))
        waitFor("comment and end row") { find(comments, "开车必听！") != null && find(comments, "全部加载完成") != null }
        val layout = v<SwipeToLoadLayout>(comments, R.id.swipeToLoadLayout)
        layout.setLoadingMore(true) // the user's pull up
        // The end row is already shown, so the pull must only end the loading state; the test
        // waits for isLoadingMore to turn false.
        waitFor("load more ended") { !layout.isLoadingMore }
    }

    @Test
    fun moreRepliesRowStaysUnderItsComment() {
        oldLogin("13800000003")
        // Two comments with ten replies each, so the second comment's row comes after the first
        // comment's reply rows and its expand row.
        commentWithReplies("第一条", 10)
        commentWithReplies("第二条", 10)
        val sheet = openComments()
        tapMore(sheet, "----展开9条回复")
        waitFor("replies") { rows(sheet).any { (it as? LoadMoreBean)?.text == "----展开更多回复" } }
        val more = rows(sheet).indexOfFirst { (it as? LoadMoreBean)?.text == "----展开更多回复" }
        // The row after the further expand row must be a Comment, so that expand row stays right
        // under the first comment's replies.
        assertEquals(Comment::class.java, rows(sheet).getOrNull(more + 1)?.javaClass)
    }

    @Test
    fun repliesOfASecondCommentStartFromTheirFirstPage() {
        oldLogin("13800000003")
        commentWithReplies("第一条", 2)
        commentWithReplies("第二条", 2)
        val sheet = openComments()
        // Each comment has two replies; after the first expand only the second comment's expand
        // row is left, so tapMore then finds that one.
        tapMore(sheet, "----展开1条回复")
        waitFor("first comment's replies") { rows(sheet).count { it is LoadMoreBean } == 1 }
        tapMore(sheet, "----展开1条回复")
        // No LoadMoreBean row may remain once the second comment's replies are shown.
        waitFor("second comment's replies") { rows(sheet).none { it is LoadMoreBean } }
    }

    @Test
    fun commentsScrolledWhileTheyReloadAfterAPost() {
        oldLogin("13800000003")
        commentWithReplies("第一条", 10)
        val sheet = openComments()
        sheet.findViewById<View>(R.id.rl_comment).userTap()
        val input = ShadowDialog.getLatestDialog().window!!.decorView
        (input.findFocus() as? EditText ?: input.touchables.filterIsInstance<EditText>().first()).setText("好听")
        find(input, "发送")!!.userTap()
        // One main-thread task at a time: the user swipes as soon as the post is through, before the comments are back.
        val end = System.currentTimeMillis() + 30_000
        // Tasks run one by one until the rows are cleared for the reload or 30 seconds pass, so
        // the scroll below lands between the post and the new answer.
        while (rows(sheet).isNotEmpty() && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).runOneTask()
        val list = sheet.findViewById<RecyclerView>(R.id.swipe_target)
        list.scrollBy(0, list.height)
        // Despite the scroll, the reloaded rows must include the new comment.
        waitFor("reloaded") { rows(sheet).any { (it as? Comment)?.pcontext == "好听" } }
    }

    @Test
    fun aDoubleTapOnMoreRepliesShowsThemOnce() {
        oldLogin("13800000003")
        commentWithReplies("第一条", 10)
        val sheet = openComments()
        tapMore(sheet, "----展开9条回复")
        find(sheet.window!!.decorView, "----展开9条回复")!!.performClick() // the second tap, before the answer
        waitFor("replies") { rows(sheet).none { (it as? LoadMoreBean)?.text == "----展开9条回复" } }
        Thread.sleep(500) // the second tap's answer
        advance(0)
        // Exactly one LoadMoreBean row, the further expand row, shows that the replies were added
        // once.
        assertEquals(1, rows(sheet).count { it is LoadMoreBean })
    }

    @Test
    fun deletingOneOfNinePicturesBringsBackTheAddCell() {
        oldLogin()
        // The old publisher as Android restores it holding the nine pictures the user had picked (its "selectorList").
        val picked = ArrayList((1..9).map { LocalMedia().apply { path = "/sdcard/DCIM/p$it.jpg" } })
        // setup with a Bundle hands it to the activity as saved state, so the publisher starts
        // from the nine pictures.
        val publisher = Robolectric.buildActivity(PublisherActivity::class.java).setup(Bundle().apply { putParcelableArrayList("selectorList", picked) })
        val grid = v<RecyclerView>(publisher.get(), R.id.mgv_images)
        waitFor("nine pictures") { grid.childCount == 9 }
        // announced starts from the adapter's count and follows every removal and insertion the
        // adapter reports.
        var announced = grid.adapter!!.itemCount
        grid.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { announced -= itemCount }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { announced += itemCount }
        })
        (grid.findViewHolderForAdapterPosition(0)!!.itemView as ViewGroup).getChildAt(1).userTap() // its delete button
        // advance(1000) lets the delete's posted work run on the main looper.
        advance(1000)
        // With eight pictures left, position 8 is the add cell.
        assertTrue("the add cell", grid.findViewHolderForAdapterPosition(8)?.itemView?.isShown == true)
        // RecyclerView keeps its count from what the adapter announces: the removal and the add cell's return.
        assertEquals("items announced", grid.adapter!!.itemCount, announced)
        publisher.close()
    }
}
