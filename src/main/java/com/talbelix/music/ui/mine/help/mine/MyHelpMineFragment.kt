/*
 * Shows the user's own help totals above two tabbed lists, singers first and songs second.
 * baseInit asks the view model for the summary and, in its callback, writes three integer fields
 * into the text views. It then fills the pager with both fragments and links the tab strip to it.
 */
package com.talbelix.music.ui.mine.help.mine

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.databinding.FragmentMyHelpMineBinding
import com.talbelix.music.ui.mine.help.MyHelpViewModel

/**
 * 我为别人助力
 */
class MyHelpMineFragment : BaseVmFragment<MyHelpViewModel, FragmentMyHelpMineBinding>() {

    companion object {
        fun newInstance(): MyHelpMineFragment {
            return MyHelpMineFragment()
        }
    }

    override fun baseInit() {
        viewModel.getMyHelp {
            vb.tvExpenseMusicCoin.text = it.getIntValue("zhuliIncome").toString()
            vb.tvHelpPerson.text = it.getIntValue("zhuliPerson").toString()
            vb.tvHelpSongCount.text = it.getIntValue("zhuliSong").toString()
        }
        // The pager returns these instances by index, so position 0 is the singer list and
        // position 1 is the song list.
        val list = listOf(
            MyHelpMineSingerFragment.newInstance(),
            MyHelpMineSongFragment.newInstance()
        )
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return list.size
            }

            override fun createFragment(position: Int): Fragment {
                return list[position]
            }
        }
        // Titles are picked by the same position as list, so both lists must keep the same length
        // and order.
        TabLayoutMediator(
            vb.tabLayout,
            vb.viewPager,
        ) { tab, position ->
            tab.text = listOf("歌手", "歌曲")[position]
        }.attach()

    }
}
