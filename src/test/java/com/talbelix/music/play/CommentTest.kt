/*
 * Tests the song comment page and the MV comment sheet, checking both what the screen shows and
 * the rows the backend stores. songComments waits for both the first page and the empty follow-up
 * page, because each answer rewrites the count shown and a late one would overwrite the count
 * after a post. Rows are read with rows(table) and filtered by type and rid, so each post, reply,
 * like, report and delete is proved to have reached the backend and not just the UI.
 */
package com.talbelix.music.play

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.Backend
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talbelix.music.R
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.home.comment.CommentDialogFragment
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Comments: the song's comment page (list, post, reply, like, delete, report) and the MV's comment sheet. */
class CommentTest : PlayAppTest() {

    /**
     * Comments of one target: type 1 with rid 3 is the song used here, type 4 with rid 1 the MV.
     */
    private fun comments(type: Int, rid: Int) = rows("comments") { it.getIntValue("type") == type && it.getIntValue("rid") == rid }

    private fun songComments(): CommentActivity {
        // startSongComment needs a context, which open supplies; open returns the activity that
        // was started.
        val page = open { CommentActivity.startSongComment(it, 3) } as CommentActivity
        waitText(page, "开车必听！")
        // The next page (empty) also sets the count: it must answer before a post counts on it.
        val adapter = page.findViewById<RecyclerView>(R.id.rvComment).adapter as BaseQuickAdapter<*, *>
        waitFor("comments loaded") { !adapter.loadMoreModule.isLoading }
        return page
    }

    private fun send(page: Activity, text: String) {
        // A blank text such as " " is refused by the page with a toast.
        page.findViewById<EditText>(R.id.etComment).setText(text)
        tap(page, R.id.btnSend)
    }

    @Test
    fun songCommentsArePostedRepliedToAndLiked() {
        login()
        val page = songComments()
        assertEquals("夜航", page.findViewById<TextView>(R.id.tvTitle).text.toString())
        // The song starts with two comments, so one post makes the count 3.
        assertEquals("2", page.findViewById<TextView>(R.id.tvCommentCount).text.toString())

        send(page, " ")
        assertEquals("请输入评论内容", lastToast())
        send(page, "好听")
        waitFor("posted") { lastToast() == "发布成功" }
        waitText(page, "好听")
        waitFor("count 3") { page.findViewById<TextView>(R.id.tvCommentCount).text.toString() == "3" }

        // The reply icon switches the input to a reply, shown by the hint naming the comment's
        // author. The next send is stored with pid 1, the replied comment's id.
        tap(row(page, "开车必听！").findViewById(R.id.ivComment))
        assertEquals("回复 乐迷小王 ", page.findViewById<EditText>(R.id.etComment).hint.toString())
        send(page, "再听一遍")
        waitFor("replied") { comments(1, 3).any { it.getString("pcontext") == "再听一遍" && it.getIntValue("pid") == 1 } }

        val zan = row(page, "开车必听！").findViewById<CheckBox>(R.id.chkZan)
        // The box is marked pressed before the tap, as it would be during a real touch.
        zan.isPressed = true
        zan.userTap()
        // A like on a comment is stored with type 6, the comment's id as rid and the liker as uid,
        // here user 1.
        waitFor("liked") { rows("likes") { it.getIntValue("type") == 6 && it.getIntValue("rid") == 1 && it.getIntValue("uid") == 1 }.isNotEmpty() }
    }

    @Test
    fun backBeforeTheCommentsLoadHandsBackACountOfZero() {
        // The backend is held busy, so the page is left before its comments arrive.
        val page = synchronized(Backend::class.java) {
            (open { CommentActivity.startSongComment(it, 3) } as CommentActivity).also {
                assertEquals("", it.findViewById<TextView>(R.id.tvCommentCount).text.toString())
                it.onBackPressed()
            }
        }
        // The result carries 0 and not the -1 default, so the page set the count even though it
        // never loaded.
        assertEquals(0, shadowOf(page).resultIntent.getIntExtra("commentCount", -1))
    }

    @Test
    fun ownCommentIsReportedAndDeleted() {
        login()
        val page = songComments()
        // Each call finds the row again and taps its more icon, so every call opens a fresh popup.
        val more = { tap(row(page, "开车必听！").findViewById(R.id.ivCommentMore)) }

        more()
        press(popup(), "举报")
        waitFor("report reasons") { find(popup(), "人身攻击") != null }
        val report = popup()
        // Confirming before a reason is chosen is refused with a toast.
        tap(report.findViewById(R.id.btnConfirm))
        assertEquals("请选择举报类型", lastToast())
        press(report, "人身攻击")
        report.findViewById<EditText>(R.id.etOther).setText("骂人")
        tap(report.findViewById(R.id.btnConfirm))
        waitFor("reported") { lastToast() == "提交举报成功" }
        // The chosen reason is stored as reportTypeId 3 with the typed text as content; single()
        // also fails if more than one report was written.
        assertEquals(listOf(3, "骂人"), rows("reports").map { listOf(it.getIntValue("reportTypeId"), it.getString("content")) }.single())

        more()
        press(popup(), "删除")
        click(popup(), "确定")
        // The backend row, the list row and the count must all follow the deletion.
        waitFor("deleted") { comments(1, 3).isEmpty() }
        waitFor("row gone") { find(page, "开车必听！") == null }
        waitFor("count 0") { page.findViewById<TextView>(R.id.tvCommentCount).text.toString() == "0" }
    }

    @Test
    fun mvCommentSheetPostsAComment() {
        login()
        val mv = open { MvDetailActivity.start(it, 1) } as MvDetailActivity
        waitFor("mv detail") { mv.viewModel.mvDetailLiveData.value != null }
        // The comment icon sits inside circleInfo, which is filled only after the MV detail has
        // loaded.
        tap(mv.findViewById<View>(R.id.circleInfo).findViewById(R.id.ivComment))
        // The sheet is a fragment of the MV activity; single() fails if there is none or more than
        // one.
        val sheet = mv.supportFragmentManager.fragments.filterIsInstance<CommentDialogFragment>().single()
        waitFor("the sheet's comments") { sheet.viewModel.commentListLiveData.value != null } // their count would overwrite the new one
        tap(sheet.requireView().findViewById(R.id.tvComment))
        val input = popup()
        input.findViewById<EditText>(R.id.etComment).setText("画面真好")
        tap(input.findViewById(R.id.btnSend))
        waitFor("posted") { lastToast() == "发布成功" }
        // Exactly one comment, with this text, is stored for the MV.
        assertEquals(listOf("画面真好"), comments(4, 1).map { it.getString("pcontext") })
        waitFor("count 1") { sheet.requireView().findViewById<TextView>(R.id.tvCommentCount).text.toString() == "1" }
    }
}
