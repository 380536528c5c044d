/*
 * Lists a singer's MVs page by page with pull-to-refresh and load-more. initData takes the singer
 * id from the arguments, resets currentPage to 1 and requests the first page. The observer turns
 * each response into a replace or an append and then bumps currentPage. It ignores the stale value
 * that was present before the request.
 */
package com.talbelix.music.ui.home.singer.detail.tab

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentSingerDetailTabMvBinding
import com.talbelix.music.ui.home.singer.detail.SingerDetailViewModel
import com.talbelix.music.view.common.adapter.MVAdapter

class SingerDetailTabMvFragment :
    BaseVmFragment<SingerDetailViewModel, FragmentSingerDetailTabMvBinding>() {

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Lazy so the adapter exists before the RecyclerView uses it. Load-more triggers
     * requestSingerMvs.
     */
    private val mvAdapter by lazy {
        val mvAdapter = MVAdapter()
        mvAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.requestSingerMvs() }

        mvAdapter
    }

    override fun initView() {
        vb.recyclerView.adapter = mvAdapter
        // Pull-to-refresh restarts at page 1, so the next response replaces the list instead of
        // extending it.
        vb.refreshLayout.setOnRefreshListener {
            viewModel.run {
                currentPage = 1
                requestSingerMvs()
            }
        }
    }

    override fun initData() {
        viewModel.run {
            arguments?.let {
                singerId = it.getInt("key_singer_id")
                // Without this snapshot, the value already held in mvListLiveData would be treated
                // as this singer's first page when observation begins.
                stalePage = mvListLiveData.value
                currentPage = 1
                requestSingerMvs()
            }
        }
    }

    override fun observe() {
        viewModel.run {
            dialogStatus.observe(this@SingerDetailTabMvFragment) {
                vb.refreshLayout.isRefreshing = it
            }
            mvListLiveData.observe(this@SingerDetailTabMvFragment) {
                if (stalePage != null && it === stalePage) {
                    stalePage = null
                    return@observe
                }
                val mvList = it.data
                // Example: the first response arrives with currentPage 1, so setList runs and the
                // counter becomes 2. The following load-more response is then passed to addData.
                if (currentPage == 1) {
                    mvAdapter.setList(mvList)
                    mvAdapter.setEmptyView(R.layout.layout_no_data)
                } else {
                    mvAdapter.addData(mvList)
                }
                currentPage++
                if (mvList.isEmpty()) {
                    mvAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    mvAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    companion object {
        fun newInstance(singerId: Int): SingerDetailTabMvFragment {
            return SingerDetailTabMvFragment().apply {
                arguments = bundleOf("key_singer_id" to singerId)
            }
        }
    }
}
