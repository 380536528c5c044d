/*
 * Pages through a list of YjCircle posts in a ViewPager2, showing a video or image fragment for
 * each post, or a single empty-state page when the list is empty. setList replaces the list and
 * addData appends to it, while removeItem drops one post. Each change sends the matching notify
 * call. getItemId and containsItem tie page identity to the post id, with 0 reserved for the empty
 * page, so the pager can tell which fragments to keep when the list changes.
 */
package com.talbelix.music.ui.toCircle.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.ui.toCircle.CircleEmptyFragment
import com.talbelix.music.ui.toCircle.CircleImageFragment
import com.talbelix.music.ui.toCircle.CircleVideoFragment

/**
 *  @desc : 圈子视频适配器
 */
class CircleVideoAdapter(fragment: Fragment, val type: Int) :
    FragmentStateAdapter(fragment) {
    /**
     * Backing list for every page; an empty list still yields one page.
     */
    val data = mutableListOf<YjCircle>()

    fun setList(data: List<YjCircle>) {
        this.data.clear()
        this.data += data
        notifyDataSetChanged()
    }

    fun addData(data: List<YjCircle>) {
        this.data += data
        // The new items start right after the old end, for example an old size of 4 plus 3 added
        // gives an insert at position 4 with a count of 3.
        notifyItemRangeInserted(this.data.size - data.size, data.size)
        // Equal sizes mean the list was empty before this call, so the empty page was on screen; a
        // full refresh replaces it with the new items.
        if (data.size == this.data.size) {
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        // With no data, one page is still counted so createFragment can show CircleEmptyFragment.
        return if (data.isEmpty()) 1 else data.size
    }

    override fun createFragment(position: Int): Fragment {
        if (data.isEmpty()) {
            return CircleEmptyFragment.newInstance()
        }
        val circle = data[position]
        return if (circle.isVideo) {
            // The adapter's type is passed on unchanged to whichever fragment is built.
            CircleVideoFragment.newInstance(circle, type)
        } else {
            CircleImageFragment.newInstance(circle, type)
        }
    }

    override fun getItemId(position: Int): Long {
        // Positions with no post, meaning the empty page, map to id 0.
        return data.getOrNull(position)?.id?.toLong() ?: 0L
    }

    override fun containsItem(itemId: Long): Boolean {
        // 要看看是持有Fragment还是销毁后重新构建
        return (data.isEmpty() && itemId == 0L) || data.any { it.id == itemId.toInt() }
    }

    fun removeItem(circle: YjCircle) {
        // indexOf uses equality and returns -1 when the post is absent, which the checks below
        // turn into a no-op.
        val i = data.indexOf(circle)
        if (i >= data.size) {
            return
        }
        if (i < 0) {
            return
        }
        data.removeAt(i)
        notifyItemRemoved(i)
        if (data.isEmpty()) {
            // Removing the last post brings back the empty page, which a full refresh is needed to
            // show.
            notifyDataSetChanged()
        } else {
            // The pages after the removed one shift down, so they are refreshed, for example
            // removing index 1 from 5 posts leaves 4 and refreshes positions 1 to 3.
            notifyItemRangeChanged(i, data.size - i)
        }
    }
}
