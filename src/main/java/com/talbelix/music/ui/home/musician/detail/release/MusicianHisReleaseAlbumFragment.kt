/*
 * Displays albums passed in as fragment arguments; newInstance writes them under the key
 * "key_albums" and initData reads that key back, feeding the adapter that initView attaches to the
 * recycler view.
 */
package com.talbelix.music.ui.home.musician.detail.release

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.databinding.FragmentMusicianHisReleaseAlbumBinding
import com.talbelix.music.ui.home.musician.detail.MusicianDetailViewModel
import com.talbelix.music.view.common.adapter.AlbumAdapter

class MusicianHisReleaseAlbumFragment :
    BaseVmFragment<MusicianDetailViewModel, FragmentMusicianHisReleaseAlbumBinding>() {

    private val albumAdapter by lazy { AlbumAdapter() }

    override fun initView() {
        getVb().recyclerView.adapter = albumAdapter
    }

    override fun initData() {
        val bundle = arguments
        // Falls back to an empty list when there are no arguments or no albums entry, so the
        // adapter still gets a list.
        val albums = bundle?.getParcelableArrayList<YjAlbum>("key_albums") ?: emptyList()
        albumAdapter.setList(albums)
        albumAdapter.setEmptyView(R.layout.layout_no_data)
    }

    companion object {
        fun newInstance(albums: List<YjAlbum>): MusicianHisReleaseAlbumFragment {
            val fragment = MusicianHisReleaseAlbumFragment()
            // Must match the key read in initData.
            fragment.arguments = bundleOf("key_albums" to albums)
            return fragment
        }
    }

}
