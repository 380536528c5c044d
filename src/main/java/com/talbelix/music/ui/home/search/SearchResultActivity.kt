/*
 * Shows the results for one search string as seven swipeable tabbed pages. The companion start()
 * puts the string into the launching Intent, and init() reads it back in initView() to build a
 * ViewPager2 adapter that makes one fragment per tab. Page 0 gets ComplexSearchResultFragment, and
 * pages 1 to 6 get SearchResultFragment with their position. Both the opening and the closing
 * transitions are turned off, so the screen swaps in without animation.
 */
package com.talbelix.music.ui.home.search

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.ActivitySearchResultBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.home.search.resultFragment.ComplexSearchResultFragment
import com.talbelix.music.ui.home.search.resultFragment.SearchResultFragment

class SearchResultActivity : BaseMusicActivity<SearchViewModel, ActivitySearchResultBinding>() {
    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    /**
     * 初始化视图
     */
    private fun initView() {
        vb.tvCancel.clickAnim {
            finish()
        }
        // Tapping the search text also closes this screen and returns to whatever launched it.
        vb.tvSearch.click {
            finish()
        }
        // Without the extra, setup stops here, so the pager gets no adapter and no tabs, but both
        // close actions above still work.
        val search = intent.getStringExtra(KEY_SEARCH) ?: return
        vb.tvSearch.text = search

        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            // Must stay equal to the size of the tabs array, because the mediator indexes
            // tabs[position] for every page and a larger count would overflow it.
            override fun getItemCount() = 7

            override fun createFragment(position: Int): BaseVmFragment<SearchViewModel, out ViewBinding> {
                // The position is passed through as is, so 1 is the second tab label and 6 is the
                // last.
                return if (position == 0) {
                    ComplexSearchResultFragment.newInstance(search)
                } else {
                    SearchResultFragment.newInstance(search, position)
                }
            }
        }
        // A limit of 7 covers every page, so pages are built ahead and kept, not recreated when
        // the user switches tabs.
        vb.viewPager.offscreenPageLimit = 7
        val tabs = arrayOf("综合", "歌曲", "歌手", "MV", "专辑", "歌单", "用户")
        TabLayoutMediator(vb.tabLayout, vb.viewPager) { tab, position ->
            tab.text = tabs[position]
        }.attach()
    }

    /**
     * Covers both close actions, so leaving the screen has no exit animation either.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(0, 0)
    }

    private fun initData() {}

    companion object {
        private const val KEY_SEARCH = "key_search"
        fun start(context: Context, search: String) {
            val intent = Intent(context, SearchResultActivity::class.java)
            intent.putExtra(KEY_SEARCH, search)
            context.startActivity(intent)
            // Only an Activity can override its transition, so a start from another Context plays
            // the default animation.
            if (context is Activity) context.overridePendingTransition(0, 0)
        }
    }
}
