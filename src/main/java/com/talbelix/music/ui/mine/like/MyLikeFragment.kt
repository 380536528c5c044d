/*
 * Shows one paged list of liked items (songs, albums, song lists, MVs or circles), picked by an
 * integer type that comes in the arguments and is copied into the view model. Each kind has its
 * own adapter whose load-more hook calls viewModel.requestData. The view model's currentPage is
 * shared: refresh and like events set it to 1, and each observer replaces the list on page 1,
 * appends on later pages, then increments it. EventBus like events either reload from page 1 or
 * remove the unliked item locally. The adapter and layoutManager getters branch on viewModel.type,
 * so initView sets that type before reading them.
 */
package com.talbelix.music.ui.mine.like

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.R
import com.talbelix.music.base.event.LikeEvent
import com.talbelix.music.databinding.FragmentMyLikeBinding
import com.talbelix.music.databinding.HeaderPlayAllBulkOperationsBinding
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.view.common.adapter.AlbumAdapter
import com.talbelix.music.view.common.adapter.CircleAdapter
import com.talbelix.music.view.common.adapter.MVAdapter
import com.talbelix.music.view.common.adapter.SongAdapter
import com.talbelix.music.view.common.adapter.SongListAdapter
import org.greenrobot.eventbus.Subscribe

class MyLikeFragment : BaseVmFragment<MyLikeViewModel, FragmentMyLikeBinding>() {
    companion object {
        /**
         * The type is stored under "key_type", which initView reads back; a missing key gives 0,
         * and both getters throw for any value outside 1 to 5.
         */
        fun newInstance(type: Int) = MyLikeFragment().apply {
            arguments = bundleOf("key_type" to type)
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Built on first use; load-more asks for the next page, whose number the songs observer has
     * already advanced.
     */
    private val songAdapter: SongAdapter by lazy {
        SongAdapter().apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestData() }
        }
    }

