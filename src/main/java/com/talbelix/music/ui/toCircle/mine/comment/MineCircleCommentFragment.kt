/*
 * Shows the current user's circle comments in a paged, pull-to-refresh list backed by
 * MineCircleViewModel. The view model's currentPage drives paging. A refresh resets it to 1, and
 * the list observer uses it to choose between replacing and appending data before advancing it.
 * Load-more just calls requestMyComments again. Tapping a row fetches the full circle post and
 * opens the detail pager with it.
 */
package com.talbelix.music.ui.toCircle.mine.comment

import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.format
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.base.ext.toast
import com.talbelix.base.util.EventBusUtil
import com.talbelix.music.R
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.databinding.FragmentMineCircleCommentBinding
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.ui.toCircle.mine.MineCircleViewModel
import kotlinx.coroutines.launch

class MineCircleCommentFragment :
    BaseVmFragment<MineCircleViewModel, FragmentMineCircleCommentBinding>() {

    companion object {
        fun newInstance() = MineCircleCommentFragment()
    }

    /**
     * Created on first use in initView. The load-more listener passes a reference to
     * requestMyComments, which runs with whatever currentPage the observer last set.
     */
    private val adapter by lazy {
        CircleCommentAdapter(this).apply {
            this.loadMoreModule.setOnLoadMoreListener(viewModel::requestMyComments)
            setOnItemClickListener { _, _, position ->
                val data = getItem(position)
                // A row whose circle content or id is null shows a not-exists toast instead of
                // opening anything.
                data.tuquanContent?.id?.let { id ->
                    lifecycleScope.launch {
                        showLoading()
                        runCatching {
                            CircleRepo.getCircleDetail(id)
                        }.onSuccess {
                            dismissLoading()
                            EventBusUtil.sendStickyEvent(4, it.id)
                            CircleDetailPagerActivity.start(requireContext(), listOf(it), 0)
                        }.exceptionOrNull()?.let {
                            toast(it.format())
                            dismissLoading()
                        }
                    }
                } ?: toast("兔圈不存在")

            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addDivider(15f, 15f)
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestMyComments()
        }
    }

    override fun initData() {
        repeatOnResume {
            // The null check means a load starts only while no result has been posted yet, so
            // later invocations do not reload the list.
            if (viewModel.myCircleCommentsLiveData.value == null) {
                viewModel.requestMyComments()
            }
        }


    }

    override fun observe() {
        super.observe()

        viewModel.errorLiveData.observe(this) {
            vb.refreshLayout.isRefreshing = false
            // Any error ends both refresh and load-more, and currentPage is not advanced here.
            adapter.loadMoreModule.loadMoreFail()
        }

        viewModel.myCircleCommentsLiveData.observe(this) {
            vb.refreshLayout.isRefreshing = false
            if (viewModel.currentPage == 1)
                adapter.run {
                    setList(it)
                    setEmptyView(R.layout.layout_no_data)
                }
            else adapter.addData(it)

            // For example, after page 1 arrives currentPage becomes 2, so the next request made
            // through the view model sees 2.
            viewModel.currentPage++
            if (it.isEmpty())
                // An empty page ends paging; passing true hides the load-more footer instead of
                // showing an end-of-list view.
                adapter.loadMoreModule.loadMoreEnd(true)
            else adapter.loadMoreModule.loadMoreComplete()

        }
    }
}
