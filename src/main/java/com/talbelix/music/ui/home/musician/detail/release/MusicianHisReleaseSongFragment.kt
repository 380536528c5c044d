/*
 * Displays songs passed in as fragment arguments under "key_songs" and, when at least one song
 * exists, puts a header view above them; newInstance and initData must use the same key.
 */
package com.talbelix.music.ui.home.musician.detail.release

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.FragmentMusicianHisReleaseSongBinding
import com.talbelix.music.ui.home.musician.detail.MusicianDetailViewModel
import com.talbelix.music.view.common.SongHeaderView
import com.talbelix.music.view.common.adapter.SongAdapter

class MusicianHisReleaseSongFragment :
    BaseVmFragment<MusicianDetailViewModel, FragmentMusicianHisReleaseSongBinding>() {

    private val songsAdapter by lazy { SongAdapter() }

    override fun initView() {
        getVb().recyclerView.adapter = songsAdapter
    }

    override fun initData() {
        val bundle = arguments
        // Null arguments or a missing entry leave songs empty, which also skips the header below.
        val songs = bundle?.getParcelableArrayList<YjSong>("key_songs") ?: emptyList()
        songsAdapter.setList(songs)
        songsAdapter.setEmptyView(R.layout.layout_no_data)
        // An empty list gets only the no-data layout, with no header.
        if (songs.isNotEmpty()) {
            // 添加头部View头部播放按钮View
            songsAdapter.setHeaderView(SongHeaderView(requireContext()))
        }
    }

    companion object {
        /**
         * Wraps songs in a bundle so they come back through arguments.
         */
        fun newInstance(songs: List<YjSong>): MusicianHisReleaseSongFragment {
            val fragment = MusicianHisReleaseSongFragment()
            fragment.arguments = bundleOf("key_songs" to songs)
            return fragment
        }
    }

}
