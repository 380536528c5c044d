/*
 * Displays song lists passed in as fragment arguments; newInstance stores them under one key, and
 * initData reads them back under that key into the adapter that initView puts on the recycler
 * view.
 */
package com.talbelix.music.ui.home.musician.detail

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.databinding.FragmentMusicianHisSonglistBinding
import com.talbelix.music.view.common.adapter.SongListAdapter

class MusicianHisSonglistFragment :
    BaseVmFragment<MusicianDetailViewModel, FragmentMusicianHisSonglistBinding>() {

    /**
     * Lazy, so initView and initData use the same adapter instance.
     */
    private val songlistAdapter by lazy { SongListAdapter() }

    override fun initView() {
        getVb().recyclerView.adapter = songlistAdapter
    }

    override fun initData() {
        val bundle = arguments
        // Null arguments or an absent key yield an empty list instead of failing.
        val songLists = bundle?.getParcelableArrayList<YjSongList>("key_songlist") ?: emptyList()
        songlistAdapter.setList(songLists)
        songlistAdapter.setEmptyView(R.layout.layout_no_data)
    }

    companion object {
        fun newInstance(songLists: List<YjSongList>): MusicianHisSonglistFragment {
            val fragment = MusicianHisSonglistFragment()
            fragment.arguments = bundleOf("key_songlist" to songLists)
            return fragment
        }
    }

}
