/*
 * Shows call-type expense records with pull-to-refresh and load-more paging. Refresh, load-more
 * and lazyLoad all call requestMakeCallExpenseDetail. Results arrive through
 * expenseDetailListLiveData, where currentPage decides whether rows are replaced or appended and
 * is then advanced; errorLiveData marks a failed load-more.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentExpenseDetailCallBinding

/**
 * 打榜支出记录
 */
class ExpenseDetailCallFragment : BaseVmFragment<ExpenseDetailViewModel, FragmentExpenseDetailCallBinding>() {

    companion object {
        fun newInstance(): ExpenseDetailCallFragment {
            return ExpenseDetailCallFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        ExpenseDetailCallAdapter(this).apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestMakeCallExpenseDetail()
            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter

        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestMakeCallExpenseDetail()
        }
    }

    override fun initData() {
        // This is captured before the observer first fires, so a list left from earlier is
        // recognised by identity and skipped once.
        stalePage = viewModel.expenseDetailListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.requestMakeCallExpenseDetail()
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.errorLiveData.observe(this) {
            // Only load-more failures are flagged; a failure on page 1 leaves the rows as they
            // are.
            if (viewModel.currentPage > 1) adapter.loadMoreModule.loadMoreFail()
        }
        viewModel.expenseDetailListLiveData.observe(this) {
            // The check compares references, so a new page that merely equals the old one is still
            // shown.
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
            // Delivering page 1 makes currentPage 2, so the next load-more sees 2; a refresh sets
            // it back to 1.
            viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
