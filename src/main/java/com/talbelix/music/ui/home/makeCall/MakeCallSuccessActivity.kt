/*
 * Shows the result of a successful call: the chart, the song with singer and album, the song's
 * current rank and whether it rose. Everything is read from intent extras that start writes under
 * matching keys. The button opens RankDetailActivity for the same chart.
 */
package com.talbelix.music.ui.home.makeCall

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ActivityMakeCallSuccessBinding
import com.talbelix.music.ui.home.rank.RankDetailActivity

/**
 * 点歌成功页面
 *
 */
class MakeCallSuccessActivity : BaseVmActivity<BaseViewModel, ActivityMakeCallSuccessBinding>() {

    override fun init(savedInstanceState: Bundle?) {
        val call: YjRank? = intent.getParcelableExtra("key_call")
        val song: YjSong? = intent.getParcelableExtra("key_song")
        vb.tvCallTitle.text = "当前榜单：${call?.name.getNotNull()}"
        vb.tvSongTitle.text = song?.mname
        vb.ivCover.loadImage(activity = this,url=song?.mimg)
        vb.tvSingerAlbumName.text = "${song?.displaySinger.getNotNull()}-${song?.albumName.getNotNull()}"
        // Despite its key name, this extra holds a rank position. The default of 0 or any negative
        // value leaves the rank text as laid out.
        val rank = intent.getIntExtra("key_rank_id",0)
        if (rank > 0){
            vb.tvRank.text = "当前排名：第${rank}名"
        }
        val isRise = intent.getBooleanExtra("key_is_rise",false)
        // The rise flag chooses between the up icon and the not-risen icon.
        vb.ivRise.setImageResource(if (isRise) R.drawable.iv_rank_up else R.drawable.iv_rank_not_rise)
        vb.tvCheckRank.clickAnim {
            RankDetailActivity.start(this,call!!)
        }
    }

    companion object{
        /**
         * The extra keys here must match the ones read in init, or the page shows defaults.
         */
        fun start(context: Context,yjRank: YjRank, song:YjSong, rank:Int,isRise:Boolean){
            val intent = Intent(context, MakeCallSuccessActivity::class.java)
            intent.putExtra("key_song",song)
            intent.putExtra("key_call",yjRank)
            intent.putExtra("key_rank_id",rank)
            intent.putExtra("key_is_rise",isRise)
            context.startActivity(intent)
        }
    }

}
