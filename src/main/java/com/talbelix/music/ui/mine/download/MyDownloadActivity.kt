/*
 * Hosts two DownloadFragment pages built with states 0 and 1. The rgTab radio group switches
 * between them through Utils.attachViewPagerRadioGroup, starting at page 0, and the callback sets
 * the radio button's typeface to sans-serif-medium.
 */
package com.talbelix.music.ui.mine.download

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.databinding.ActivityMyDownloadBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.util.Utils

class MyDownloadActivity : BaseMusicActivity<BaseViewModel, ActivityMyDownloadBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyDownloadActivity::class.java))
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        with(Utils) {
            attachViewPagerRadioGroup(vb.rgTab, vb.viewPager, listOf(
                DownloadFragment.newInstance(0),
                DownloadFragment.newInstance(1)
            ), 0) { _, rb ->
                rb.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            }
        }
        // With only two pages, a limit of 2 keeps the page not shown alive instead of recreating
        // it on every switch.
        vb.viewPager.offscreenPageLimit = 2
    }

}
