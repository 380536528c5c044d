/*
 * Shows the circles the user has published as a paged list with pull-to-refresh and load-more,
 * driven by MineCircleViewModel and its shared currentPage counter. A refresh resets currentPage
 * to 1 and requests a page, load-more requests the current page, and on resume a request is made
 * only while the live data is still empty. Results replace the list on page 1 and are appended
 * otherwise, and each result then increments the counter. Errors stop the spinner, and the counter
 * decides whether load-more is marked failed.
 */
package com.talbelix.music.ui.toCircle.mine.publish

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.music.R
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.databinding.FragmentMineCirclePublishBinding
import com.talbelix.music.databinding.ItemMineCircleBinding
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.ui.toCircle.mine.MineCircleViewModel

class MineCirclePublishFragment : BaseVmFragment<MineCircleViewModel, FragmentMineCirclePublishBinding>() {

    companion object {
        fun newInstance(): MineCirclePublishFragment = MineCirclePublishFragment()
    }

    /**
     * Lazily built when initView attaches it, binding cover, like count and comment count per row.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<YjCircle, BaseDataBindingHolder<ItemMineCircleBinding>>(R.layout.item_mine_circle),
            LoadMoreModule {

            override fun convert(holder: BaseDataBindingHolder<ItemMineCircleBinding>, item: YjCircle) {
                holder.dataBinding?.apply {
                    ivCover.loadImage(context = context, url = item.cover)
                    tvLikeCount.text = item.dianzan.toString()
                    tvCommentCount.text = item.commentCount.toString()
                }
            }
        }.apply {
            loadMoreModule.apply {
                setOnLoadMoreListener {
                    viewModel.requestMyPublishCircles()
                }
            }
            // The detail pager gets the full loaded list plus the tapped position.
            setOnItemClickListener { _, _, position ->
                CircleDetailPagerActivity.start(requireContext(), data, position)
            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            // With the counter at 1, the next result replaces the list rather than extending it.
            viewModel.currentPage = 1
            viewModel.requestMyPublishCircles()
        }
    }

    override fun initData() {
        // Load only while nothing has been loaded yet
        repeatOnResume {
            // A set value means some page already arrived, so repeated resumes skip the request.
            if (viewModel.myPublishCirclesLiveData.value == null) {
                viewModel.requestMyPublishCircles()
            }
        }
    }

    override fun observe() {
        super.observe()
        viewModel.run {
            errorLiveData.observe(this@MineCirclePublishFragment) {
                vb.refreshLayout.isRefreshing = false
                // The counter is past 1 only after some page has been received. Example: after the
                // first page it is 2, so a failing load-more of page 2 is marked failed. A refresh
                // sets it back to 1, so a refresh error only stops the spinner.
                if (currentPage > 1) {
                    adapter.loadMoreModule.loadMoreFail()
                }
            }
            myPublishCirclesLiveData.observe(this@MineCirclePublishFragment) {
                vb.refreshLayout.isRefreshing = false
                // Example: a refresh result arrives with currentPage 1, replaces the list and
                // moves the counter to 2, so the next result is appended.
                if (currentPage == 1) {
                    adapter.setList(it)
                    adapter.setEmptyView(R.layout.layout_no_data)
                } else {
                    adapter.addData(it)
                }
                currentPage++
                if (it.isEmpty()) {
                    // Reaching an empty page ends paging until the next refresh.
                    adapter.loadMoreModule.loadMoreEnd(true)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        }
    }

}
