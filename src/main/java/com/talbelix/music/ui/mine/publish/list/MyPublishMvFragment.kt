/*
 * Shows a paged MV list from MyPublishViewModel. Page 1 replaces the adapter data, and later pages
 * are appended. requestMvs serves the first load, refresh and load-more, and the observer moves
 * currentPage forward after each page.
 */
package com.talbelix.music.ui.mine.publish.list

import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentMyPublishMvBinding
import com.talbelix.music.view.common.adapter.MVAdapter

class MyPublishMvFragment : BaseVmFragment<MyPublishViewModel, FragmentMyPublishMvBinding>() {

    companion object {
        fun newInstance() = MyPublishMvFragment()
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * The load-more request relies on currentPage having already been advanced by the observer.
     */
    private val mvAdapter by lazy {
        MVAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestMvs()
            }
            loadMoreModule.preLoadNumber = 5
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = mvAdapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestMvs()
        }
    }

    override fun initData() {
        // This is taken before requesting, so an old list left in the LiveData is not shown again
        // as if it were the new page 1.
        stalePage = viewModel.mvListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestMvs()
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.mvListLiveData.observe(this) {
            // This clears after the first match, so later deliveries are never compared against
            // it.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // The empty view is set only with a first page, so it shows when page 1 has no items.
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
    }
}
