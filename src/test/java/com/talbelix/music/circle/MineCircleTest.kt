/*
 * Robolectric tests of the my-circles screen and the circle search. Each test seeds server state
 * with api calls, reaches the screen by tapping from the circle tab, and waits with until for
 * asynchronous loads before asserting. Tab pages are found through their fragment classes and read
 * from their BaseQuickAdapter data. Rows are tapped only after their view holders exist, since
 * opening a detail needs a laid-out row.
 */
package com.talbelix.music.circle

import android.app.Activity
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.tabs.TabLayout
import com.talbelix.music.R
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.ui.home.comment.CommentDialogFragment
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.ui.toCircle.mine.MineCircleActivity
import com.talbelix.music.ui.toCircle.mine.comment.MineCircleCommentFragment
import com.talbelix.music.ui.toCircle.mine.like.MineCircleLikeFragment
import com.talbelix.music.ui.toCircle.mine.publish.MineCirclePublishFragment
import com.talbelix.music.ui.toCircle.mine.share.MineCircleShareFragment
import com.talbelix.music.ui.toCircle.search.CircleSearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** My circles (published, liked, comments, shares) and the circle search. */
class MineCircleTest : CircleBase() {

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** The rows of [mine]'s tab page of class [cls]. */
    private fun rows(mine: MineCircleActivity, cls: Class<*>): RecyclerView? =
        mine.fragments().firstOrNull { cls.isInstance(it) && it.view != null }?.requireView()?.findViewById(R.id.recyclerView)

    /**
     * rows gives null until a fragment of that class has a view, so items gives an empty list and
     * until keeps waiting.
     */
    private fun items(mine: MineCircleActivity, cls: Class<*>): List<Any?> = (rows(mine, cls)?.adapter as BaseQuickAdapter<*, *>?)?.data ?: emptyList()

    @Test
    fun myCirclesPublishedLikedCommentedShared() {
        login()
        // Likes, comments on and shares circle 1, so the like, comment and share tabs each hold
        // one row; the published tab holds circle 3.
        api("likeOrHistory/add", mapOf("id" to 1, "ntype" to 5, "type" to 1))
        api("comment/add", mapOf("resourceId" to 1, "resourcesType" to 5, "content" to "好听"))
        api("count/addShare", mapOf("id" to 1, "type" to 7, "fxType" to 1))
        val main = openCircleTab()
        main.findViewById<View>(R.id.btnMine).userTap()
        val mine = follow(main) as MineCircleActivity
        // Waits for the user info to load before reading the counts.
        until("my info") { mine.text(R.id.tvName) == "乐迷小王" }
        // circle 3 is mine: 5 plays, the singer's comment on it
        assertEquals("5", mine.text(R.id.tvBofang))
        assertEquals("1", mine.text(R.id.tvComment))
        // The level label is only checked for its Lv.<number> form.
        assertTrue(mine.text(R.id.tvLevel).matches(Regex("Lv\\.\\d+")))

        val tabs = mine.findViewById<TabLayout>(R.id.tabLayout)
        val pages = listOf(MineCirclePublishFragment::class.java, MineCircleLikeFragment::class.java,
            MineCircleCommentFragment::class.java, MineCircleShareFragment::class.java)
        // Tabs are tapped in the order of pages, and each is waited on until its list holds one
        // row.
        for ((i, cls) in pages.withIndex()) {
            tabs.getTabAt(i)!!.view.userTap()
            until("tab $i") { items(mine, cls).size == 1 }
        }
        // The liked and shared rows are circle 1, and the comment row carries the text just
        // posted.
        assertEquals(1, (items(mine, MineCircleLikeFragment::class.java)[0] as YjCircle).id)
        assertEquals("好听", (items(mine, MineCircleCommentFragment::class.java)[0] as YjComment).pcontext)
        assertEquals(1, (items(mine, MineCircleShareFragment::class.java)[0] as YjCircle).id)

        // my comment opens its circle in the detail pager, with the comments shown
        tabs.getTabAt(2)!!.view.userTap()
        val commented = rows(mine, MineCircleCommentFragment::class.java)!!
        // Tapping needs a laid-out row, so the test waits for its view holder first.
        until("comment row laid out") { commented.findViewHolderForAdapterPosition(0) != null }
        commented.findViewHolderForAdapterPosition(0)!!.itemView.userTap()
        until("detail opened") { shadowOf(mine).peekNextStartedActivity() != null }
        // The pager opens on circle 1, the one the comment was on, and shows the comments dialog
        // fragment.
        val page = (follow(mine) as CircleDetailPagerActivity).page(1)
        until("comments shown") { page.childFragmentManager.fragments.any { it is CommentDialogFragment } }

        // a published circle opens in the detail pager
        tabs.getTabAt(0)!!.view.userTap()
        until("published list") { items(mine, MineCirclePublishFragment::class.java).size == 1 }
        val published = rows(mine, MineCirclePublishFragment::class.java)!!
        // The only published row is circle 3, the user's own.
        assertEquals(3, (items(mine, MineCirclePublishFragment::class.java)[0] as YjCircle).id)
        until("row laid out") { published.findViewHolderForAdapterPosition(0) != null }
        published.findViewHolderForAdapterPosition(0)!!.itemView.userTap()
        (follow(mine) as CircleDetailPagerActivity).page(3)
    }

