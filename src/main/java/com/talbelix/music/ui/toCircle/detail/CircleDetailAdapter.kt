/*
 * Backs the detail pager with one page per YjCircle, choosing a video or image fragment for each.
 * There is no empty-state page, so an empty list gives zero pages. setList replaces the whole list
 * and triggers a full refresh.
 */
package com.talbelix.music.ui.toCircle.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.ui.toCircle.CircleImageFragment
import com.talbelix.music.ui.toCircle.CircleVideoFragment

/**
 *  @desc : 圈子详情适配器
 */
class CircleDetailAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    private val data: MutableList<YjCircle> = mutableListOf()

    fun setList(data: List<YjCircle>) {
        this.data.clear()
        this.data += data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun createFragment(position: Int): Fragment {
        val circle = data[position]
        return if (circle.isVideo) {
            // The type is fixed at 1 here, whereas CircleVideoAdapter passes its own constructor
            // value.
            CircleVideoFragment.newInstance(circle, 1)
        } else {
            CircleImageFragment.newInstance(circle, 1)
        }
    }
}
