/*
 * Hosts a four-tab history screen by passing the binding's viewPager and tabLayout, the tab labels
 * and a fragment factory to Utils.attachViewPagerTabLayout.
 */
package com.talbelix.music.ui.mine.history

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.databinding.ActivityMyLikeHistoryBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.util.Utils

class MyHistoryActivity : BaseMusicActivity<BaseViewModel, ActivityMyLikeHistoryBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyHistoryActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        val tabs: List<String> = listOf("歌曲", "专辑", "歌单", "MV")
        // The factory shifts the zero-based tab position up by one, so the first tab builds
        // MyHistoryFragment.newInstance(1) and the fourth builds newInstance(4).
        Utils.attachViewPagerTabLayout(this, vb.viewPager, vb.tabLayout, tabs) { position ->
            MyHistoryFragment.newInstance(position + 1)
        }
    }

}
