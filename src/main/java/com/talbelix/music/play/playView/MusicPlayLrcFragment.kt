package com.talbelix.music.play.playView

import androidx.fragment.app.viewModels
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.databinding.FragmentMusicPlayLrcBinding
import com.talbelix.music.play.BaseMusicFragment
import com.talbelix.music.play.lrc.LrcHelper

/**
 * Full-page lyrics of the playing song; the sung line follows the playback progress.
 */
class MusicPlayLrcFragment : BaseMusicFragment<MusicPlayViewModel, FragmentMusicPlayLrcBinding>() {

    companion object {
        fun newInstance() = MusicPlayLrcFragment()
    }

    /**
     * Scoped to the activity, so this page shares the playing song with the other player pages.
     */
    private val activityViewModel by viewModels<MusicPlayViewModel>({ requireActivity() })

    override fun initView() {
        vb.lrcView.setEmptyContent("暂无歌词")
    }

    override fun observe() {
        super.observe()
        activityViewModel.songDetailLiveData.observe(this, ::refreshLrc)
        // playProgress is in whole seconds and the lyric view works in milliseconds, e.g. 12
        // becomes 12000.
        playerViewModel.playProgress.observe(this) { seconds ->
            vb.lrcView.updateTime(seconds * 1000)
        }
    }

    private fun refreshLrc(songDetail: YjSongDetail) {
        // Edited lyrics take priority over the song's own lyrics, as on the song page.
        val lrc = if (songDetail.geciEdit.isNullOrEmpty()) songDetail.geci else songDetail.geciEdit
        // Lyrics that are empty or only whitespace show the empty text, too.
        if (lrc.isNullOrBlank()) {
            vb.lrcView.setEmptyContent("暂无歌词")
        } else {
            vb.lrcView.setLrcData(LrcHelper.parseLrcFromString(lrc))
        }
    }
}
