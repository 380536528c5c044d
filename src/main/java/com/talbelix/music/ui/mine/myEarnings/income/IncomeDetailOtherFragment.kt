/*
 * Shows other-category income in a pull-to-refresh list that loads more pages on scroll. Refresh
 * and lazyLoad request through IncomeDetailViewModel. The list observer uses currentPage to choose
 * between replacing and appending, then advances the page so the next load-more fetches the
 * following one. An empty page ends loading more, and an error past page 1 marks load-more failed.
 */
package com.talbelix.music.ui.mine.myEarnings.income

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.getNotNull
import com.talbelix.music.R
import com.talbelix.music.base.model.YjIncomeDetail
import com.talbelix.music.databinding.FragmentIncomeDetailOtherBinding

class IncomeDetailOtherFragment : BaseVmFragment<IncomeDetailViewModel, FragmentIncomeDetailOtherBinding>() {

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<YjIncomeDetail, BaseViewHolder>(R.layout.item_income_detail_other), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjIncomeDetail) {
                holder.setText(R.id.tvType, item.lname)
                    .setText(R.id.tvTime, "收入时间：${item.ltime.getNotNull()}")
                    .setText(R.id.tvAmount, item.money.toString())
            }
        }.apply {
            // This requests currentPage, which the observer has already moved one past the last
            // page shown.
            loadMoreModule.setOnLoadMoreListener { viewModel.requestOtherIncomeDetail() }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestOtherIncomeDetail()
        }
    }

    override fun initData() {
        // Captures the view model's current list before the observer sees it, so that instance is
        // not shown as fresh data.
        stalePage = viewModel.incomeDetailListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.requestOtherIncomeDetail()
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.errorLiveData.observe(this) {
            if (viewModel.currentPage > 1) adapter.loadMoreModule.loadMoreFail()
        }
        viewModel.incomeDetailListLiveData.observe(this) {
            // The check uses identity, not equality: only the captured instance is skipped, and
            // only once, while an equal list from a new request still shows.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else adapter.addData(it)
            // Example: page 1 arrives, the list is replaced, and currentPage becomes 2; a
            // load-more then fetches page 2 and appends it. The page advances even when the page
            // is empty.
            viewModel.currentPage++
            if (it.isEmpty()) adapter.loadMoreModule.loadMoreEnd(true)
            else adapter.loadMoreModule.loadMoreComplete()
        }
    }

    companion object {
        fun newInstance() = IncomeDetailOtherFragment()
    }
}
