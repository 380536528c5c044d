/*
 * Shows a divided list of fixed rows and opens MyMusicDetailDataActivity when any row is tapped.
 * init attaches the lazily built adapter to the RecyclerView and then fills it, so each tap hands
 * a song taken at random from getSongs() to the detail screen.
 */
package com.talbelix.music.ui.mine.data

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.music.R
import com.talbelix.music.getSongs
import com.talbelix.music.databinding.ActivityMyMusicDataBinding

class MyMusicDataActivity : BaseVmActivity<BaseViewModel, ActivityMyMusicDataBinding>() {
    /**
     * Built lazily on first access from initView, so the click listener is installed once on the
     * single adapter instance that initData later fills.
     */
    private val musicDataAdapter by lazy {
        object : BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_my_music_data) {
            override fun convert(holder: BaseViewHolder, item: Int) {

            }
        }.apply {
            // Opens the detail page with a random sample song
            setOnItemClickListener { adapter, _, position ->
                MyMusicDetailDataActivity.start(this@MyMusicDataActivity, getSongs().random())
            }
        }
    }

    companion object {
        /**
         * No extras are passed, so the screen needs nothing from the caller.
         */
        fun start(context: Context) = context.startActivity(Intent(context, MyMusicDataActivity::class.java))
    }

    override fun init(savedInstanceState: Bundle?) {
        // The divider and adapter are in place before any rows are set; both steps use the same
        // lazy adapter instance.
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.addDivider()
        vb.recyclerView.adapter = musicDataAdapter
    }

    private fun initData() {
        // Eleven equal entries give eleven rows, which differ only by position.
        musicDataAdapter.setList(listOf(1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1))
    }
}
