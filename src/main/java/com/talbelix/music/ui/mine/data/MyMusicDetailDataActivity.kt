/*
 * Opens a screen for one song, which start packs into the launching intent under the key
 * "key_song". init runs initView and then initData.
 */
package com.talbelix.music.ui.mine.data

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ActivityMyMusicDetailDataBinding

class MyMusicDetailDataActivity : BaseVmActivity<BaseViewModel, ActivityMyMusicDetailDataBinding>() {
    companion object {
        fun start(context: Context, song: YjSong) {
            val intent = Intent(context, MyMusicDetailDataActivity::class.java).apply {
                // Any code that reads the song back from the intent has to use this same key.
                putExtra("key_song", song)
            }
            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {

    }

    private fun initData() {

    }

}
