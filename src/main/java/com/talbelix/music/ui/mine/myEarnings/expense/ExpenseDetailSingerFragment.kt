/*
 * Shows singer expense-detail records in a list with pull-to-refresh and load-more. A refresh, the
 * first lazy load and each load-more call requestSingerExpenseDetail. Results arrive through
 * expenseDetailListLiveData, where the view model's currentPage decides whether a page replaces or
 * extends the list. dialogStatus drives the refresh spinner, and errorLiveData marks a failed
 * load-more.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentExpenseDetailSingerBinding

class ExpenseDetailSingerFragment : BaseVmFragment<ExpenseDetailViewModel, FragmentExpenseDetailSingerBinding>() {
    companion object {
        fun newInstance(): ExpenseDetailSingerFragment {
            return ExpenseDetailSingerFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        ExpenseDetailSingerAdapter(this).apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestSingerExpenseDetail()
            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter

        vb.refreshLayout.setOnRefreshListener {
            viewModel.apply {
                currentPage = 1
                requestSingerExpenseDetail()
            }
        }
    }

    override fun initData() {
        // Saving the held value lets the observer skip the copy redelivered when it registers.
        // This works only if initData runs before that delivery.
        stalePage = viewModel.expenseDetailListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.requestSingerExpenseDetail()
    }

    override fun observe() {
        viewModel.apply {
            dialogStatus.observe(this@ExpenseDetailSingerFragment) {
                vb.refreshLayout.isRefreshing = it
            }
            errorLiveData.observe(this@ExpenseDetailSingerFragment) {
                // An error on the first page leaves the load-more footer untouched.
                if (currentPage > 1) adapter.loadMoreModule.loadMoreFail()
            }

            expenseDetailListLiveData.observe(this@ExpenseDetailSingerFragment) { datas ->
                if (stalePage != null && datas === stalePage) {
                    stalePage = null
                    return@observe
                }
                // Example: a refresh sets currentPage to 1, so the next page replaces the list and
                // currentPage becomes 2. Every later page is then appended.
                if (currentPage == 1) adapter.apply {
                    setList(datas)
                    setEmptyView(R.layout.layout_no_data)
                } else adapter.addData(datas)
                currentPage++
                if (datas.isEmpty()) adapter.loadMoreModule.loadMoreEnd(true)
                else adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

}
