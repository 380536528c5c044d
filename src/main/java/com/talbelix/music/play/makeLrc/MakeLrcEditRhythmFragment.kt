/*
 * Lets the user stamp lyric lines with playback times while a song plays. Lyrics come from the
 * activity-scoped MakeLrcViewModel as newline-separated text. They are shown one per row in rvLrc
 * between blank header and footer spacers, and the row under the ivHintLeft marker is highlighted
 * as currentLine. Each tap writes an [mm:ss.xx] stamp for the player's position into the row under
 * the marker, scrolls the next row to the marker and writes the joined text back to the view
 * model. The seek bar, play/pause and skip buttons are wired only once onMediaPlayerPrepared runs.
 */
package com.talbelix.music.play.makeLrc

import android.graphics.Color
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.click
import com.talbelix.base.ext.getDefaultImageOptions
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.notNull
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.databinding.FragmentMakeLrcEditRhythmBinding

/**
 * 编辑节奏页面
 *
 */
class MakeLrcEditRhythmFragment :
    BaseMakeLrcFragment<BaseViewModel, FragmentMakeLrcEditRhythmBinding>() {
    companion object {
        fun newInstance(song: YjSongDetail): MakeLrcEditRhythmFragment {
            return MakeLrcEditRhythmFragment().apply {
                // The song is passed only through the fragment arguments, under the key key_song.
                arguments = bundleOf("key_song" to song)
            }
        }
    }

    //当前选中的行
    private var currentLine = 1
    /**
     * Scoped to the activity, so fragments of the same activity that request MakeLrcViewModel this
     * way share one instance and its lyric text.
     */
    private val activityViewModel by viewModels<MakeLrcViewModel>(ownerProducer = {
        requireActivity()
    })
    private val adapter by lazy {
        return@lazy object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_make_lrc) {
            override fun convert(holder: BaseViewHolder, item: String) {
                holder.getView<TextView>(R.id.etLrc).text = item
                // bindingAdapterPosition counts the header as position 0, so it lines up with
                // currentLine, which holds a layout position set by refreshSelectLine; only the
                // matching row gets the highlight color.
                if (holder.bindingAdapterPosition == currentLine) {
                    holder.getView<TextView>(R.id.etLrc).setTextColor(Color.parseColor("#00BA9C"))
                } else {
                    holder.getView<TextView>(R.id.etLrc).setTextColor(Color.parseColor("#73000000"))
                }
            }
        }
    }

    override fun onMediaPlayerPrepared() {
        // Max is the track length in milliseconds, the same unit seekTo and stateChanged use; it
        // is 0 while there is no player.
        vb.seekbar.let { seekbar ->
            seekbar.max = mediaPlayer?.duration ?: 0
        }
        vb.ivPlay.click {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
                vb.ivPlay.setImageResource(R.drawable.ic_play2)
            } else {
                mediaPlayer?.start()
                vb.ivPlay.setImageResource(R.drawable.ic_pause2)
            }
        }
        vb.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek, because stateChanged sets progress from code and seeking
                // on those updates would feed back into the player.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })
        vb.ivBack.click {
            back(5)
        }
        vb.ivForward.click {
            forward(5)
        }

    }

    override fun initView() {
        super.initView()
        vb.tvTitle.text = songDetail?.mname
        vb.ivCover.loadImage(
            this,
            url = songDetail?.mimg,
            defaultImageOptions = getDefaultImageOptions().apply {
                error = R.drawable.holder_image_load_fail_square
            }
        )
        vb.tvSingerName.text = songDetail?.displaySinger

        vb.rvLrc.adapter = adapter
        vb.ivTap.setOnClickListener {
            tap()
        }

        vb.rvLrc.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Reselects the line under the marker on every scroll state change, so the
                // highlight follows manual scrolling.
                refreshSelectLine()
                ("当前行：$currentLine").llloge()
            }
        })
    }

    /**
     * Rebinds every row, not only the old and new ones, so the color change reaches all visible
     * rows.
     */
    private fun setCurrentLine(i: Int) {
        this.currentLine = i
        adapter.notifyDataSetChanged()
    }

    override fun initData() {
        repeatOnResume {
            // Runs on each resume and replaces the whole list with the view model's current text
            // split into lines.
            val list = activityViewModel.currentLrcContentLiveData.value.notNull.split("\n")
            adapter.setList(list)
            adapter.setHeaderView(View(requireContext()).apply {
                // Header and footer are each half of etContent's height, which lets the first and
                // last lyric rows scroll up to the marker in the middle.
                layoutParams = RecyclerView.LayoutParams(-1, vb.etContent.measuredHeight / 2)
            })
            adapter.setFooterView(
                View(requireContext()).apply {
                    layoutParams = RecyclerView.LayoutParams(-1, vb.etContent.measuredHeight / 2)
                })
            // After layout, scrolls by half the height of child 1, the first lyric row after the
            // header.
            vb.rvLrc.post {
                vb.rvLrc.getChildAt(1).apply {
                    vb.rvLrc.scrollBy(0, height / 2)
                }
            }
        }
    }

    /**
     * 敲击，制作节奏
     *
     */
    private fun tap() {
        // Stamps need a running track, so tapping while paused only shows a toast.
        if (mediaPlayer?.isPlaying != true) {
            "播放状态下，才能制作歌词".toast()
            return
        }
        val pos = IntArray(2)
        vb.ivHintLeft.getLocationOnScreen(pos)
        val center = pos[1] + vb.ivHintLeft.height / 2
        // Stops one short of the last child so that getChildAt(i + 1) below always exists.
        for (i in 0 until vb.rvLrc.childCount - 1) {
            val child = vb.rvLrc.getChildAt(i)
            val position = IntArray(2)
            child.getLocationOnScreen(position)
            if (center >= position[1] && center < position[1] + child.height) {
                val pos = vb.rvLrc.getChildLayoutPosition(child)
                if (child is TextView) {
                    val text = child.text
                    val regex = Regex("^\\[\\d+:\\d+.*].*\$")
                    if (text.matches(regex)) {
                        // Layout position minus one skips the header to index adapter.data. A line
                        // that already starts with a [m:s...] stamp has that stamp replaced, so
                        // tapping it again retimes it; any other line gets the stamp prepended.
                        // Text is written only when the row view itself is a TextView.
                        adapter.data[pos - 1] =
                            text.replaceFirst(Regex("\\[\\d+:\\d+.*]"), getCurrentLrcStamp())
                    } else {
                        adapter.data[pos - 1] = getCurrentLrcStamp() + text
                    }
                }
                val childAboveLy = vb.rvLrc.getChildAt(i + 1)
                // Distance from the marker to this row's bottom plus half the next row, which
                // centers the next row on the marker: a 100 px row with the marker 30 px below its
                // top gives 70 + 50 = 120.
                val totalHeight = child.height - (center - position[1]) + childAboveLy.height / 2
                vb.rvLrc.scrollBy(0, totalHeight)
                refreshSelectLine()
                break
            }

        }

        // Runs even when no row was under the marker, writing the unchanged list back to the view
        // model.
        val rhythmContent = adapter.data.joinToString(separator = "\n")
        activityViewModel.currentLrcContentLiveData.value = rhythmContent
    }

    private fun getCurrentLrcStamp(): String {
        if (mediaPlayer == null) {
            return "[00:00.00]"
        }
        // Example: 83456 ms gives m = 1, s = 83 - 60 = 23 and ms = 456 / 10 = 45, so the result is
        // [01:23.45]. Values below 10 get a leading zero, and minutes may grow past two digits.
        val d = mediaPlayer!!.currentPosition
        val m = d / (1000 * 60)
        val s = d / 1000 - m * 60
        val ms = d % 1000 / 10
        val str = StringBuilder("[")
        str.append(if (m < 10) "0$m" else "$m").append(":")
        str.append(if (s < 10) "0$s" else "$s").append(".")
        str.append(if (ms < 10) "0$ms" else "$ms").append("]")
        return str.toString()
    }

    /**
     * 刷新当前选中的行
     *
     */
    private fun refreshSelectLine() {
        val pos = IntArray(2)
        vb.ivHintLeft.getLocationOnScreen(pos)
        val center = pos[1] + vb.ivHintLeft.height / 2
        for (i in 0 until vb.rvLrc.childCount) {
            val child = vb.rvLrc.getChildAt(i)
            val position = IntArray(2)
            child.getLocationOnScreen(position)
            // When no child covers the marker, currentLine keeps its old value.
            if (center >= position[1] && center < position[1] + child.height) {
                "center = $center, pos[1] = ${position[1]}, pos[1] + height = ${position[1] + child.height}".llloge()
                setCurrentLine(vb.rvLrc.getChildLayoutPosition(child))
            }
        }
    }

    override fun stateChanged(
        isPlaying: Boolean,
        currentPosition: Int,
        currentText: String,
        totalText: String
    ) {
        // Setting progress from code reports fromUser as false, so the seek listener does not seek
        // back.
        vb.seekbar.progress = currentPosition
        vb.tvCurrent.text = currentText
        vb.tvTotal.text = " / $totalText"
    }
}