    private val albumAdapter: AlbumAdapter by lazy {
        AlbumAdapter().apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestData() }
        }
    }

    private val songListAdapter: SongListAdapter by lazy {
        SongListAdapter().apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestData() }
        }
    }

    private val mvAdapter: MVAdapter by lazy {
        MVAdapter().apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestData() }
        }
    }

    /**
     * A tap passes the adapter's whole current list and the tapped position, so the detail pager
     * opens on that same item within the loaded circles.
     */
    private val circleAdapter: CircleAdapter by lazy {
        CircleAdapter().apply {
            setOnItemClickListener { _, _, position ->
                CircleDetailPagerActivity.start(
                    requireContext(), data, position
                )
            }
            loadMoreModule.setOnLoadMoreListener { viewModel.requestData() }
        }
    }

    /**
     * Inflated once, on its first read in the songs observer, without attaching it to the
     * RecyclerView; setHeaderView attaches it later.
     */
    private val headerViewRoot by lazy {
        HeaderPlayAllBulkOperationsBinding.inflate(
            layoutInflater,
            vb.recyclerView,
            false
        ).apply {
            // Read only at inflation. The header is first touched after setList on page 1, so this
            // holds that page's size, for example 20 for a 20-item first page.
            tvCount.text = songAdapter.data.size.toString()
            // The click handlers read songAdapter.data at click time, so they use every song
            // loaded so far, with playback starting at index 0.
            llPlayAll.clickAnim { playMusic(songAdapter.data, 0) }
            tvBulk.clickAnim { SongBulkOperationActivity.start(requireContext(), songAdapter.data) }
        }
    }

    // type: 1 song, 2 album, 3 song list, 4 mv, 5 circle
    private val adapter: BaseQuickAdapter<*, BaseViewHolder>
        get() = when (viewModel.type) {
            1 -> {
                songAdapter
            }
            2 -> {
                albumAdapter
            }
            3 -> {
                songListAdapter
            }
            4 -> {
                mvAdapter
            }
            5 -> {
                circleAdapter
            }
            else -> {
                throw IllegalArgumentException("错误的参数类型")
            }
        }

    /**
     * Songs use a single column, albums, song lists and circles use 3-column grids, and MVs use 2
     * columns. Each read builds a new manager.
     */
    private val layoutManager: RecyclerView.LayoutManager
        get() = when (viewModel.type) {
            1 -> {
                LinearLayoutManager(requireContext())
            }
            2, 3 -> {
                GridLayoutManager(requireContext(), 3)
            }
            4 -> {
                GridLayoutManager(requireContext(), 2)
            }
            5 -> {
                GridLayoutManager(requireContext(), 3)
            }
            else -> {
                throw IllegalArgumentException("错误的参数类型")
            }
        }

    override fun initView() {
        // Must come first: the two getters below switch on viewModel.type, and an unknown type
        // throws here instead of later.
        viewModel.type = arguments?.getInt("key_type", 0) ?: 0
        vb.recyclerView.apply {
            layoutManager = this@MyLikeFragment.layoutManager
            adapter = this@MyLikeFragment.adapter
        }
        // Resetting to page 1 makes the next observer call replace the list instead of appending
        // to it.
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestData()
        }
    }

    override fun initData() {
        // The elvis chain keeps the first non-null list, which is the held page of this fragment's
        // own type.
        stalePage = viewModel.run {
            // Only the list of this fragment's type is ever set.
            songsLiveData.value ?: albumsLiveData.value ?: songlistLiveData.value ?: mvsLiveData.value
                ?: circlesLiveData.value
        }
        // Starts paging from 1 so the first result after lazyLoad replaces whatever the adapter
        // holds.
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        // First request. Its result reaches whichever of the LiveData observers below matches the
        // type.
        viewModel.requestData()
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            // Mirrors dialogStatus onto the swipe-refresh indicator.
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.songsLiveData.observe(this) {
            // An identity check, not equality: only the exact list object captured in initData is
            // skipped, and only once, since it is then cleared. A later page with equal content
            // still goes through.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // Trace: with currentPage 1 the list is replaced and the counter becomes 2; the next
            // load-more result is appended and the counter becomes 3.
            if (viewModel.currentPage == 1) {
                songAdapter.setList(it)
                // Set after setList, so an empty first page shows layout_no_data.
                songAdapter.setEmptyView(R.layout.layout_no_data)
                // Only the songs list gets the play-all and bulk header.
                songAdapter.setHeaderView(headerViewRoot.root)
            } else {
                songAdapter.addData(it)
            }
            // The counter advances even for an empty page; the empty check below then ends
            // load-more.
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page ends load-more for good; a non-empty one only finishes this load,
                // so scrolling can ask for more.
                songAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                songAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Same paging rules as songs, without a header; the song-list, MV and circle observers
        // below repeat this shape with their own adapters.
        viewModel.albumsLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                albumAdapter.setList(it)
                albumAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                albumAdapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                albumAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                albumAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.songlistLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                songListAdapter.setList(it)
                songListAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                songListAdapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                songListAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                songListAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.mvsLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                mvAdapter.setList(it)
                mvAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                mvAdapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                mvAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                mvAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Circle items are later opened by position from circleAdapter.data, which this observer
        // fills.
        viewModel.circlesLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                circleAdapter.setList(it)
                circleAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                circleAdapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                circleAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                circleAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    @Subscribe
    fun onSongLike(likeEvent: LikeEvent.SongLikeEvent) {
        // A like reloads the list from the first page. An unlike drops the item locally by
        // id, without a reload.
        if (likeEvent.like) {
            viewModel.currentPage = 1
            viewModel.requestData()
        } else {
            // indexOfFirst returns -1 when the song is not loaded, for example on a page not yet
            // fetched, so nothing is removed. Only the first match is removed.
            val index = songAdapter.data.indexOfFirst {
                it.id == likeEvent.songId
            }
            if (index >= 0) {
                songAdapter.removeAt(index)
            }
        }
    }

    /**
     * Same rule as songs: a like reloads from page 1, and an unlike removes the matching album if
     * it is loaded.
     */
    @Subscribe
    fun onAlbumLike(likeEvent: LikeEvent.AlbumLikeEvent) {
        if (likeEvent.like) {
            // Setting page 1 first makes the reloaded result replace the list instead of appending
            // to it.
            viewModel.currentPage = 1
            viewModel.requestData()
        } else {
            val index = albumAdapter.data.indexOfFirst {
                it.id == likeEvent.albumId
            }
            if (index >= 0) {
                albumAdapter.removeAt(index)
            }
        }
    }

    /**
     * Like reloads from page 1; unlike removes the first song list whose id matches, if any.
     */
    @Subscribe
    fun onSongListLike(likeEvent: LikeEvent.SongListLikeEvent) {
        if (likeEvent.like) {
            viewModel.currentPage = 1
            viewModel.requestData()
        } else {
            val index = songListAdapter.data.indexOfFirst {
                it.id == likeEvent.songListId
            }
            if (index >= 0) {
                songListAdapter.removeAt(index)
            }
        }
    }

    /**
     * Like reloads from page 1; unlike removes the first MV whose id matches, if any.
     */
    @Subscribe
    fun onMvLike(likeEvent: LikeEvent.MvLikeEvent) {
        if (likeEvent.like) {
            viewModel.currentPage = 1
            viewModel.requestData()
        } else {
            val index = mvAdapter.data.indexOfFirst {
                it.id == likeEvent.mvId
            }
            if (index >= 0) {
                mvAdapter.removeAt(index)
            }
        }
    }

    /**
     * Like reloads from page 1; unlike removes the first circle whose id matches, if any.
     */
    @Subscribe
    fun onCircleLike(likeEvent: LikeEvent.CircleLikeEvent) {
        if (likeEvent.like) {
            viewModel.currentPage = 1
            viewModel.requestData()
        } else {
            val index = circleAdapter.data.indexOfFirst {
                it.id == likeEvent.circleId
            }
            if (index >= 0) {
                circleAdapter.removeAt(index)
            }
        }
    }

    override fun registerEventBus(): Boolean {
        return true
    }
}
