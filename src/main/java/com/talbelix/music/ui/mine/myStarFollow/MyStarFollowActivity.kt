/*
 * Shows a user tab and a singer tab, each holding a MyStarFollowFragment, for either the follow
 * list or the fans list. The companion start helpers write the list type into the intent under
 * key_type. initView reads that value back, shows it as the title and passes it to each fragment
 * along with the tab label.
 */
package com.talbelix.music.ui.mine.myStarFollow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.talbelix.base.ext.getNotNull
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityMyStarFollowBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.util.Utils

class MyStarFollowActivity : BaseMusicActivity<MyStarFollowViewModel, ActivityMyStarFollowBinding>() {
    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // This one string is both the title and the fragment argument.
        val type = intent.getStringExtra("key_type").getNotNull()
        vb.topBar.findViewById<TextView>(R.id.tvMainTitle).text = type
        val viewPager = vb.viewPager
        val tabLayout = vb.tabLayout
        // The factory builds both fragments on each call and returns the one at position, so its
        // order must match the title list.
        Utils.attachViewPagerTabLayout(
            this, viewPager, tabLayout,
            listOf("用户", "歌手"),
            { position ->
                listOf(
                    MyStarFollowFragment.newInstance(type, "用户"),
                    MyStarFollowFragment.newInstance(type, "歌手")
                )[position]
            }
        )
    }

    companion object {
        /**
         * 开启关注
         */
        fun startMyFollow(context: Context) {
            start(context, "关注")
        }

        /**
         * 开启粉丝
         */
        fun startMyFans(context: Context) {
            start(context, "粉丝")
        }

        private fun start(context: Context, type: String) {
            val intent = Intent(context, MyStarFollowActivity::class.java)
            intent.putExtra("key_type", type)
            context.startActivity(intent)
        }
    }

}
