/*
 * Picks the help layout from the current user's nType. With nType 0, only the title and a one-page
 * pager of MyHelpMineFragment appear. Otherwise a radio group switches between MyHelpOtherFragment
 * and MyHelpMineFragment and swaps the top background for each page.
 */
package com.talbelix.music.ui.mine.help

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.databinding.ActivityMyHelpBinding
import com.talbelix.music.ui.mine.help.mine.MyHelpMineFragment
import com.talbelix.music.ui.mine.help.other.MyHelpOtherFragment
import com.talbelix.music.util.Utils

class MyHelpActivity : BaseVmActivity<BaseViewModel, ActivityMyHelpBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyHelpActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // A null currentUser gives a null nType, which is not 0, so that case takes the two-tab
        // branch.
        val nType = UserManager.currentUser?.nType
        if (nType == 0) {
            vb.tvTitle.visibility = View.VISIBLE
            vb.viewPager.adapter = MyHelpPagerAdapter(this)
        } else {
            vb.rgTab.visibility = View.VISIBLE
            with(Utils) {
                attachViewPagerRadioGroup(
                    vb.rgTab,
                    vb.viewPager,
                    listOf(MyHelpOtherFragment.newInstance(), MyHelpMineFragment.newInstance()),
                    0
                ) { position, rb ->
                    if (position == 0) {
                        // Position 0 matches the first list entry, MyHelpOtherFragment, so it gets
                        // the other-help background.
                        vb.ivBg.setImageResource(R.drawable.bg_other_help_top)
                    } else {
                        vb.ivBg.setImageResource(R.drawable.bg_my_help_top)
                    }
                    rb.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                }
            }
        }
    }

}
