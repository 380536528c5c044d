/*
 * Drives the circle tab against the backend's test data, where circle 3 is the newest and is
 * followed by circles 1 and 2. Each test logs in, or stays logged out, then acts on the views of a
 * resumed circle page. It checks both the screen and the backend's stored record, polling the
 * backend through circle() or api() while until lets the clock run. The helpers come from
 * CircleBase: page() waits for the resumed page of a circle id, and feed() returns the resumed
 * feed.
 */
package com.talbelix.music.circle

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.talbelix.music.R
import com.talbelix.music.ui.home.comment.CommentDialogFragment
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.toCircle.CircleEmptyFragment
import com.talbelix.music.ui.toCircle.CircleVideoFragment
import com.talbelix.music.ui.toCircle.adapter.CircleVideoAdapter
import com.talbelix.music.view.CircleVideoView
import com.talbelix.music.view.dialog.HelpAddDialog
import com.talbelix.music.view.imagePreview.ImagePreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** The circle tab: square and follow feeds, paging, like, follow, share, comment, help, delete, image preview. */
class CircleFeedTest : CircleBase() {

    /**
     * Shorthand for the text of the TextView [id] inside [v].
     */
    private fun text(v: View, id: Int) = v.findViewById<TextView>(id).text.toString()

    @Test
    fun squareFeedLikeFollowShareThenFollowFeed() {
        // Another account than the default login(). The default account owns circle 3 (it may
        // delete it below), so this account can follow that circle's author.
        login("13800000003")
        val main = openCircleTab()
        // newest first: circle 3 of 乐迷小王 (user 1)
        val info = main.page(3).requireView().findViewById<View>(R.id.circleInfo)
        assertEquals("乐迷小王", text(info, R.id.tvMusician))

        info.tap(R.id.ivLike)
        assertEquals("1", text(info, R.id.tvLikeCount))
        // The count on screen changes at once, but the stored flag arrives later, so the backend
        // is polled until it reads true.
        until("like stored") { circle(3)!!.getBooleanValue("zanCheck") }

        info.tap(R.id.btnFollow)
        until("followed") { text(info, R.id.btnFollow) == "已关注" }
        assertTrue(circle(3)!!.getBooleanValue("guanzhuCheck"))

        info.tap(R.id.ivShare)
        // Sharing through the WeChat icon of the share dialog raises the circle's stored share
        // count from 0 to 1.
        latestDialog().findViewById<View>(R.id.ivWechat).userTap()
        until("share counted") { circle(3)!!.getIntValue("fenxiangCount") == 1 }
        assertEquals("1", text(info, R.id.tvShareCount))

        // the follow feed now holds the followed author's circle
        main.findViewById<View>(R.id.rbFollow).userTap()
        val followed = main.page(3)
        // The page must sit in the fragment tree of the resumed follow feed, not the square feed,
        // to prove the follow feed loaded it.
        assertTrue(main.feed().tree().contains(followed))
        assertEquals("已关注", text(followed.requireView(), R.id.btnFollow))
    }

    @Test
    fun secondTapsUndoLikeAndFollow() {
        login("13800000003")
        val info = openCircleTab().page(3).requireView().findViewById<View>(R.id.circleInfo)
        info.tap(R.id.ivLike)
        until("like stored") { circle(3)!!.getBooleanValue("zanCheck") }
        // The second tap must undo both the shown count (back to "0") and the stored flag.
        info.tap(R.id.ivLike)
        assertEquals("0", text(info, R.id.tvLikeCount))
        until("like removed") { !circle(3)!!.getBooleanValue("zanCheck") }

        info.tap(R.id.btnFollow)
        until("followed") { text(info, R.id.btnFollow) == "已关注" }
        info.tap(R.id.btnFollow)
        until("unfollowed") { text(info, R.id.btnFollow) == "关注" }
        assertFalse(circle(3)!!.getBooleanValue("guanzhuCheck"))
    }

    @Test
    fun tenSecondsOnACircleCountOnePlay() {
        login()
        openCircleTab().page(3)
        // The play count "bf" starts at 5 and must stay 5 at 9 s. After the tenth second it must
        // reach 6, so one play is counted only after ten seconds on the circle.
        advance(9_000)
        assertEquals("5", api("tuquan/mineInfo").getJSONObject("data").getString("bf"))
        advance(1_000)
        until("play counted") { api("tuquan/mineInfo").getJSONObject("data").getString("bf") == "6" }
    }

    @Test
    fun followFeedWithoutFollowsShowsTheEmptyPage() {
        login("13800000003")
        val main = openCircleTab()
        main.findViewById<View>(R.id.rbFollow).userTap()
        // Without follows, the follow feed must show CircleEmptyFragment rather than an empty
        // pager.
        until("empty page") { main.fragments().any { it is CircleEmptyFragment && it.isResumed } }
    }

