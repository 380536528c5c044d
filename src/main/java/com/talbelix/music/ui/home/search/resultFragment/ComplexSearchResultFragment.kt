/*
 * Shows a combined search result page with up to five entries each for singers, albums, song
 * lists, songs and MVs, plus "more" links that switch the host activity's pager to a dedicated
 * tab. The search term arrives through the fragment arguments and is written into the shared
 * SearchViewModel in initView. The adapters are created lazily, so they read that term on first
 * use. lazyLoad and pull-to-refresh call requestSearchResult, and observe rebuilds every section
 * from complexSearchResultLiveData while dialogStatus drives the refresh indicator.
 */
package com.talbelix.music.ui.home.search.resultFragment

import android.os.Bundle
import android.view.View
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toJsonObject
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.FragmentComplexSearchResultBinding
import com.talbelix.music.play.playMusic
import com.talbelix.music.play.playView.MusicPlayActivity
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.home.search.SearchResultActivity
import com.talbelix.music.ui.home.search.SearchViewModel
import com.talbelix.music.ui.home.search.adapter.SearchAlbumAdapter
import com.talbelix.music.ui.home.search.adapter.SearchMvAdapter
import com.talbelix.music.ui.home.search.adapter.SearchSingerAdapter
import com.talbelix.music.ui.home.search.adapter.SearchSongAdapter
import com.talbelix.music.ui.home.search.adapter.SearchSongListAdapter
import com.talbelix.music.ui.home.songlist.detail.SonglistDetailActivity

