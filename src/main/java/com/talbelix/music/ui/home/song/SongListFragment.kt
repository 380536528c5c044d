/*
 * Shows one song category as a paged list, taking the type id from arguments and each page from
 * the view model's songListLiveData. Page 1 replaces the list and adds a header with the total
 * count and play-all and bulk-operation actions; later pages are appended. currentPage is advanced
 * here after every result, so the next load-more request asks for the following page. Non-empty
 * bulk-operation results are passed up to the host activity.
 */
package com.talbelix.music.ui.home.song

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.FragmentSongListBinding
import com.talbelix.music.databinding.HeaderPlayAllBulkOperationsBinding
import com.talbelix.music.net.result.PageResult
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity
import com.talbelix.music.view.common.adapter.SongAdapter

class SongListFragment : BaseVmFragment<SongListViewModel, FragmentSongListBinding>() {

    companion object {
        fun newInstance(type: Int): SongListFragment = SongListFragment().apply {
            arguments = bundleOf(Pair("key_type", type))
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val bulkOperationLauncher = registerForActivityResult(SongBulkOperationActivity.SongBulkOperationLauncher()) {
        // The cast requires the host to be a SongListActivity.
        if (!it.isNullOrEmpty()) (activity as SongListActivity).onSelectSongIds(it)
    }

    val adapter by lazy {
        SongAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestSongs()
            }
            loadMoreModule.preLoadNumber = 10
        }
    }

    private val headerViewRoot by lazy {
        val binding =
            HeaderPlayAllBulkOperationsBinding.inflate(layoutInflater, vb.recyclerView, false)
        binding.llPlayAll.clickAnim{
            // Both actions use at most the first 100 loaded songs, even when more pages have been
            // appended.
            playMusic(adapter.data.take(100), 0)
        }
        binding.tvBulk.clickAnim {
            bulkOperationLauncher.launch(adapter.data.take(100))
        }
        binding
    }

    override fun initView() {
        vb.recyclerView.addDivider(15f, 15f)
        vb.recyclerView.adapter = adapter
    }

    override fun initData() {
        viewModel.typeId = arguments?.getInt("key_type", 0) ?: 0
        // LiveData hands its current value to a new observer, so the object held here is the one
        // the observer skips.
        stalePage = viewModel.songListLiveData.value
        viewModel.apply {
            // Resetting to 1 makes the first result replace the list and show the header, rather
            // than append.
            currentPage = 1
            requestSongs()
        }
    }

    override fun observe() {
        super.observe()
        viewModel.songListLiveData.observe(this) {
            // Identity comparison skips only that exact object, and only once, because stalePage
            // is cleared afterwards.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            onSongListResult(it)
        }
    }

    private fun onSongListResult(it: PageResult<YjSong>) {
        if (viewModel.currentPage == 1) {
            adapter.setList(it.data)
            headerViewRoot.tvCount.text = it.total.toString()
            adapter.setHeaderView(headerViewRoot.root)
            adapter.setEmptyView(R.layout.layout_no_data)
        } else {
            adapter.addData(it.data)
        }
        // For example, after page 1 is shown currentPage becomes 2, so the next load more asks for
        // page 2.
        ++viewModel.currentPage

        // An empty page ends loading more; any other page re-enables it for the next scroll.
        if (it.data.isEmpty()) {
            adapter.loadMoreModule.loadMoreEnd(true)
        } else {
            adapter.loadMoreModule.loadMoreComplete()
        }
    }
}
