/*
 * Shows a singer's circle posts as a paged list that supports pull-to-refresh, load-more and
 * opening a post. The singer id travels in the arguments from newInstance to the view model in
 * initData, followed by a first-page request. Each response replaces the list while the view
 * model's currentPage is 1 and is appended otherwise. After each response the counter is advanced.
 * Tapping a row opens the pager activity over every row loaded so far.
 */
package com.talbelix.music.ui.home.singer.detail.tab

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentSingerDetailTabCircleBinding
import com.talbelix.music.ui.home.singer.detail.SingerDetailViewModel
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.view.common.adapter.CircleAdapter

class SingerDetailTabCircleFragment :
    BaseVmFragment<SingerDetailViewModel, FragmentSingerDetailTabCircleBinding>() {

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Created lazily on first access. Load-more requests another page and leaves currentPage as
     * the observer last set it.
     */
    private val circleAdapter by lazy {
        val circleAdapter = CircleAdapter()
        circleAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.requestSingerCircles() }
        // Passes the full loaded list and the tapped index, so the detail pager can page through
        // every circle already fetched and start at the tapped one.
        circleAdapter.setOnItemClickListener { adapter, view, position ->
            CircleDetailPagerActivity.start(
                requireContext(),
                circleAdapter.data,
                position
            )
        }

        circleAdapter
    }

    override fun initView() {
        vb.recyclerView.adapter = circleAdapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.run {
                currentPage = 1
                requestSingerCircles()
            }
        }
    }

    override fun initData() {
        viewModel.run {
            arguments?.let {
                singerId = it.getInt("key_singer_id")
                // Remembered so that the previous singer's page, which LiveData hands to the
                // observer when it registers, is skipped. The response to the request below is
                // shown instead.
                stalePage = circleListLiveData.value
                currentPage = 1
                requestSingerCircles()
            }
        }
    }

    override fun observe() {
        viewModel.run {
            dialogStatus.observe(this@SingerDetailTabCircleFragment) {
                vb.refreshLayout.isRefreshing = it
            }
            circleListLiveData.observe(this@SingerDetailTabCircleFragment) {
                // Matched by reference, so a new response with equal contents is still shown. The
                // marker is cleared after one skip.
                if (stalePage != null && it === stalePage) {
                    stalePage = null
                    return@observe
                }
                // Unlike the album and MV tabs, circle pages carry their items in rows.
                val circles = it.rows
                if (currentPage == 1) {
                    circleAdapter.setList(circles)
                    circleAdapter.setEmptyView(R.layout.layout_no_data)
                } else {
                    circleAdapter.addData(circles)
                }
                // Example: refresh sets the counter to 1, the response replaces the list, and the
                // counter becomes 2. A later load-more result then goes through addData.
                currentPage++
                if (circles.isEmpty()) {
                    circleAdapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    circleAdapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

    companion object {
        fun newInstance(singerId: Int): SingerDetailTabCircleFragment {
            return SingerDetailTabCircleFragment().apply {
                arguments = bundleOf("key_singer_id" to singerId)
            }
        }
    }
}
