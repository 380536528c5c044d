/*
 * Shows one user's relationship list as a two-tab pager, one tab per user kind, titled by the
 * relationship label. The companion starters put that label and the user id into intent extras,
 * and initView reads them back and hands both, plus each tab's kind, to that tab's fragment.
 */
package com.talbelix.music.ui.mine.userStarFollow

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.talbelix.base.ext.notNull
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityMyStarFollowBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.util.Utils

class UserStarFollowActivity : BaseMusicActivity<UserStarFollowViewModel, ActivityMyStarFollowBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // The same label becomes both the toolbar title and the type every tab fragment sends to
        // its view model.
        val title = intent.getStringExtra("key_type").notNull
        val userId = intent.getIntExtra("key_user_id", 0)
        vb.topBar.findViewById<TextView>(R.id.tvMainTitle).text = title
        Utils.attachViewPagerTabLayout(
            this, vb.viewPager, vb.tabLayout, listOf("用户", "歌手")
        ) {
            // Each call builds both fragments and keeps only the one at index it, so index 0 pairs
            // with the "用户" tab and 1 with "歌手".
            listOf(
                UserStarFollowFragment.newInstance(title, "用户",userId),
                UserStarFollowFragment.newInstance(title, "歌手",userId)
            )[it]
        }
    }

    companion object {

        fun startUserFollow(context: Context, userId: Int) {
            start(context, "关注", userId)
        }

        fun startUserStar(context: Context, userId: Int) {
            start(context, "粉丝",userId)
        }

        private fun start(context: Context, type: String, userId: Int) {
            val intent = Intent(context, UserStarFollowActivity::class.java)
                .putExtra("key_type", type)
                .putExtra("key_user_id", userId)
            context.startActivity(intent)
        }
    }
}
