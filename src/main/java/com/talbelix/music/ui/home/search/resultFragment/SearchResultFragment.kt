/*
 * Shows one category of search results (songs, singers, MVs, albums, song lists or users) in a
 * paged, refreshable list, picked by a type number passed in the fragment arguments. initView
 * copies the query and type into the shared SearchViewModel and attaches the adapter for that
 * type. lazyLoad and load-more both call requestSearchResult, which reads viewModel.currentPage.
 * Each result LiveData observer replaces the list on page 1 or appends otherwise, then advances
 * currentPage. stalePage lets an observer skip one page the view model already held when initData
 * ran.
 */
package com.talbelix.music.ui.home.search.resultFragment

import android.os.Bundle
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toJsonObject
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.FragmentSearchResultBinding
import com.talbelix.music.databinding.HeaderPlayAllBulkOperationsBinding
import com.talbelix.music.play.playMusic
import com.talbelix.music.play.playView.MusicPlayActivity
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.home.search.SearchViewModel
import com.talbelix.music.ui.home.search.adapter.SearchAlbumAdapter
import com.talbelix.music.ui.home.search.adapter.SearchMvAdapter
import com.talbelix.music.ui.home.search.adapter.SearchSingerAdapter
import com.talbelix.music.ui.home.search.adapter.SearchSongAdapter
import com.talbelix.music.ui.home.search.adapter.SearchSongListAdapter
import com.talbelix.music.ui.home.search.adapter.SearchUserAdapter
import com.talbelix.music.ui.home.songlist.detail.SonglistDetailActivity

/**
 * 搜索结果页面
 */
