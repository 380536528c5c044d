package com.talbelix.music.ui.mine.copyright.list

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.databinding.ActivityCopyrightListBinding
import com.talbelix.music.ui.mine.copyright.register.CopyrightRegisterActivity
import com.talbelix.music.util.Utils

class CopyrightListActivity : BaseVmActivity<BaseViewModel, ActivityCopyrightListBinding>() {

    companion object {
        fun start(context: Context) {
            val intent = Intent(context, CopyrightListActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {

        val rgTab = vb.rgTab
        val viewPager = vb.viewPager
        Utils.attachViewPagerRadioGroup(
            this,
            rgTab,
            viewPager,
            listOf(
                CopyrightListFragment.newInstance(0),
                CopyrightListFragment.newInstance(1),
                CopyrightListFragment.newInstance(2)
            ),
            0
        ) { index, radioButton ->
            radioButton.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            // The index runs from 0 to 2 and picks one of three labels, in the same order as the
            // three fragments above.
            vb.tvRegister.text = listOf("歌曲版权注册", "词版权注册", "曲版权注册")[index]
        }
        // With three pages, a limit of 2 keeps every page alive whichever one is shown.
        vb.viewPager.offscreenPageLimit = 2
        vb.tvRegister.clickAnim {
            // currentItem is 0, 1 or 2, which is the same value as the type of the visible
            // fragment.
            CopyrightRegisterActivity.start(
                this,
                vb.viewPager.currentItem
            )
        }
    }

}
