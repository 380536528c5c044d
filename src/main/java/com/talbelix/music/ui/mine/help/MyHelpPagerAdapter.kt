/*
 * Feeds MyHelpActivity's one-page pager: there is one item, and every position yields a new
 * MyHelpMineFragment.
 */
package com.talbelix.music.ui.mine.help

import androidx.viewpager2.adapter.FragmentStateAdapter
import com.talbelix.music.ui.mine.help.mine.MyHelpMineFragment

class MyHelpPagerAdapter(activity: MyHelpActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount() = 1

    override fun createFragment(position: Int): MyHelpMineFragment {
        return MyHelpMineFragment.newInstance()
    }

}