    @Test
    fun notLoggedInLikeAndFollowFeedAskForLogin() {
        val main = openCircleTab()
        val info = main.page(3).requireView().findViewById<View>(R.id.circleInfo)
        info.tap(R.id.ivLike)
        // Logged out, a like is refused with a toast, LoginActivity is started and the count stays
        // "0".
        assertEquals("请先登录", lastToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        assertEquals("0", text(info, R.id.tvLikeCount))

        main.findViewById<View>(R.id.rbFollow).userTap()
        until("login asked by the follow feed") {
            shadowOf(main).nextStartedActivity?.component?.className == LoginActivity::class.java.name
        }
        // Asking for login must not switch the tab back: the follow button stays checked.
        assertEquals(R.id.rbFollow, main.findViewById<RadioGroup>(R.id.rgTab).checkedRadioButtonId)
    }

    @Test
    fun ownCircleIsDeletedFromTheFeed() {
        login()
        val main = openCircleTab()
        val info = main.page(3).requireView().findViewById<View>(R.id.circleInfo)
        info.tap(R.id.ivShare)
        // The delete entry is inside the share dialog, and a confirm dialog follows it.
        clickInDialog("删除")
        clickInDialog("确定")
        val adapter = main.feed().vb.viewPager.adapter as CircleVideoAdapter
        until("circle 3 removed") { adapter.data.none { it.id == 3 } }
        assertNull(circle(3))
        // After the delete, the feed holds exactly circles 1 and 2, and the backend returns no
        // data for 3.
        assertEquals(listOf(1, 2), adapter.data.map { it.id })
    }

    @Test
    fun feedLoadsTheNextPageNearItsEnd() {
        login()
        // 22 new circles plus the 3 seeded make 25. The first page holds 20, and moving to item 15
        // near its end must append the remaining 5 with no repeated ids.
        repeat(22) { api("tuquan/submitTuquan", mapOf("vurl" to "x.png", "vcontext" to "动态$it", "ntype" to 0, "isDownload" to 1)) }
        val main = openCircleTab()
        // Waits for the page of the newest circle, which the first feed page is expected to show.
        main.page(api("tuquan/queryTuquan?queryType=1&pageNum=1&pageSize=1").getJSONArray("rows").getJSONObject(0).getIntValue("id"))
        val feed = main.feed()
        val adapter = feed.vb.viewPager.adapter as CircleVideoAdapter
        assertEquals(20, adapter.data.size)
        feed.vb.viewPager.currentItem = 15
        until("page 2 appended") { adapter.data.size == 25 }
        assertEquals(25, adapter.data.map { it.id }.toSet().size)
    }

    @Test
    fun commentHelpImagePreviewAndVideoPage() {
        // Every media source reports a 2000 ms duration, so the video of circle 2 can prepare and
        // play.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(2_000, 0) }
        login()
        val main = openCircleTab()
        main.page(3)
        main.feed().vb.viewPager.currentItem = 1
        // circle 1: two images of the singer 林小雨
        val page = main.page(1)
        val info = page.requireView().findViewById<View>(R.id.circleInfo)
        assertEquals("图片", text(info, R.id.tvCircleType))
        // its images turn every 2 s, back to the first after the last
        val pager = page.requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)
        val first = pager.currentItem
        advance(2_000)
        // Two images alternate between items 0 and 1, so 1 - first is the other item. For example,
        // first = 0 gives 1 after 2 s and 0 again after 4 s.
        assertEquals(1 - first, pager.currentItem)
        advance(2_000)
        assertEquals(first, pager.currentItem)

        info.tap(R.id.ivComment)
        var sheet: CommentDialogFragment? = null
        // The comment sheet is a child fragment of the circle page, and it is usable only once its
        // view exists.
        until("comment dialog") { sheet = page.childFragmentManager.fragments.filterIsInstance<CommentDialogFragment>().firstOrNull(); sheet?.view != null }
        sheet!!.requireView().tap(R.id.tvComment)
        until("comment input") { latestDialog().findViewById<EditText>(R.id.etComment) != null }
        latestDialog().findViewById<EditText>(R.id.etComment).setText("真好看")
        latestDialog().findViewById<View>(R.id.btnSend).userTap()
        // Sending the comment must raise the count on the circle's info to "1".
        until("comment counted on the circle") { text(info, R.id.tvCommentCount) == "1" }

        info.tap(R.id.btnHelp)
        // The help entry opens a dialog whose view tree contains a HelpAddDialog.
        until("help dialog") { latestDialog().isShowing && latestDialog().window!!.decorView.views().any { it is HelpAddDialog } }

        // The image pager's inner RecyclerView has no children until a frame lays it out.
        until("image page") { (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).childCount > 0 }
        (pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView).getChildAt(0).userTap()
        val preview = follow(main) as ImagePreviewActivity
        // The preview shows one indicator per image of the circle: two here.
        assertEquals(2, preview.findViewById<RadioGroup>(R.id.rgIndicator).childCount)

        // circle 2 is a video: it plays on its page, a tap pauses it
        main.feed().vb.viewPager.currentItem = 2
        val video = main.page(2) as CircleVideoFragment
        val player = video.requireView().findViewById<CircleVideoView>(R.id.videoPlayer)
        until("video playing") { player.currentState == 2 }
        video.requireView().findViewById<View>(R.id.circleInfo).userTap()
        // A tap on the info area must pause the video, so the shared player no longer reports
        // playing.
        assertFalse(GSYVideoManager.instance().isPlaying)
    }
}
