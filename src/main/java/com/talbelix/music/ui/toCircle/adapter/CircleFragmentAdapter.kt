/*
 * Sets up the two pages of a ViewPager2 tab pager, one CircleVideoPagerFragment for
 * CircleListType.SQUARE and one for CircleListType.FOLLOW.
 */
package com.talbelix.music.ui.toCircle.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.talbelix.music.base.model.CircleListType
import com.talbelix.music.ui.toCircle.CircleVideoPagerFragment

/**
 *  @desc : 圈子Tab适配器
 */
class CircleFragmentAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    /**
     * Both fragments are built once, when the adapter is constructed, and kept in this order, so
     * position 0 is SQUARE and position 1 is FOLLOW.
     */
    val fragments: List<CircleVideoPagerFragment> = listOf(
        CircleVideoPagerFragment.newInstance(CircleListType.SQUARE),
        CircleVideoPagerFragment.newInstance(CircleListType.FOLLOW)
    )

    override fun getItemCount(): Int {
        // Fixed count that matches the two entries in fragments.
        return 2
    }

    override fun createFragment(position: Int): CircleVideoPagerFragment {
        return fragments[position]
    }
}
