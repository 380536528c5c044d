/*
 * Provides the lyric-entry step of lyric making. It shows the song's title, cover and singer, and
 * lets the user type or paste lyric text, which is mirrored into a view model scoped to the
 * activity so other steps share it. Playback uses the media player supplied by the base class:
 * tapping the cover toggles play and pause, dragging the seek bar seeks, and stateChanged pushes
 * position and time text back into the views. The seek bar's range and listeners are only set once
 * the player reports that it is prepared.
 */
package com.talbelix.music.play.makeLrc

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.SeekBar
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.FileIOUtils
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.click
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.databinding.FragmentMakeLrcAddBinding
import com.talbelix.music.util.YjFileUtil
import com.talbelix.music.view.dialog.Dialog
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import rxhttp.awaitResult
import rxhttp.toDownload
import rxhttp.wrapper.param.RxHttp

class MakeLrcAddLrcFragment : BaseMakeLrcFragment<BaseViewModel, FragmentMakeLrcAddBinding>() {

    /**
     * Scoped to the activity through requireActivity, so the lyric text outlives this fragment and
     * is shared with sibling fragments.
     */
    private val activityViewModel by viewModels<MakeLrcViewModel>(ownerProducer = ::requireActivity)

    companion object {
        // Packs the song into the arguments under the key "key_song".
        fun newInstance(song: YjSongDetail): MakeLrcAddLrcFragment {
            return MakeLrcAddLrcFragment().apply {
                arguments = bundleOf("key_song" to song)
            }
        }
    }

    override fun lazyLoad() {
        // Prefers the edited lyrics and falls back to geci only when geciEdit is null or empty.
        // For example, geciEdit "" with geci "[00:01]a" yields "[00:01]a".
        val content = if (songDetail?.geciEdit.isNullOrEmpty()) songDetail?.geci else songDetail?.geciEdit
        // Blank content skips the dialog. Confirming overwrites the field, which also fires
        // afterTextChanged and so updates the shared LiveData.
        if (!content.isNullOrBlank())
            Dialog.showConfirmCancel(requireContext(), "是否填入当前已有歌词内容？") {
                vb.etContent.setText(content)
            }
    }

    override fun initView() {
        super.initView()
        vb.tvTitle.text = songDetail?.mname
        vb.ivCover.loadImage(this, url = songDetail?.zTmusic?.mimg, options = defaultImageOptions.apply { error = R.drawable.holder_image_load_fail_square })
        vb.tvSingerName.text = songDetail?.displaySinger

        vb.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Every change, including a programmatic setText, is written to the shared LiveData,
            // so the view model holds the latest text.
            override fun afterTextChanged(s: Editable?) {
                activityViewModel.currentLrcContentLiveData.value = s?.toString()
            }

        })
    }

    override fun initData() {
        // Refills the field from the shared LiveData on each resume, picking up edits made in
        // other steps. A null value leaves the field empty.
        repeatOnResume {
            vb.etContent.setText(activityViewModel.currentLrcContentLiveData.value)
        }
    }

    /**
     * Looks for a file named after the song id in the app's external "lrc" directory. If the file
     * is missing, it downloads it from the geci URL first. The callback runs on the main thread
     * and only for non-blank text.
     */
    private fun loadExistLrc(lrc: (content: String) -> Unit) {
        val id = songDetail?.id ?: return
        val lrcFile = File(requireContext().getExternalFilesDir("lrc"), "$id.lrc")
        runCatching {
            if (!lrcFile.exists()) {
                val url = songDetail?.geci ?: return
                lifecycleScope.launch(Dispatchers.IO) {
                    RxHttp.get(url).toDownload(lrcFile.absolutePath).awaitResult()
                        .onSuccess {
                            // Turns carriage returns into newlines so CR and CRLF endings split
                            // into lines. Unlike the cached branch, runs of blank lines are kept
                            // here.
                            FileIOUtils.readFile2String(lrcFile)
                                .replace('\r', '\n')
                                .takeIf { it.isNotBlank() }
                                ?.let {
                                    withContext(Dispatchers.Main) { lrc(it) }
                                }
                        }
                }
            } else {
                FileIOUtils.readFile2String(lrcFile, YjFileUtil.getEncoding(lrcFile))
                    .replace('\r', '\n')
                    .replace("[\n]+".toRegex(), "\n")
                    .takeIf { it.isNotBlank() }
                    ?.let(lrc)
            }
        }
    }

    override fun onMediaPlayerPrepared() {
        // The seek bar uses the player's duration units, matching seekTo. Without a player, the
        // maximum is 0.
        vb.seekbar.max = mediaPlayer?.duration ?: 0
        vb.ivCover.click {
            if (mediaPlayer?.isPlaying == true) {
                mediaPlayer?.pause()
            } else {
                mediaPlayer?.start()
            }
        }
        vb.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Only user drags seek. Progress set by stateChanged also fires this listener and
                // must not seek back.
                if (fromUser) {
                    mediaPlayer?.seekTo(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    override fun stateChanged(
        isPlaying: Boolean,
        currentPosition: Int,
        currentText: String,
        totalText: String
    ) {
        // The play icon is shown only while playback is paused.
        vb.ivPlay.visibility = if (!isPlaying) View.VISIBLE else View.GONE
        vb.seekbar.progress = currentPosition
        vb.tvCurrent.text = currentText
        // The leading separator makes the two labels read as "01:02 / 03:45".
        vb.tvTotal.text = " / $totalText"
    }

}
