/*
 * Shows song expense-detail records in a list with pull-to-refresh and load-more. A refresh, the
 * first lazy load and each load-more call requestSongExpenseDetail. Pages come back through
 * expenseDetailListLiveData, and currentPage 1 means a page replaces the list, while any other
 * value appends it. dialogStatus toggles the refresh spinner, and errorLiveData sets the load-more
 * failure state.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentExpenseDetailSongBinding

class ExpenseDetailSongFragment : BaseVmFragment<ExpenseDetailViewModel, FragmentExpenseDetailSongBinding>() {
    companion object {
        fun newInstance(): ExpenseDetailSongFragment {
            return ExpenseDetailSongFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        ExpenseDetailSongAdapter(this).apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestSongExpenseDetail()
            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter

        vb.refreshLayout.setOnRefreshListener {
            viewModel.apply {
                currentPage = 1
                requestSongExpenseDetail()
            }
        }
    }

    override fun initData() {
        // The observer compares deliveries to this reference, so a list already held from an
        // earlier screen is not shown again when the observer registers.
        stalePage = viewModel.expenseDetailListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.requestSongExpenseDetail()
    }

    override fun observe() {
        viewModel.apply {
            dialogStatus.observe(this@ExpenseDetailSongFragment) {
                vb.refreshLayout.isRefreshing = it
            }
            errorLiveData.observe(this@ExpenseDetailSongFragment) {
                // Only a later page gets the load-more failure state. A first-page error leaves
                // the footer alone.
                if (currentPage > 1) adapter.loadMoreModule.loadMoreFail()
            }

            expenseDetailListLiveData.observe(this@ExpenseDetailSongFragment) { datas ->
                if (stalePage != null && datas === stalePage) {
                    stalePage = null
                    return@observe
                }
                if (currentPage == 1) adapter.apply {
                    setList(datas)
                    setEmptyView(R.layout.layout_no_data)
                } else adapter.addData(datas)
                // currentPage advances on every delivered page, even an empty one. An empty page
                // also ends load-more with the end footer hidden.
                currentPage++
                if (datas.isEmpty()) adapter.loadMoreModule.loadMoreEnd(true)
                else adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

}
