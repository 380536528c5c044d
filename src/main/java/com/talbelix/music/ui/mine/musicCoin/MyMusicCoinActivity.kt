/*
 * Shows the user's coin balance and withdrawable amount above a paged list of coin transactions
 * grouped under month headers, with a pinned header that follows the scroll. Pages arrive from the
 * view model through musicCoinDetailLiveData. Its observer inserts header rows, replaces or
 * appends the list depending on currentPage, then advances currentPage for the next load-more.
 * Picking a month, picking a bill type or returning from withdrawal all go through refresh, which
 * resets the page to 1 and clears the list before requesting again.
 */
package com.talbelix.music.ui.mine.musicCoin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.util.format
import com.talbelix.music.R
import com.talbelix.music.base.model.YjMusicCoinDetail
import com.talbelix.music.databinding.ActivityMyMusicCoinBinding
import com.talbelix.music.ui.mine.charge.ChargeActivity
import com.talbelix.music.ui.mine.myEarnings.MyEarningsWebActivity
import com.talbelix.music.ui.mine.withdraw.WithdrawActivity
import com.talbelix.music.view.dialog.BottomListDialog
import com.talbelix.music.view.dialog.YearMonthSelectDialog
import java.util.Date

class MyMusicCoinActivity : BaseVmActivity<MyMusicCoinViewModel, ActivityMyMusicCoinBinding>() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, MyMusicCoinActivity::class.java))
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Created on first use; reaching the list end asks the view model for the page numbered by its
     * current currentPage.
     */
    private val coinListAdapter: MyMusicCoinAdapter by lazy {
        MyMusicCoinAdapter().also {
            it.loadMoreModule.setOnLoadMoreListener {
                viewModel.requestData()
            }
        }
    }

    /**
     * Any result from the withdrawal screen reloads the list from the first page.
     */
    private val withDrawLauncher = registerForActivityResult(WithdrawActivity.WithDrawActivityLauncher()) {
        refresh()
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.addDivider(14f, 14f)
        vb.recyclerView.adapter = coinListAdapter
        val manager = LinearLayoutManager(this)
        vb.recyclerView.layoutManager = manager
        // Keeps the pinned month header in sync with the list and pushes it up when the next header arrives
        vb.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val firstVisibleItem = manager.findFirstVisibleItemPosition()
                // The row after the first visible one decides whether the pinned header is pushed.
                // If that row is a header whose top is less than its own height, the pinned header
                // moves up by the overlap; for example, top 30 and height 50 give y = -20.
                val firstVisibleItemFromData = coinListAdapter.data.getOrNull(firstVisibleItem + 1)
                if (firstVisibleItemFromData?.isHeader == true) {
                    val itemViewWithOffset = manager.findViewByPosition(firstVisibleItem + 1) ?: return
                    if (itemViewWithOffset.top < itemViewWithOffset.height) {
                        vb.section.root.y = (itemViewWithOffset.top - itemViewWithOffset.height).toFloat()
                    } else {
                        vb.section.root.y = 0f
                    }
                } else {
                    vb.section.root.y = 0f
                }

                // The pinned text changes only when a header row is first visible, so it keeps the
                // last month passed while scrolling through that month's entries.
                val firstItem = coinListAdapter.getItemOrNull(firstVisibleItem)
                if (firstItem?.isHeader == true) {
                    vb.section.btnSelectDate.text = coinListAdapter.getItem(firstVisibleItem).date
                    vb.section.tvSummary.text = coinListAdapter.getItem(firstVisibleItem).desc
                }
                if (coinListAdapter.data.isEmpty()) {
                    // With no rows, this falls back to the selected month, or to the current month
                    // as yyyy-MM, with zero totals.
                    vb.section.btnSelectDate.text = viewModel.currentDate.ifBlank { Date().format("yyyy-MM") }
                    vb.section.tvSummary.text = "支出：0个  收入：0个"
                }
            }
        })
        vb.tvCharge.clickAnim {
            ChargeActivity.start(this)
        }
        vb.tvWithDraw.clickAnim {
            withDrawLauncher.launch(Unit)
        }
        vb.tvRightTitle.click {
            MyEarningsWebActivity.start(this)
        }
        vb.section.btnSelectDate.setOnClickListener {
            // Reads the preselection from the button text in yyyy-MM layout; for example,
            // "2024-03" gives year 2024 and month 3.
            YearMonthSelectDialog.show(this, arrayOf(vb.section.btnSelectDate.text.substring(0..3).toInt(), vb.section.btnSelectDate.text.substring(5..6).toInt())) { year, month ->
                viewModel.currentDate = "$year-$month"
                vb.section.btnSelectDate.text = "$year-$month"
                refresh()
            }
        }
        vb.tvSelectType.clickAnim {
            viewModel.requestMyMusicCoinClassify()
        }
    }

    fun refresh() {
        viewModel.currentPage = 1
        // Clearing first matters because the observer seeds its month tracking from the last
        // loaded row, and stale rows could suppress the header for the first new entry.
        coinListAdapter.setList(emptyList())
        viewModel.requestData()
    }

    private fun initData() {
        // Captured before requesting, so the observer can tell this old value apart by identity
        // from the response to the new request.
        stalePage = viewModel.musicCoinDetailLiveData.value
        viewModel.apply {
            currentPage = 1
            requestData()
        }
    }

    override fun observe() {
        super.observe()
        viewModel.musicCoinDetailLiveData.observe(this) { coinDetail ->
            if (stalePage != null && coinDetail === stalePage) {
                stalePage = null
                return@observe
            }
            vb.tvMusicCoinCount.text = coinDetail.ye
            vb.tvEquals.text = "可提现${coinDetail.money}元"
            // Starts from the month of the last loaded row, so a page continuing that month adds
            // no duplicate header; substring(0..6) keeps yyyy-MM, turning "2024-03-15" into
            // "2024-03".
            var monthStr = coinListAdapter.data.lastOrNull()?.date?.substring(0..6)
            val list = mutableListOf<YjMusicCoinDetail.CoinList>()
            // Insert a month header before the first entry of each new month
            coinDetail.list.forEach {
                // An entry whose date is null is dropped entirely, not just left without a header.
                it.date?.substring(0..6)?.apply {
                    if (this != monthStr) {
                        // The header row carries the month and that month's summary from
                        // monthSummaryMap, which may be absent.
                        list.add(YjMusicCoinDetail.CoinList(this, viewModel.monthSummaryMap[this]))
                        monthStr = this
                    }
                    list.add(it)
                }
            }
            if (viewModel.currentPage == 1) {
                coinListAdapter.setList(list)
                coinListAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                coinListAdapter.addData(list)
            }
            // Incremented after every delivery, empty ones included, so the next load-more
            // requests the following page.
            viewModel.currentPage++
            if (list.isEmpty()) {
                coinListAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                coinListAdapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.musicCoinClassifyLiveData.observe(this) {
            // The chosen type is stored in the view model, its name replaces the label, and the
            // list reloads from page 1; the current label is passed as the preselection.
            BottomListDialog.show(this, "账单类型", it.mapNotNull { item -> item.name }, vb.tvSelectType.text.toString(), true) { index, _ ->
                viewModel.currentType = it[index]
                vb.tvSelectType.text = it[index].name
                refresh()
            }
        }
    }

}
