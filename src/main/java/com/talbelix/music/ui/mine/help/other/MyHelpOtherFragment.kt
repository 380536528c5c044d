/*
 * Builds a summary screen: three counters filled from the view model's getOtherHelp callback,
 * above a two-page ViewPager2 whose tabs are linked by TabLayoutMediator. baseInit does all the
 * wiring, and both pages are created once and handed to the pager by position.
 */
package com.talbelix.music.ui.mine.help.other

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.databinding.FragmentMyHelpOtherBinding
import com.talbelix.music.ui.mine.help.MyHelpViewModel

class MyHelpOtherFragment : BaseVmFragment<MyHelpViewModel, FragmentMyHelpOtherBinding>() {

    companion object {
        fun newInstance(): MyHelpOtherFragment {
            return MyHelpOtherFragment()
        }
    }

    override fun baseInit() {
        // Each counter shows the getIntValue result for its key in the callback's object, turned
        // into text.
        viewModel.getOtherHelp {
            vb.tvIncomeMusicCoin.text = "${it.getIntValue("zhuliIncome")}"
            vb.tvHelpPerson.text = "${it.getIntValue("zhuliPerson")}"
            vb.tvHelpSongCount.text = "${it.getIntValue("zhuliSong")}"
        }
        val list = listOf(MyHelpOtherSingerFragment.newInstance(), MyHelpOtherSongFragment.newInstance())
        vb.viewPager.adapter = object : FragmentStateAdapter(this@MyHelpOtherFragment) {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): BaseVmFragment<MyHelpViewModel, *> {
                return list[position]
            }
        }
        // Titles are chosen by the same index as list, so 0 labels the singer page and 1 the song
        // page; the two lists must keep the same order.
        TabLayoutMediator(vb.tabLayout, vb.viewPager) { tab: TabLayout.Tab, i: Int ->
            tab.text = listOf("歌手", "歌曲")[i]
        }.attach()
    }
}
