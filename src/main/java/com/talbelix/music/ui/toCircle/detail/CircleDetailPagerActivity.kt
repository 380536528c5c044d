/*
 * Shows a swipeable detail view of a list of circle posts, starting at a chosen index. start packs
 * the list and index into an Intent under two keys. init reads them back under the same keys,
 * fills CircleDetailAdapter and jumps to the index.
 */
package com.talbelix.music.ui.toCircle.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.databinding.ActivityCircleDetailPagerBinding
import com.talbelix.music.util.adjustViewPager2Sensitivity

/**
 *  @desc : 圈子详情分页页面
 */
class CircleDetailPagerActivity :
    BaseVmActivity<BaseViewModel, ActivityCircleDetailPagerBinding>() {
    /**
     * Nothing in this class changes it, so getStatusDarkFont returns false.
     */
    private var statusDarkFont = false

    private val fragmentAdapter by lazy { CircleDetailAdapter(this) }

    override fun init(savedInstanceState: Bundle?) {
        vb.viewPager.adapter = fragmentAdapter
        // Keeps one neighbouring page on each side created.
        vb.viewPager.offscreenPageLimit = 1
        adjustViewPager2Sensitivity(vb.viewPager)
        // Without the list extra, init returns here, so the pager stays empty and the back button
        // listener below is not attached.
        val circles = intent.getParcelableArrayListExtra<YjCircle>("key_circles") ?: return
        val index = intent.getIntExtra("key_index", 0)
        fragmentAdapter.setList(circles)
        // This runs after setList so the index has pages to land on; false skips the scroll
        // animation.
        vb.viewPager.setCurrentItem(index, false)
        vb.ivLeft click {
            onBackPressed()
        }
    }

    override fun getStatusDarkFont(): Boolean {
        return statusDarkFont
    }

    companion object {
        fun start(context: Context, circles: List<YjCircle>, index: Int = 0) {
            val intent = Intent(context, CircleDetailPagerActivity::class.java).apply {
                // The list is copied into an ArrayList because putParcelableArrayListExtra takes
                // that type; the keys must match those read in init.
                putParcelableArrayListExtra("key_circles", ArrayList(circles))
                putExtra("key_index", index)
            }
            context.startActivity(intent)
        }
    }
}
