/*
 * Shows a user's withdrawal records as a paged list with pull-to-refresh and load-more, and both
 * gestures call WithdrawListViewModel.requestList. The view model keeps currentPage. The activity
 * resets it to 1 for a fresh load, and advances it each time a page arrives. A page that arrives
 * while currentPage is 1 replaces the list, and a later page is appended. An empty page ends
 * load-more.
 */
package com.talbelix.music.ui.mine.withdraw

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.R
import com.talbelix.music.base.model.YjWithDrawRecord
import com.talbelix.music.databinding.ActivityWithDrawListBinding

class WithdrawListActivity : BaseVmActivity<WithdrawListViewModel, ActivityWithDrawListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, WithdrawListActivity::class.java))
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<YjWithDrawRecord, BaseViewHolder>(R.layout.item_withdraw_list), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjWithDrawRecord) {
                holder.setText(R.id.tvDate, item.applayTixianTime)
                val status = holder.getView<TextView>(R.id.tvStatus)
                val amount = holder.getView<TextView>(R.id.tvAmount)
                // A tixianStatus from 0 to 4 picks a label in list order, and any other value,
                // such as 5 or -1, leaves the status text empty.
                status.text = listOf("待审核", "审核通过", "审核不通过", "已打款", "未打款").getOrNull(item.tixianStatus)
                amount.text = item.tixianAmount
            }
        }.apply {
            // Requests whatever page the observer last advanced currentPage to.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestList()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initData() {
        // Read before the new request, so this is the value the observer will redeliver when it
        // first attaches.
        stalePage = viewModel.withDrawListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestList()
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.withDrawListLiveData.observe(this) {
            // The identity check means a fresh page with equal contents still renders, and
            // clearing stalePage limits the skip to one delivery.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // After a refresh, page 1 replaces the list and currentPage becomes 2, and the next
            // load-more then appends page 2 and moves it to 3.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            viewModel.currentPage += 1
            // loadMoreEnd(true) stops further load-more calls and hides the footer.
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    private fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            // Starting again from page 1 makes the observer replace the list instead of appending.
            viewModel.currentPage = 1
            viewModel.requestList()
        }
    }
}