class SearchResultFragment :
    BaseVmFragment<SearchViewModel, FragmentSearchResultBinding>() {

    companion object {
        /**
         * The "key_search" and "key_type" keys must match the ones initView reads, and type uses
         * the 1 to 6 numbering of the adapter getter below.
         */
        fun newInstance(search: String, type: Int): SearchResultFragment {
            val instance = SearchResultFragment()
            val bundle = Bundle()
            bundle.putString("key_search", search)
            bundle.putInt("key_type", type)
            instance.arguments = bundle
            return instance
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Tapping a row hands the whole loaded list to playMusic with that row's index, then opens the
     * player screen. Load-more asks for the page held in viewModel.currentPage, which the song
     * observer has already advanced.
     */
    private val songAdapter by lazy {
        SearchSongAdapter(requireActivity(), viewModel.search).apply {
            setOnItemClickListener { _, _, position ->
                playMusic(data, position)
                MusicPlayActivity.start(requireContext())
            }
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSearchResult() }
        }
    }


    /**
     * Inflated against the RecyclerView but not attached to it, so addHeaderView can add it later.
     * It is built the first time a non-empty song page arrives.
     */
    private val headerViewRoot by lazy {
        HeaderPlayAllBulkOperationsBinding.inflate(
            layoutInflater,
            vb.recyclerView,
            false
        ).apply {
            tvLeft.visibility = View.GONE
            tvCount.visibility = View.GONE
            tvRight.visibility = View.GONE
            // "Play all" starts from index 0 of the song rows loaded so far, and bulk operations
            // receive that same list.
            llPlayAll.clickAnim {
                playMusic(songAdapter.data, 0)
            }
            tvBulk.clickAnim {
                SongBulkOperationActivity.start(requireContext(), songAdapter.data)
            }
        }
    }


    private val singerAdapter by lazy {
        SearchSingerAdapter(viewModel.search).apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSearchResult() }
            // The request asks for the opposite of the current guanzhuCheck. The local flag is
            // flipped and the row redrawn only when the callback reports success. For example,
            // false sends a follow request and becomes true on success.
            setOnItemChildClickListener { adapter, _, position ->
                val data = getItem(position)
                followUser(data.id, !data.guanzhuCheck) {
                    if (it) {
                        data.guanzhuCheck = !data.guanzhuCheck
                        adapter.notifyItemChanged(position, "")
                    }
                }
            }
            setOnItemClickListener { _, _, position ->
                UserManager.toSingerDetail(requireContext(), getItem(position).id)
            }
        }
    }
    private val mvAdapter by lazy {
        SearchMvAdapter(viewModel.search).apply {
            setOnItemClickListener { _, _, position ->
                MvDetailActivity.start(requireContext(), getItem(position).toString().toJsonObject().getIntValue("id"))
            }
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSearchResult() }
        }
    }
    private val albumAdapter by lazy {
        SearchAlbumAdapter(viewModel.search).apply {
            setOnItemClickListener { _, _, position ->
                AlbumDetailActivity.start(requireContext(), getItem(position).id)
            }
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSearchResult() }
        }
    }
    private val songlistAdapter by lazy {
        SearchSongListAdapter(viewModel.search).apply {
            setOnItemClickListener { _, _, position ->
                SonglistDetailActivity.start(requireContext(), getItem(position).id)
            }
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSearchResult() }
        }
    }
    private val userAdapter by lazy {
        SearchUserAdapter(viewModel.search).apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSearchResult() }
            // Opens user detail with both the id and the ntype of the row.
            setOnItemClickListener { _, _, position ->
                //打开用户详情
                UserManager.toUserDetail(
                    requireActivity(), getItem(position).id, getItem(position).ntype
                )
            }
            // Uses the same follow toggle as the singer list: the flag changes only after a
            // successful request.
            setOnItemChildClickListener { adapter, _, position ->
                //关注取消关注用户
                val data = getItem(position)
                followUser(data.id, !data.guanzhuCheck) {
                    if (it) {
                        data.guanzhuCheck = !data.guanzhuCheck
                        adapter.notifyItemChanged(position, "")
                    }
                }
            }
        }
    }

    // 1 歌曲, 2 歌手, 3 MV, 4 专辑, 5 歌单, 6 用户
    private val adapter: BaseQuickAdapter<*, *>?
        get() = when (viewModel.searchType) {
            1 -> songAdapter
            2 -> singerAdapter
            3 -> mvAdapter
            4 -> albumAdapter
            5 -> songlistAdapter
            6 -> userAdapter
            else -> null
        }

    override fun initData() {
        // Holds the first non-null list, or null when the view model holds no results yet.
        stalePage = viewModel.run {
            // Only the list of this fragment's searchType is ever set.
            searchSongResultLiveData.value ?: searchSingerResultLiveData.value ?: searchMvResultLiveData.value
                ?: searchAlbumResultLiveData.value ?: searchSonglistResultLiveData.value
                ?: searchUserResultLiveData.value
        }
        // Resets paging so the first response replaces the list rather than appending to it.
        viewModel.currentPage = 1
    }

    override fun initView() {
        // Without arguments, nothing is configured: no adapter, no divider, no refresh listener.
        arguments?.let {
            viewModel.searchType = it.getInt("key_type")
            vb.recyclerView.addDivider(25f, 25f)
            // search must be set before the next line, because the adapter getter builds a lazy
            // adapter from viewModel.search at that moment.
            viewModel.search = arguments?.getString("key_search").orEmpty()
            adapter?.let { adapter -> vb.recyclerView.adapter = adapter }
            // Pull-to-refresh resets to page 1, so the response goes through setList and the old
            // rows are replaced.
            vb.refreshLayout.setOnRefreshListener {
                viewModel.currentPage = 1
                viewModel.requestSearchResult()
            }
        }
    }

    override fun lazyLoad() {
        // Requests whatever page currentPage holds, normally 1 after initData.
        viewModel.requestSearchResult()
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.searchSongResultLiveData.observe(this) {
            // Compared by reference, so only the held object is dropped, and only once. stalePage
            // is cleared after it, so new pages are always handled.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // Page 1 replaces the rows and installs the empty view. The header is removed first so
            // refreshes never stack copies. It is re-added only when rows exist, so it never sits
            // above the empty view.
            if (viewModel.currentPage == 1) {
                songAdapter.setList(it)
                songAdapter.setEmptyView(R.layout.layout_no_data)
                songAdapter.removeAllHeaderView()
                if (it.isNotEmpty()){
                    songAdapter.addHeaderView(headerViewRoot.root)
                }
            } else {
                songAdapter.addData(it)
            }
            // Advances after every delivered page. For example, page 1 shown makes currentPage 2,
            // so the next load-more requests page 2.
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page ends paging, and true hides the load-more footer. Any non-empty
                // page re-enables loading.
                songAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                songAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.dialogStatus.observe(this) { vb.refreshLayout.isRefreshing = it }
        // Failure is reported only to the adapter of the current searchType, so its footer offers
        // a retry.
        viewModel.errorLiveData.observe(this) {
            adapter?.loadMoreModule?.loadMoreFail()
        }
        // Same paging flow as songs, but with no header.
        viewModel.searchSingerResultLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                singerAdapter.setList(it)
                singerAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                singerAdapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                singerAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                singerAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Same paging flow, applied to MV rows.
        viewModel.searchMvResultLiveData.observe(this) {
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
        // Same paging flow, applied to album rows.
        viewModel.searchAlbumResultLiveData.observe(this) {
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
        // Same paging flow, applied to song-list rows.
        viewModel.searchSonglistResultLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                songlistAdapter.setList(it)
                songlistAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                songlistAdapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                songlistAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                songlistAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        // Same paging flow, applied to user rows. An empty page here also ends load-more for the
        // user list.
        viewModel.searchUserResultLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                userAdapter.setList(it)
                userAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                userAdapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                userAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                userAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
