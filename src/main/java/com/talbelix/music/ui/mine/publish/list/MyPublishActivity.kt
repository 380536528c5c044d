/*
 * Shows three tabbed pages, 专辑, 歌曲 and MV, each backed by its own list fragment, plus a button
 * that opens the new-song publishing screen.
 */
package com.talbelix.music.ui.mine.publish.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.ActivityMyPublishBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.ui.mine.publish.new_.PublishNewSongActivity
import com.talbelix.music.util.Utils

/**
 * 发行列表 (专辑、歌曲、MV)
 */
class MyPublishActivity :
    BaseMusicActivity<MyPublishViewModel, ActivityMyPublishBinding>() {

    companion object {
        /**
         * Launches with a plain intent that carries no extras, so the screen has no input of its
         * own.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPublishActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initData()
    }

    private fun initData() {
        vb.tvPublishNew.clickAnim {
            PublishNewSongActivity.start(this)
        }
        // The factory builds all three fragments on every call and keeps only the one at position,
        // so the title order must match the fragment order.
        Utils.attachViewPagerTabLayout(
            this,
            vb.viewPager,
            vb.tabLayout,
            listOf("专辑", "歌曲", "MV")
        ) { position ->
            listOf(
                MyPublishAlbumFragment.newInstance(),
                MyPublishSongFragment.newInstance(),
                MyPublishMvFragment.newInstance(),
            )[position]
        }
    }
}
