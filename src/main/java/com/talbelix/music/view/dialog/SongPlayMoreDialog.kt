/*
 * Shows a half-screen bottom sheet for one song: its cover, title and singers, a volume slider
 * bound to the device music stream, and a column of action rows built in code. onCreate calls
 * initVolume first, and from then on slider drags and volume-key presses both go through
 * setCurrentVolume. That method clamps the value, then updates the slider, the label and the
 * stream together. Action rows come from one item layout and are added in a fixed order: add to
 * playlist, make lyrics, share, one row per singer, album, then publisher. The companion show
 * builds the popup with XPopup and destroys it on dismiss.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.media.AudioManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ScreenUtils
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.databinding.ItemSongMoreBinding
import com.talbelix.music.play.makeLrc.MakeLrcActivity
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.base.UserManager
import kotlinx.coroutines.launch

/**
 * 播放页更多操作弹窗
 */
class SongPlayMoreDialog(val activity: FragmentActivity, val songDetail: YjSongDetail) :
    BottomPopupView(activity) {
    /**
     * Stays 0 until initVolume reads the stream maximum; while it is 0 the clamp in
     * setCurrentVolume would force every volume to 0, so initVolume must run before any other
     * volume change.
     */
    private var maxVolume = 0
    private var currentVolume = 0
    private val audioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_song_play_more
    }

    override fun getPopupHeight(): Int {
        // Half the screen height in pixels, for example 2400 gives 1200.
        return ScreenUtils.getScreenHeight() / 2
    }

    /**
     * These lazy lookups first resolve inside initVolume, called from onCreate, after the popup
     * layout exists.
     */
    private val seekBar by lazy { findViewById<SeekBar>(R.id.seekbar) }
    private val tvCurrentVolume by lazy { findViewById<TextView>(R.id.tvCurrentVolume) }
    override fun onCreate() {
        super.onCreate()
        initVolume()
        findViewById<ImageView>(R.id.ivCover)
            .loadImage(context = context, url = songDetail.zTmusic.mimg)
        findViewById<TextView>(R.id.tvSongTitle).text = songDetail.mname
        findViewById<TextView>(R.id.tvSinger)
            .text = songDetail.singerInfo.filter { it.isSinger }.joinToString("/") {
            it.userName.getNotNull()
        }
        findViewById<View>(R.id.tvClose).clickAnim {
            dismiss()
        }
        val llContainer = findViewById<LinearLayout>(R.id.llContainer)

        llContainer.addView(ItemSongMoreBinding.inflate(LayoutInflater.from(context), llContainer, false)
            .apply {
                ivIcon.setImageResource(R.drawable.ic_more_add_songlist)
                tvTitle.text = "添加到歌单"
                root.setOnClickListener {
                    AddToSongListDialog.show(activity, songDetail.zTmusic)
                }
            }.root)
        llContainer.addView(ItemSongMoreBinding.inflate(LayoutInflater.from(context), llContainer, false)
            .apply {
                ivIcon.setImageResource(R.drawable.ic_more_make_lrc)
                tvTitle.text = "制作歌词"
                root.setOnClickListener {
                    makeLrc()
                }
            }.root)
        llContainer.addView(ItemSongMoreBinding.inflate(LayoutInflater.from(context), llContainer, false)
            .apply {
                ivIcon.setImageResource(R.drawable.ic_more_share)
                tvTitle.text = "分享"
                root.setOnClickListener {
                    shareSong()
                }
            }.root)
        // Uses the same isSinger filter as the header, so a song with no singers gets no singer
        // rows.
        songDetail.singerInfo.filter { it.isSinger }.forEach { info ->
            llContainer.addView(ItemSongMoreBinding.inflate(LayoutInflater.from(context), llContainer, false)
                .apply {
                    ivIcon.setImageResource(R.drawable.ic_more_singer)
                    tvTitle.text = "${info.nTypeName}：${info.userName}"
                    root.setOnClickListener {
                        UserManager.toUserDetail(activity, info.userId, info.ntype)
                    }
                }.root)
        }
        llContainer.addView(ItemSongMoreBinding.inflate(LayoutInflater.from(context), llContainer, false)
            .apply {
                ivIcon.setImageResource(R.drawable.ic_more_album)
                tvTitle.text = "专辑：${songDetail.albumName}"
                root.setOnClickListener {
                    AlbumDetailActivity.start(activity, songDetail.albumId)
                }
            }.root)
        llContainer.addView(ItemSongMoreBinding.inflate(LayoutInflater.from(context), llContainer, false)
            .apply {
                ivIcon.setImageResource(R.drawable.ic_more_singer)
                // The label prefers the company's display name and falls back to the uploader's
                // name, which matches the click target below.
                if (songDetail.zTyqiye!=null){
                    tvTitle.text = "发行：${songDetail.zTyqiye?.displayCompanyName}"
                }else{
                    tvTitle.text = "发行：${songDetail.zTuser?.yname.getNotNull()}"
                }
                root.setOnClickListener {
                    // Opens what the row shows: the company's page, else the uploading user's;
                    // with neither a tap does nothing.
                    val company = songDetail.zTyqiye
                    if (company != null) {
                        UserManager.toUserDetail(context, company.id, 2)
                    } else {
                        songDetail.zTuser?.let { UserManager.toUserDetail(context, it.id, it.ntype) }
                    }
                }
            }.root)
    }
    /**
     * Clamps into 0..maxVolume: with a maximum of 15, 18 becomes 15 and -2 becomes 0.
     */
    private fun setCurrentVolume(volume:Int) {
        if (volume > maxVolume) {
            currentVolume = maxVolume
        } else if (volume < 0) {
            currentVolume = 0
        } else {
            currentVolume = volume
        }
        seekBar.progress = currentVolume
        tvCurrentVolume.text = "音量：$currentVolume"
        // Flag 0 changes the stream with no system volume panel or sound, so this sheet's slider
        // and label are the only feedback.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0)
    }
    private fun initVolume() {
        //获取当前设备最大音量
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        seekBar.max = maxVolume
        // Writes the stream's own current level back through the clamp; the listener is attached
        // only afterwards, so this first set is not routed through it.
        setCurrentVolume(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
        seekBar.progress = currentVolume
        tvCurrentVolume.text = "音量：$currentVolume"
        // Every progress change is sent back to setCurrentVolume, which keeps the label and stream
        // matched to the slider.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(p0: SeekBar?, progress: Int, p2: Boolean) {
                setCurrentVolume(progress)
            }

            override fun onStartTrackingTouch(p0: SeekBar?) {
            }

            override fun onStopTrackingTouch(p0: SeekBar?) {
            }
        })
    }

    private fun makeLrc() {
        // Runs on the activity's lifecycle scope, so the lookup is cancelled if the activity is
        // destroyed, and the sheet is dismissed only after the editor is started.
        activity.lifecycleScope.launch {
            val songs =
                RoomHelper.songsDao.getSongById(songDetail.id)
            // Lyrics saved in the local database replace songDetail.geci on the shared object;
            // with no stored row, the existing lyrics are kept.
            if (songs != null) {
                songDetail.geci = songs.geci
            }
            MakeLrcActivity.start(context, songDetail)
            dismiss()
        }
    }

    private fun shareSong() {
        ShareDialog.show(activity, songDetail.zTmusic)
        // The share dialog opens before this sheet closes.
        dismiss()
    }

    companion object {
        fun show(activity: FragmentActivity, songDetail: YjSongDetail) {
            // Back press and an outside tap both close the popup, and because it is destroyed on
            // dismiss, each call builds a fresh dialog.
            XPopup.Builder(activity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .isRequestFocus(false)
                .asCustom(SongPlayMoreDialog(activity, songDetail))
                .show()
        }
    }

    /**
     * Volume keys move five steps per press through the same clamp, for example 13 of 15 goes up
     * to 15. Returning true consumes the key so the system does not also change the volume.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // 检查按下的键是否是音量键
        llloge("keyCode = $keyCode")
        when (keyCode) {
            KeyEvent.KEYCODE_VOLUME_UP -> {
                // 音量增加键按下
                setCurrentVolume(currentVolume + 5)
                return true
            }

            KeyEvent.KEYCODE_VOLUME_DOWN -> {
                // 音量减少键按下
                setCurrentVolume(currentVolume - 5)
                return true
            }
        }

        // 对于其他键，让系统处理
        return super.onKeyDown(keyCode, event)
    }
}
