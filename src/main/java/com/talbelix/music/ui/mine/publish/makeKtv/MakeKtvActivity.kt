/*
 * Lets the user order KTV production for chosen songs and then opens the payment screen. The songs
 * come from a search-screen picker, or from a single song whose ID is passed in the intent. The
 * selected songs and the per-song price are held in view-model LiveData. Both observers recompute
 * the shown total as price times song count, so the total is correct whichever value arrives
 * first. The pay button checks the selection, the price and the email in that order before handing
 * over the comma-separated IDs and the amount.
 */
package com.talbelix.music.ui.mine.publish.makeKtv

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.music.databinding.ActivityMakeKtvBinding
import com.talbelix.music.databinding.ItemMakeKtvSongBinding
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import java.math.BigDecimal
import java.math.RoundingMode

class MakeKtvActivity : BaseVmActivity<MakeKtvViewModel, ActivityMakeKtvBinding>() {

    companion object {

        /**
         * initData treats an ID of 0 as absent, so passing 0 behaves like the no-argument
         * overload.
         */
        fun start(context: Context, songId: Int) {
            context.startActivity(Intent(context, MakeKtvActivity::class.java).apply {
                putExtra("key_song_id", songId)
            })
        }

        fun start(context: Context) {
            context.startActivity(Intent(context, MakeKtvActivity::class.java))
        }
    }

    // 选择歌曲回调
    private val selectSongLauncher =
        registerForActivityResult(MakeKtvSearchSongActivity.SelectSongLauncher()) {
            // The picker's result replaces the whole selection, which makes the selection observer
            // rebuild the rows and the total.
            viewModel.selectSongsListLiveData.value = it
        }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.btnChooseSong.setOnClickListener {
            // 获取已选列表
            val ids = viewModel.selectSongsListLiveData.value?.map { it.id }
            // ids is null when nothing has been chosen yet.
            selectSongLauncher.launch(ids)
        }

        vb.tvPay.clickAnim {
            // 已选择的歌曲
            val songs = viewModel.selectSongsListLiveData.value
            if (songs.isNullOrEmpty()) {
                "请选择要制作KTV的歌曲".toast()
                return@clickAnim
            }
            // 价格
            val price = viewModel.makeKtvPriceLiveData.value ?: run {
                "获取KTV价格失败！请返回重试".toast()
                return@clickAnim
            }

            // 用户邮箱
            val userEmail = vb.etUserEmail.text.toString().trim()
            val regex = "^[A-Za-z0-9\\u4e00-\\u9fa5]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$"
            if (!userEmail.matches(regex.toRegex())) {
                "请输入正确的邮箱".toast()
                return@clickAnim
            }

            val songIds = songs.joinToString(separator = ",", transform = { "${it.id}" })
            // Price 9.9 with 3 songs gives "29.70". Unlike the shown total, trailing zeros are
            // kept here.
            val amount =
                price.multiply(BigDecimal(songs.size)).setScale(2, RoundingMode.HALF_UP).toPlainString()
            ChargePayActivity.startMakeKtvOrder(this, amount, songIds, userEmail)
        }

        // The two payment rows keep their checkboxes mutually exclusive.
        vb.mcAlipay.click {
            vb.chkAlipay.isChecked = true
            vb.chkWechat.isChecked = false
        }

        vb.mcWechat.click {
            vb.chkAlipay.isChecked = false
            vb.chkWechat.isChecked = true
        }
    }

    private fun initData() {
        // 有歌曲ID时只制作该歌曲
        val songId = intent.getIntExtra("key_song_id", 0)
        // With a fixed song ID, the chooser is hidden, so the selection cannot be changed on this
        // screen.
        if (songId != 0) {
            vb.apply {
                // 隐藏选择歌曲入口
                tv2.visibility = View.GONE
                btnChooseSong.visibility = View.GONE
            }
            viewModel.requestSongDetail(songId)
        }
        viewModel.requestMakeKtvPrice()
    }

    override fun observe() {
        super.observe()
        // 已选择歌曲列表
        viewModel.selectSongsListLiveData.observe(this) { list ->
            vb.llSongs.removeAllViews()
            list.forEach {
                ItemMakeKtvSongBinding.inflate(LayoutInflater.from(this), vb.llSongs, true).apply {
                    ivCover.loadImage(url = it.mimg)
                    tvSongName.text = it.mname
                    tvSingerAlbumName.text = "${it.displaySinger}-${it.albumName}"
                }
            }
            // 计算支付金额
            val price = viewModel.makeKtvPriceLiveData.value
            if (price == null) {
                // The price is not loaded yet, so it is requested again. The price observer then
                // fills in the total.
                viewModel.requestMakeKtvPrice()
            } else {
                // Price 9.9 with 3 songs gives 29.70, which is shown as "29.7". Price 10 with 2
                // songs gives 20.00, which is shown as "20".
                vb.tvAmount.text = price.multiply(BigDecimal(list.size))
                    .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
            }
        }
        // 使用制作KTV价格计算支付金额
        viewModel.makeKtvPriceLiveData.observe(this) { price ->
            val list = viewModel.selectSongsListLiveData.value ?: emptyList()
            vb.tvAmount.text = price.multiply(BigDecimal(list.size))
                .setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        }
    }
}
