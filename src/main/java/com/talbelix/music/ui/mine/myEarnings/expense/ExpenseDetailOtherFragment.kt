/*
 * Shows the other expense records with pull-to-refresh and load-more paging, mirroring the call
 * page but through requestOtherExpenseDetail. The first page is requested from initData rather
 * than from a lazy load. Each delivered list either replaces the rows when currentPage is 1 or is
 * appended; currentPage is then advanced, and an empty list ends paging.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentExpenseDetailOtherBinding

/**
 * 其他支出记录
 */
class ExpenseDetailOtherFragment : BaseVmFragment<ExpenseDetailViewModel, FragmentExpenseDetailOtherBinding>() {

    companion object {
        fun newInstance(): ExpenseDetailOtherFragment {
            return ExpenseDetailOtherFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        ExpenseDetailOtherAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestOtherExpenseDetail()
            }
        }
    }

    override fun initView() {

        vb.recyclerView.adapter = adapter

        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestOtherExpenseDetail()
        }
    }

    override fun initData() {
        // This is taken before requestOtherExpenseDetail below, so it holds the earlier list, not
        // the one this request produces.
        stalePage = viewModel.expenseDetailListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestOtherExpenseDetail()
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.errorLiveData.observe(this) {
            // A currentPage above 1 means a load-more was pending, so only that footer is marked
            // failed.
            if (viewModel.currentPage > 1) adapter.loadMoreModule.loadMoreFail()
        }
        viewModel.expenseDetailListLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page, first or later, stops further load-more; on page 1 the no-data
                // view shows instead.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
