/*
 * Shows a centered popup where the user enters a music coin amount to boost one song on one
 * ranking. onCreate fills in the song details and starts two coroutine loads: the coin balance
 * goes into tvMusicCoin, and the ranking detail goes into tvRank and tvCallInfo. The text watcher
 * compares the entered amount with whatever balance text tvMusicCoin currently shows, then shows
 * or hides the shortage hint and the charge button. Confirm hands the parsed amount to call but
 * never dismisses the popup. Both loads run only when the context is a ComponentActivity.
 */
package com.talbelix.music.view.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.alibaba.fastjson.JSONObject
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.ui.mine.charge.ChargeActivity
import kotlinx.coroutines.launch

/**
 * 打榜弹窗
 *
 */
@SuppressLint("SetTextI18n")
class MakeCallDialog(
    context: Context, private val yjRank: YjRank, private val song: YjSong, private val call: (count: Int) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_make_call
    }

    override fun onCreate() {
        findViewById<View>(R.id.btnCancel).setOnClickListener { dismiss() }
        refreshMyMusicCoin()
        refreshDabangInfo()
        findViewById<TextView>(R.id.tvCallTitle).text = "打榜榜单：${yjRank.name}"
        findViewById<TextView>(R.id.tvSongTitle).text = song.mname
        findViewById<TextView>(R.id.tvSingerAlbumName).text = song.displaySingerAlbum
        findViewById<ImageView>(R.id.ivCover).loadImage(
            context = context,
            url = song.mimg,
            options = ImageOptions().apply {
                centerCrop = true
                error = R.drawable.holder_image_load_fail_square
            }
        )

        val btnCharge = findViewById<TextView>(R.id.btnCharge).apply {
            setOnClickListener {
                ChargeActivity.start(this@MakeCallDialog.context)
                smartDismiss()
            }
        }

        // 输入框监听,音乐币不足提醒
        findViewById<TextView>(R.id.etMusicCoin).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val tvNoMusicCoinHint = findViewById<TextView>(R.id.tvNoMusicCoinHint)
                // The balance is read back from the view, so until refreshMyMusicCoin succeeds it
                // counts as 0 and any positive entry shows the hint.
                val myCount = findViewById<TextView>(R.id.tvMusicCoin).text.toString().toIntOrNull() ?: 0
                // Unlike the confirm path this does not trim, so " 5" parses as null and counts as
                // 0. With a balance of 50, entering 80 shows the hint, while 30 or "abc" hides it.
                val thisCount = s.toString().toIntOrNull() ?: 0
                if (thisCount > myCount) {
                    tvNoMusicCoinHint.text = "当前账号余额：${myCount}个音乐币\n帐户中的音乐币数量不足，请尽快充值才能打榜！"
                    tvNoMusicCoinHint.visibility = VISIBLE
                    btnCharge.visibility = VISIBLE
                } else {
                    tvNoMusicCoinHint.visibility = GONE
                    btnCharge.visibility = GONE
                }
            }
        })
        findViewById<View>(R.id.btnConfirm).clickAnim {
            val etNum = findViewById<EditText>(R.id.etMusicCoin)
            // Empty, non-numeric or out-of-range text gives null and only shows a toast. Zero and
            // negative numbers pass straight to call.
            val num = etNum.text.toString().trim().toIntOrNull()
            if (num == null) {
                "请输入正确的数量".toast()
            } else {
                call(num)
            }
        }
    }

    /**
     * 刷新打榜详情数据
     */
    private fun refreshDabangInfo() {
        (context as? ComponentActivity)?.lifecycleScope?.launch {
            // Any failure is captured here, including an ApiException from a failed result or a
            // network error. With no onFailure, the views simply keep their layout text.
            runCatching {
                val result = HttpClient.retrofit.create(SongApi::class.java)
                    .getDabangDetail(song.id, yjRank.id)
                if (result.isFail()) {
                    throw ApiException(result)
                }
                // The data payload is turned back into a string and reparsed so that fields can be
                // read by key below.
                result.data.requireNotNull().toString().toJsonObject()
            }.onSuccess { jo: JSONObject ->
                val rank = jo.getString("paiming")
                // When paiming is the string "0", tvRank is left as it is and only the content
                // text is set.
                if (rank != "0") {
                    findViewById<TextView>(R.id.tvRank).text = "当前排名：第${rank}名"
                }
                findViewById<TextView>(R.id.tvCallInfo).text = jo.getString("content")
            }
        }
    }

    /**
     * 刷新我的音乐币
     */
    private fun refreshMyMusicCoin() {
        (context as? ComponentActivity)?.lifecycleScope?.launch {
            runCatching {
                // Like the detail load, a failure here is dropped silently, leaving tvMusicCoin
                // unchanged.
                MineRepo.getMyMusicCoin()
            }.onSuccess { musicCoin ->
                findViewById<TextView>(R.id.tvMusicCoin).text = musicCoin.toString()
            }
        }
    }

    companion object {

        /**
         * Builds the popup so that it is destroyed on dismiss and closes on back press or an
         * outside touch. The popup is returned because the confirm button itself never closes it.
         */
        fun show(context: Context, yjRank: YjRank, song: YjSong, call: (count: Int) -> Unit): BasePopupView {
            return XPopup.Builder(context).isDestroyOnDismiss(true).dismissOnBackPressed(true).dismissOnTouchOutside(true)
                .asCustom(MakeCallDialog(context, yjRank, song, call)).show()
        }
    }
}
