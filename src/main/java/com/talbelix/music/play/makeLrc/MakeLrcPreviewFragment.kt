/*
 * Previews a song's lyrics against playback and lets the user seek by dragging either a seek bar
 * or the lyric view's indicator line. The lyric text comes from a view model shared through the
 * activity. It is re-read on every resume, split into lines and parsed into the lyric view.
 * Controls are wired only once the player reports it is prepared. Playback progress arriving
 * through stateChanged then drives the seek bar, the time labels and the lyric highlight together.
 */
package com.talbelix.music.play.makeLrc

import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.click
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.databinding.FragmentMakeLrcPreviewBinding
import com.talbelix.music.play.lrc.LrcHelper

class MakeLrcPreviewFragment : BaseMakeLrcFragment<BaseViewModel, FragmentMakeLrcPreviewBinding>() {

    /**
     * Scoped to the activity, so this is the same MakeLrcViewModel instance that other fragments
     * in that activity obtain.
     */
    private val activityViewModel by viewModels<MakeLrcViewModel>(ownerProducer = { requireActivity() })

    companion object {
        fun newInstance(song: YjSongDetail): MakeLrcPreviewFragment {
            return MakeLrcPreviewFragment().apply {
                arguments = bundleOf("key_song" to song)
            }
        }
    }

    override fun onMediaPlayerPrepared() {
        // Without a player the max is 0, so the bar has no range to drag.
        vb.seekbar.max = mediaPlayer?.duration ?: 0
        vb.ivCover.click {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
            } else {
                mediaPlayer?.start()
            }
        }
        vb.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
                // Ignores the progress writes made in stateChanged, which would otherwise seek
                // back to the position playback just reported.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}

        })
    }

    override fun initView() {
        super.initView()
        vb.tvTitle.text = songDetail?.mname
        vb.ivCover.loadImage(
            this,
            url = songDetail?.mimg,
            options = defaultImageOptions.apply { error = R.drawable.holder_image_load_fail_square },
        )
        vb.tvSingerName.text = songDetail?.displaySinger
    }

    override fun initData() {
        repeatOnResume {
            val lrcContent = activityViewModel.currentLrcContentLiveData.value
            // A null or blank text shows a placeholder message and skips parsing.
            if (lrcContent.isNullOrBlank()) {
                vb.lrcView.setEmptyContent("未找到对应的歌词")
                return@repeatOnResume
            }
            // Each line is parsed on its own, and a line with no result adds nothing. One line may
            // produce several entries.
            vb.lrcView.setLrcData(lrcContent.split("\n").flatMap { LrcHelper.parseLrc(it) ?: emptyList() })
            // Dragging the indicator line seeks playback to the selected lyric line
            vb.lrcView.setOnPlayIndicatorLineListener { time, content ->
                lllog("time = ${time}, content = $content")
                // Any exception thrown by seekTo is swallowed here.
                runCatching { mediaPlayer?.seekTo(time.toInt()) }
            }
        }
    }

    override fun stateChanged(
        isPlaying: Boolean,
        currentPosition: Int,
        currentText: String,
        totalText: String,
    ) {
        // The play icon shows only while paused.
        vb.ivPlay.visibility = if (isPlaying) View.GONE else View.VISIBLE
        vb.seekbar.progress = currentPosition
        vb.tvCurrent.text = currentText
        // The " / " prefix makes the two labels read as "current / total".
        vb.tvTotal.text = " / $totalText"
        vb.lrcView.updateTime(currentPosition)
    }
}