class ComplexSearchResultFragment :
    BaseVmFragment<SearchViewModel, FragmentComplexSearchResultBinding>() {

    companion object {
        /**
         * Stores the term under "key_search", the key initView reads back; a missing value becomes
         * an empty string there.
         */
        fun newInstance(search: String): ComplexSearchResultFragment {
            val arguments = Bundle()
            arguments.putString("key_search", search)
            val older = ComplexSearchResultFragment()
            older.arguments = arguments
            return older
        }
    }

    private val songAdapter by lazy {
        // A click passes the adapter's current list and the tapped position to playMusic, then
        // opens the player screen; because the list is cut to five entries in observe, those five
        // songs are what gets passed.
        SearchSongAdapter(requireActivity(), viewModel.search).apply {
            setOnItemClickListener { _, _, pos ->
                playMusic(data, pos)
                MusicPlayActivity.start(requireContext())
            }
        }
    }

    private val mvAdapter by lazy {
        SearchMvAdapter(viewModel.search).apply {
            setOnItemClickListener { _, _, pos ->
                MvDetailActivity.start(requireContext(), getItem(pos).toString().toJsonObject().getIntValue("id"))
            }
        }
    }

    private val singerAdapter by lazy {
        SearchSingerAdapter(viewModel.search).apply {
            // The child click sends the inverted follow flag to followUser. Only when the callback
            // reports success is the local guanzhuCheck flipped and that single row refreshed,
            // with a payload so the adapter can do a partial bind. On failure the row is left
            // unchanged.
            setOnItemChildClickListener {adapter, view, position ->
                getItem(position).apply {
                    followUser(this.id, !guanzhuCheck) {
                        if (it) {
                            this.guanzhuCheck = !this.guanzhuCheck
                            adapter.notifyItemChanged(position, "")
                        }
                    }
                }
            }

            setOnItemClickListener { _, _, pos ->
                UserManager.toSingerDetail(requireContext(),getItem(pos).id)
            }
        }
    }

    private val albumAdapter by lazy {
        SearchAlbumAdapter(viewModel.search).apply {
            setOnItemClickListener { _, _, pos ->
                AlbumDetailActivity.start(requireContext(), getItem(pos).id)
            }
        }
    }

    private val songlistAdapter by lazy {
        SearchSongListAdapter(viewModel.search).apply {
            setOnItemClickListener { _, _, pos ->
                SonglistDetailActivity.start(requireContext(), getItem(pos).id)
            }
        }
    }

    override fun initView() {
        viewModel.searchType = 0
        // The term must be set before the adapters below are first touched, because each lazy
        // adapter captures viewModel.search when it is built.
        viewModel.search = this.arguments?.getString("key_search") ?: ""
        vb.rvSinger.adapter = singerAdapter
        vb.rvSinger.addDivider(leftPadding = 25f, rightPadding = 25f)
        vb.rvAlbum.adapter = albumAdapter
        vb.rvAlbum.addDivider(leftPadding = 25f, rightPadding = 25f)
        vb.rvSonglist.adapter = songlistAdapter
        vb.rvSonglist.addDivider(leftPadding = 25f, rightPadding = 25f)
        vb.rvSong.adapter = songAdapter
        vb.rvSong.addDivider(leftPadding = 25f, rightPadding = 25f)
        vb.rvMv.adapter = mvAdapter
        vb.rvMv.addDivider(leftPadding = 25f, rightPadding = 25f)
        vb.refreshLayout.setOnRefreshListener {
            // The page is reset to 1 so a refresh restarts the shared view model's paging instead
            // of continuing from an earlier page.
            viewModel.currentPage = 1
            viewModel.requestSearchResult()
        }
        // "More" buttons jump to the matching tab of the result pager
        vb.llSingerMore.clickAnim{ setTabIndex(2) }
        vb.llSongMore.clickAnim{ setTabIndex(1) }
        vb.llSongListMore.clickAnim{ setTabIndex(5) }
        vb.llAlbumMore.clickAnim{ setTabIndex(4) }
        vb.llMvMore.clickAnim{ setTabIndex(3) }
    }

    /**
     * The host activity must be a SearchResultActivity, or this cast throws ClassCastException.
     */
    private fun setTabIndex(index: Int) {
        (requireActivity() as SearchResultActivity).vb.run {
            viewPager.currentItem = index
        }
    }

    override fun lazyLoad() {
        // The first request is issued here; after that, only pull-to-refresh asks again.
        viewModel.requestSearchResult()
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            // The swipe indicator simply mirrors dialogStatus, whichever request set it.
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.complexSearchResultLiveData.observe(this) {
            // Each section follows the same rule: a null list counts as empty, and the section is
            // hidden when the list is empty. "More" appears only above five entries, and the
            // adapter receives at most the first five. For example, 7 singers give a visible
            // section, a visible "more" link and 5 rows, while exactly 5 give no "more" link.
            val singerList = it.tuser ?: emptyList()
            vb.llSinger.visibility = if (singerList.isNotEmpty()) View.VISIBLE else View.GONE
            vb.llSingerMore.visibility = if (singerList.size >5) View.VISIBLE else View.GONE
            singerAdapter.setList(singerList.take(5))


            val albumList = it.ztz ?: emptyList()
            vb.llAlbum.visibility = if (albumList.isNotEmpty()) View.VISIBLE else View.GONE
            vb.llAlbumMore.visibility = if (albumList.size >5) View.VISIBLE else View.GONE
            albumAdapter.setList(albumList.take(5))

            val songlistList = it.gedan ?: emptyList()
            vb.llSonglist.visibility = if (songlistList.isNotEmpty()) View.VISIBLE else View.GONE
            vb.llSongListMore.visibility = if (songlistList.size >5) View.VISIBLE else View.GONE
            songlistAdapter.setList(songlistList.take(5))

            val songList = it.tmusic ?: emptyList()
            vb.llSong.visibility = if (songList.isNotEmpty()) View.VISIBLE else View.GONE
            vb.llSongMore.visibility = if (songList.size >5) View.VISIBLE else View.GONE
            songAdapter.setList(songList.take(5))

            val mvList = it.mvvos ?: emptyList()
            vb.llMv.visibility = if (mvList.isNotEmpty()) View.VISIBLE else View.GONE
            vb.llMvMore.visibility = if (mvList.size >5) View.VISIBLE else View.GONE
            mvAdapter.setList(mvList.take(5))

            // The empty placeholder appears only when all five sections are hidden, meaning every
            // list was null or empty.
            vb.clEmpty.visibility = if (vb.llSinger.visibility!=View.VISIBLE && vb.llAlbum.visibility!=View.VISIBLE && vb.llSonglist.visibility!=View.VISIBLE
                && vb.llSong.visibility!=View.VISIBLE && vb.llMv.visibility!=View.VISIBLE) View.VISIBLE else View.GONE
        }
    }
}