    @Test
    fun aVideoOpenedFromMyCommentShowsItsCommentsOnlyThatTime() {
        login()
        // Circle 2 gets both a comment and a like, so it can be opened from either tab.
        api("comment/add", mapOf("resourceId" to 2, "resourcesType" to 5, "content" to "好看"))
        api("likeOrHistory/add", mapOf("id" to 2, "ntype" to 5, "type" to 1))
        val main = openCircleTab()
        main.findViewById<View>(R.id.btnMine).userTap()
        val mine = follow(main) as MineCircleActivity
        val tabs = mine.findViewById<TabLayout>(R.id.tabLayout)
        tabs.getTabAt(2)!!.view.userTap()
        until("my comment") { items(mine, MineCircleCommentFragment::class.java).size == 1 }
        val commented = rows(mine, MineCircleCommentFragment::class.java)!!
        until("comment row laid out") { commented.findViewHolderForAdapterPosition(0) != null }
        commented.findViewHolderForAdapterPosition(0)!!.itemView.userTap()
        until("detail opened") { shadowOf(mine).peekNextStartedActivity() != null }
        val page = (follow(mine) as CircleDetailPagerActivity).page(2)
        // Opened from the comment tab, the pager shows the comments dialog fragment.
        until("comments shown") { page.childFragmentManager.fragments.any { it is CommentDialogFragment } }

        // the same video opened from my likes shows no comments
        tabs.getTabAt(1)!!.view.userTap()
        until("liked") { items(mine, MineCircleLikeFragment::class.java).size == 1 }
        val liked = rows(mine, MineCircleLikeFragment::class.java)!!
        until("row laid out") { liked.findViewHolderForAdapterPosition(0) != null }
        liked.findViewHolderForAdapterPosition(0)!!.itemView.userTap()
        val again = (follow(mine) as CircleDetailPagerActivity).page(2)
        // Two seconds pass before the check, so a comments dialog that would open has had time to
        // appear.
        advance(2000)
        assertFalse(again.childFragmentManager.fragments.any { it is CommentDialogFragment })
    }

    @Test
    fun myCirclesNeedLogin() {
        // Without login, tapping the mine button shows a toast and starts LoginActivity instead of
        // the my-circles screen.
        val main = openCircleTab()
        main.findViewById<View>(R.id.btnMine).userTap()
        assertEquals("请先登录", lastToast())
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun searchCircles() {
        val main = openCircleTab()
        main.findViewById<View>(R.id.ivSearch).userTap()
        val search = follow(main) as CircleSearchActivity
        val input = search.findViewById<EditText>(R.id.etSearch)
        val list = search.findViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as BaseQuickAdapter<*, *>

        // Searching with an empty box only shows a toast.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入搜索内容", lastToast())

        input.setText("夜航")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The query matches one circle, id 3, whose row opens its detail page.
        until("result") { adapter.data.size == 1 }
        assertEquals(3, (adapter.data[0] as YjCircle).id)
        until("row laid out") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.userTap()
        (follow(search) as CircleDetailPagerActivity).page(3)

        input.setText("没有这条")
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // A query matching nothing empties the data and shows the adapter's empty view.
        until("no result") { adapter.data.isEmpty() && adapter.hasEmptyView() }
    }
}
