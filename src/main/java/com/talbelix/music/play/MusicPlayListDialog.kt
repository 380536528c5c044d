/*
 * Shows the player's current queue in a bottom popup, marks the item now playing, and lets the
 * user jump to, remove or clear items and cycle the play mode. onCreate loads the queue from the
 * player client into the adapter and observes the view model's playing item and play mode to
 * redraw rows and the mode label. Each removal goes first to the player client and then, in the
 * background, to SongRepo, where failures are dropped by runCatching. The adapter positions are
 * passed straight to the player, so the adapter list must stay in the same order as the player's
 * queue.
 */
package com.talbelix.music.play

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.toast
import com.talbelix.base.util.dp
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity
import com.talbelix.music.view.dialog.Dialog
import kotlinx.coroutines.launch
import snow.player.PlayMode
import snow.player.audio.MusicItem

class MusicPlayListDialog(val activity: BaseMusicActivity<*, *>) : BottomPopupView(activity) {

    /**
     * Rows read currentPlay while binding, so setting that property and notifying the adapter is
     * what moves the highlight.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<MusicItem, BaseViewHolder>(R.layout.item_music_play_list) {
            override fun convert(holder: BaseViewHolder, item: MusicItem) {
                val isPlaying = item == currentPlay
                val songName = item.title
                // The hyphen joins the artist part, so for title "A" and artist "B" the text is
                // "A-B": the 14dp span covers 0..1 and the 11dp span covers 1..3.
                val artist = "-${item.artist}"
                val songNameArtist = SpannableString(songName + artist).apply {
                    val sizeSong = 14
                    val sizeArtist = 11
                    setSpan(
                        AbsoluteSizeSpan(sizeSong, true), 0, songName.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        AbsoluteSizeSpan(sizeArtist, true), songName.length, length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    // The playing row gets green tones and other rows get black and grey, set
                    // again on every bind because row views are recycled.
                    val colorSong = if (isPlaying) Color.parseColor("#0FB49D") else Color.BLACK
                    val colorArtist = if (isPlaying) Color.parseColor("#b33fbdab") else Color.parseColor("#73000000")
                    setSpan(
                        ForegroundColorSpan(colorSong), 0, songName.length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    setSpan(
                        ForegroundColorSpan(colorArtist), songName.length, length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                }

                holder.getView<TextView>(R.id.tvSongNameArtist).text = songNameArtist
                holder.getView<View>(R.id.ivPlaying).visibility = if (isPlaying) View.VISIBLE else View.GONE
                holder.itemView.setBackgroundResource(
                    if (isPlaying) R.drawable.bg_green_gradient else R.drawable.item_click,
                )
            }
        }.apply {
            setOnItemClickListener { adapter, view, position ->
                activity.playerViewModel.playerClient.skipToPosition(position)
            }
            // The child click listener below fires only for view ids registered here.
            addChildClickViewIds(R.id.ivDel)
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.ivDel) {
                    // 移除歌曲
                    activity.playerViewModel.playerClient.removeMusicItem(position)
                    val musicItem = getItem(position)
                    removeSongFromPlaylist(MusicUtils.toSong(musicItem))
                    removeAt(position)
                    // Taken after removeAt, so removing one of 5 rows shows "(4)".
                    totalCount = adapter.data.size
                }
            }
        }
    }

    /**
     * The full refresh redraws both the previously playing row and the new one.
     */
    private var currentPlay: MusicItem? = null
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
        }

    // 当前播放模式
    private var currentPlayMode: PlayMode? = null
    /**
     * Writes straight into the inflated layout, so it may only be set after onCreate; any value of
     * 0 or less clears the label.
     */
    internal var totalCount = 0
        set(value) {
            field = value
            if (value <= 0) {
                findViewById<TextView>(R.id.tvCount).text = ""
            } else {
                findViewById<TextView>(R.id.tvCount).text = "($value)"
            }
        }

    private fun removeSongFromPlaylist(song: YjSong) {
        // Runs in the activity's scope, not the popup's, so the repo call may continue after the
        // popup is dismissed.
        activity.lifecycleScope.launch {
            runCatching { SongRepo.removeSongFromPlaylist(song) }
        }
    }

    private fun removeAllPlaylist() {
        activity.lifecycleScope.launch {
            runCatching { SongRepo.removeAllPlaylist() }
        }
    }

    companion object {
        fun show(activity: BaseMusicActivity<*, *>) {
            // Destroy-on-dismiss makes every call build a fresh popup that loads the queue again.
            XPopup.Builder(activity)
                .dismissOnBackPressed(true)
                .dismissOnTouchOutside(true)
                .isDestroyOnDismiss(true)
                .enableDrag(false) // 是否启用拖拽手势
                .asCustom(MusicPlayListDialog(activity))
                .show()
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 70% of screen height, for example 1400 px on a 2000 px screen.
        return (ScreenUtils.getScreenHeight() * 0.7).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_music_play_list
    }

    override fun onCreate() {
        super.onCreate()
        // Keeps the empty view hidden until the async playlist callback has delivered data, so it
        // does not flash before loading ends.
        adapter.isUseEmpty = false
        findViewById<RecyclerView>(R.id.rvPlayList).adapter = adapter
        adapter.setEmptyView(R.layout.layout_no_data)
        activity.playerViewModel.playerClient.getPlaylist {
            adapter.isUseEmpty = true
            adapter.setList(it.allMusicItem)
            totalCount = it.size()
        }
        // The popup is the lifecycle owner, so these observers stop when it is destroyed.
        activity.playerViewModel.playingMusicItem.observe(this) {
            currentPlay = it
        }
        activity.playerViewModel.playMode.observe(this) {
            currentPlayMode = it
            lllog("切换播放模式 : $currentPlayMode")
            // Each branch sets the mode text as a side effect and returns the icon; an unknown
            // mode passes 0 and leaves the text unchanged.
            findViewById<ImageView>(R.id.ivPlayList).setImageResource(
                when (currentPlayMode) {
                    PlayMode.LOOP -> {
                        findViewById<TextView>(R.id.tvPlayMode).text = "单曲循环"
                        R.drawable.ic_play_mode_single_repeat
                    }

                    PlayMode.PLAYLIST_LOOP -> {
                        findViewById<TextView>(R.id.tvPlayMode).text = "列表循环"
                        R.drawable.ic_play_mode_list_loop
                    }

                    PlayMode.SHUFFLE -> {
                        findViewById<TextView>(R.id.tvPlayMode).text = "随机播放"
                        R.drawable.ic_play_mode_list_random
                    }

                    else -> 0
                },
            )
        }
        clickAnim(findViewById<View>(R.id.ivDownload)) {
            // Hands the whole queue, converted to songs, to the bulk operation screen.
            SongBulkOperationActivity.start(activity, adapter.data.map { MusicUtils.toSong(it) })
        }
        clickAnim(findViewById<View>(R.id.llChangeMode)) {
            val playModes = listOf(
                PlayMode.PLAYLIST_LOOP,
                PlayMode.LOOP,
                PlayMode.SHUFFLE,
            )
            // Advances to the next mode in this list. LOOP (index 1) goes to SHUFFLE, SHUFFLE
            // wraps to PLAYLIST_LOOP, and a null or unlisted mode counts as index 0, so it goes to
            // LOOP.
            var index = playModes.indexOf(currentPlayMode)
            if (index < 0) index = 0
            index = (index + 1) % playModes.size
            val playMode = playModes[index]
            when (playMode) {
                PlayMode.PLAYLIST_LOOP -> {
                    "列表循环".toast(270.dp)
                }
                PlayMode.LOOP -> {
                    "单曲循环".toast(270.dp)
                }
                PlayMode.SHUFFLE -> {
                    "随机播放".toast(270.dp)
                }
                else -> {}
            }
            // The icon and label change only when the playMode observer above receives the new
            // value.
            activity.playerViewModel.setPlayMode(playMode)
        }
        clickAnim(findViewById<View>(R.id.ivDelAll)) {
            Dialog.show(context, "清空当前播放队列？", "取消", "确定清空") {
                // Only a callback value of 1 clears the queue; any other value leaves it
                // untouched.
                if (it == 1) {
                    // The player, the repo, the count label and the adapter are each cleared
                    // separately, so the popup matches the emptied queue without reloading it.
                    activity.playerViewModel.playerClient.clearList()
                    removeAllPlaylist()
                    totalCount = 0
                    adapter.data.clear()
                    adapter.notifyDataSetChanged()
                }
            }
        }
        clickAnim(findViewById<View>(R.id.tvClose)) {
            dismiss()
        }
    }
}
