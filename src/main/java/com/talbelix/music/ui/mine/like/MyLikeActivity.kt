/*
 * Sets up the liked-items screen: a top bar title plus a ViewPager with five tabs, each backed by
 * a MyLikeFragment. Utils.attachViewPagerTabLayout links the tab titles, the pager and a fragment
 * factory, and start() is the entry point other screens use to open it.
 */
package com.talbelix.music.ui.mine.like

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.databinding.ActivityMyLikeHistoryBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.util.Utils

/**
 * 我的喜欢
 */
class MyLikeActivity : BaseMusicActivity<BaseViewModel, ActivityMyLikeHistoryBinding>() {

    companion object {
        /**
         * Launches this screen from any Context; it passes no extras.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyLikeActivity::class.java))
        }
    }

    /**
     * The factory lambda receives the tab index 0–4 and builds the fragment with type 1–5, so "MV"
     * at index 3 gets type 4.
     */
    override fun init(savedInstanceState: Bundle?) {
        vb.topBar.setMainTitle("我的喜欢")
        val tabMenus = listOf("歌曲", "专辑", "歌单", "MV", "兔圈")
        // Tab positions are 0-based, fragment types start at 1
        Utils.attachViewPagerTabLayout(
            this,
            vb.viewPager,
            vb.tabLayout,
            tabMenus,
            { MyLikeFragment.newInstance(it + 1) })
        // Five tabs give a limit of 5, so every page stays attached and is not rebuilt when the
        // user swipes away from it and back.
        vb.viewPager.offscreenPageLimit = tabMenus.size
    }
}
