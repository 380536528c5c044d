/*
 * Lists one kind of history item, chosen by the type argument that newInstance stores. Songs use
 * one column, albums and song lists a three-column grid, and MVs a two-column grid. initView
 * copies the type into the view model and only then reads the layout manager and adapter, both
 * chosen from it. Pull-to-refresh and the lazy first load both call loadData. Each of the four
 * live data streams fills its own adapter.
 */
package com.talbelix.music.ui.mine.history

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentMyLikeBinding
import com.talbelix.music.view.common.adapter.AlbumAdapter
import com.talbelix.music.view.common.adapter.MVAdapter
import com.talbelix.music.view.common.adapter.SongAdapter
import com.talbelix.music.view.common.adapter.SongListAdapter

/**
 * 播放历史：type 1 歌曲，2 专辑，3 歌单，4 MV，从本地数据库读取
 */
class MyHistoryFragment : BaseVmFragment<MyHistoryViewModel, FragmentMyLikeBinding>() {
    companion object {
        fun newInstance(type: Int) = MyHistoryFragment().apply {
            arguments = bundleOf("key_type" to type)
        }
    }

    /**
     * Built on first use, so creating the fragment does not build all four adapters.
     */
    private val songAdapter by lazy { SongAdapter() }
    private val albumAdapter by lazy { AlbumAdapter() }
    private val songListAdapter by lazy { SongListAdapter() }
    private val mvAdapter by lazy { MVAdapter() }

    /**
     * A getter evaluated on each read; any type outside 1 to 4, including the 0 used when the
     * argument is missing, throws.
     */
    private val adapter: BaseQuickAdapter<*, BaseViewHolder>
        get() = when (viewModel.type) {
            1 -> songAdapter
            2 -> albumAdapter
            3 -> songListAdapter
            4 -> mvAdapter
            else -> throw IllegalArgumentException("错误的参数类型")
        }

    /**
     * Builds a new layout manager on every read, so initView reads it once and assigns the result.
     */
    private val layoutManager: RecyclerView.LayoutManager
        get() = when (viewModel.type) {
            1 -> LinearLayoutManager(requireContext())
            2, 3 -> GridLayoutManager(requireContext(), 3)
            4 -> GridLayoutManager(requireContext(), 2)
            else -> throw IllegalArgumentException("错误的参数类型")
        }

    override fun initView() {
        // Must come before the two getters below, since both branch on viewModel.type.
        viewModel.type = arguments?.getInt("key_type", 0) ?: 0
        vb.recyclerView.layoutManager = layoutManager
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener { viewModel.loadData() }
    }

    override fun lazyLoad() {
        viewModel.loadData()
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            // The refresh spinner follows dialogStatus, so it also shows during the lazy first
            // load.
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.songsLiveData.observe(this) {
            songAdapter.setList(it)
            // The empty view is set after the list, so an empty result shows the no-data layout.
            songAdapter.setEmptyView(R.layout.layout_no_data)
        }
        viewModel.albumsLiveData.observe(this) {
            albumAdapter.setList(it)
            albumAdapter.setEmptyView(R.layout.layout_no_data)
        }
        viewModel.songlistLiveData.observe(this) {
            songListAdapter.setList(it)
            songListAdapter.setEmptyView(R.layout.layout_no_data)
        }
        viewModel.mvsLiveData.observe(this) {
            mvAdapter.setList(it)
            mvAdapter.setEmptyView(R.layout.layout_no_data)
        }
    }
}
