/*
 * Shows the user's own comments as five tabbed pages. start opens it with a plain intent. init
 * hands the pager and tab layout to Utils, which pairs them and gets each page from
 * MyCommentFragment.newInstance.
 */
package com.talbelix.music.ui.mine.comment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.databinding.ActivityMyCommentBinding
import com.talbelix.music.util.Utils

class MyCommentActivity : BaseVmActivity<BaseViewModel, ActivityMyCommentBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyCommentActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    private fun initView() {
        // The tab order follows this list, so reordering it reorders the tabs.
        val titleList = listOf("歌曲", "专辑", "歌单", "MV", "兔圈")
        Utils.attachViewPagerTabLayout(this, vb.viewPager, vb.tabLayout, titleList) {
            MyCommentFragment.newInstance(it)
        }
    }
}
