/*
 * Shows the user's own circle profile: a collapsing header with avatar, name, signature, level and
 * counts, above four tabs of publish, like, comment and share lists. init wires the tabs, asks the
 * view model for the profile, and switches the back icon, title and status bar font as the app bar
 * collapses or expands. observe fills the header whenever circleMineInfoLiveData emits, so
 * requestMyCircleInfo only starts the load and the data arrives later through that observer.
 */
package com.talbelix.music.ui.toCircle.mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.google.android.material.appbar.AppBarLayout
import com.gyf.immersionbar.ImmersionBar
import com.talbelix.base.ext.click
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityMineCircleBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.toCircle.mine.comment.MineCircleCommentFragment
import com.talbelix.music.ui.toCircle.mine.like.MineCircleLikeFragment
import com.talbelix.music.ui.toCircle.mine.publish.MineCirclePublishFragment
import com.talbelix.music.ui.toCircle.mine.share.MineCircleShareFragment
import com.talbelix.music.util.Utils
import com.talbelix.music.view.AppBarStateChangeListener

/**
 *  @desc : 我的圈子页面
 */
class MineCircleActivity: BaseMusicActivity<MineCircleViewModel, ActivityMineCircleBinding>() {
    override fun init(savedInstanceState: Bundle?) {
        // Tab titles are in the same order as the fragments in the factory below, so position n in
        // both refers to the same page.
        val tabs = listOf("我的发布", "我的收藏", "我的评论", "我的分享")
        // The lambda builds all four fragments on each call but returns only the one at position.
        Utils.attachViewPagerTabLayout(this, vb.viewPager, vb.tabLayout, tabs) { position ->
            val fragments = listOf(
                MineCirclePublishFragment.newInstance(),
                MineCircleLikeFragment.newInstance(),
                MineCircleCommentFragment.newInstance(),
                MineCircleShareFragment.newInstance()
            )
            fragments[position]
        }
        // The result is not returned here; it is delivered to the observer registered in observe.
        viewModel.requestMyCircleInfo()
        vb.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                // Only COLLAPSED and EXPANDED change the UI; any other state leaves the last look
                // in place.
                lllog("state=$state")
                when (state) {
                    // When collapsed, the header image is scrolled away, so a gray back icon, the
                    // name in the top bar and a dark status bar font are used.
                    State.COLLAPSED -> {
                        vb.ivLeft.setImageResource(R.drawable.ic_left_gray)
                        vb.tvTopBarName.visibility = View.VISIBLE
                        ImmersionBar.with(this@MineCircleActivity, false).statusBarDarkFont(true).init()
                    }

                    // When expanded, the header image sits behind the top bar, so a white icon and
                    // a light status font are used and the top bar name is hidden.
                    State.EXPANDED -> {
                        vb.ivLeft.setImageResource(R.drawable.ic_left_white)
                        vb.tvTopBarName.visibility = View.GONE
                        ImmersionBar.with(this@MineCircleActivity, false).statusBarDarkFont(false).init()
                    }

                    else -> {

                    }
                }
            }
        })

        vb.ivLeft click {
            onBackPressed()
        }
    }

    override fun observe() {
        super.observe()
        // Both the header background and the avatar load the same uimg URL, and the name goes into
        // both the top bar and the header.
        viewModel.circleMineInfoLiveData.observe(this) {
            vb.ivHeadBg.loadImage(context = this, url = it.uimg)
            vb.tvTopBarName.text = it.yname
            vb.ivAvatar.loadImage(context = this, url = it.uimg)
            vb.tvName.text = it.yname
            vb.tvSign.text = it.gexing

            // A null or blank level hides the badge; otherwise it is prefixed, for example "3"
            // shows as "Lv.3".
            if (it.userLevel.isNullOrBlank()) {
                vb.tvLevel.visibility = View.GONE
            } else {
                vb.tvLevel.visibility = View.VISIBLE
                vb.tvLevel.text = "Lv.${it.userLevel}"
            }

            // The count fields are shown as they come, with no formatting.
            vb.tvZan.text = it.zan
            vb.tvBofang.text = it.bf
            vb.tvComment.text = it.pl
            vb.tvZhuanfa.text = it.fx
        }
    }

    companion object {
        fun start(context: Context) {
            // The activity needs no extras, because init loads the profile through the view model.
            val intent = Intent(context, MineCircleActivity::class.java)
            context.startActivity(intent)
        }
    }
}
