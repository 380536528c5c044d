/*
 * Shows a paged list of refuel bills grouped under year-month headers, above the user's total
 * recharge and consumption figures. At init it asks the view model for user details and the first
 * page. Each page delivered by billListLiveData goes through refreshList, which inserts month
 * headers, replaces or appends adapter data and advances currentPage. Load-more asks for the next
 * page. Picking a month resets to page 1 and clears the list before asking again. stalePage keeps
 * the list the LiveData held before init, so a second delivery of that same list is dropped once.
 */
package com.talbelix.music.ui.home.refuel.bill

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.util.format
import com.talbelix.base.util.parseDateAuto
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRefuelBill
import com.talbelix.music.databinding.ActivityRefuelBillBinding
import com.talbelix.music.view.dialog.YearMonthSelectDialog
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Date

/**
 * @Desc 加油账单
 */
class RefuelBillActivity : BaseVmActivity<RefuelBillViewModel, ActivityRefuelBillBinding>() {

    companion object {

        fun start(context: Context) {
            context.startActivity(Intent(context, RefuelBillActivity::class.java))
        }

    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Load-more calls requestList with no page argument; it relies on currentPage, which
     * refreshList has already advanced. Taps on a tvYearMonth inside the list open the month
     * picker, seeded with that view's text.
     */
    private val billAdapter by lazy {
        RefuelBillListAdapter().apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestList()
            }
            setOnItemChildClickListener { _, view, _ ->
                when (view.id) {
                    R.id.tvYearMonth -> {
                        val tv = view as TextView
                        showDatePicker(tv.text.toString())
                    }
                }
            }
        }
    }

    private fun showDatePicker(text: String) {
        // Expects "yyyy-MM" text: characters 0–3 are the year and 5–6 the month. Text shorter than
        // seven characters throws here.
        val year = text.substring(0..3).toInt()
        val month = text.substring(5..6).toInt()
        YearMonthSelectDialog.show(this, arrayOf(year, month)) { y, m ->
            viewModel.currentYearMonth = "$y-$m"
            // Resetting the page makes refreshList replace the data instead of appending to it.
            // Clearing the data stops it from carrying the previous month's last bill into its
            // header check.
            viewModel.currentPage = 1
            billAdapter.data.clear()
            billAdapter.notifyDataSetChanged()
            viewModel.requestList()
        }
    }


    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.rvList.adapter = billAdapter
        vb.emptyHead.tvYearMonth.click { showDatePicker(vb.emptyHead.tvYearMonth.text.toString()) }
    }

    private fun initData() {
        viewModel.requestUserDetail()
        // Must run before requestList, so that it captures the old list rather than the new
        // request's result.
        stalePage = viewModel.billListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestList()
        }
    }


    override fun observe() {
        super.observe()

        viewModel.billListLiveData.observe(this, ::refreshList)

        viewModel.userDetailLiveData.observe(this) {
            // Consumption is derived as rechargejy minus jy.
            val consumeValue = it.zTuser.rechargejy - it.zTuser.jy
            // At 10000 or more, the value is shown in units of ten thousand with one decimal and
            // trailing zeros stripped. For example, 25000 becomes "2.5" and 100000 becomes "10",
            // and the unit label is shown. Below that, the raw number is shown and the label is
            // hidden.
            if (it.zTuser.rechargejy >= 10000) {
                vb.tvTotalCharge.text = BigDecimal(it.zTuser.rechargejy).divide(BigDecimal(10000))
                    .setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toEngineeringString()
                vb.tvUnitCharge.visibility = View.VISIBLE
            } else {
                vb.tvTotalCharge.text = it.zTuser.rechargejy.toString()
                vb.tvUnitCharge.visibility = View.GONE
            }
            if (consumeValue >= 10000) {
                vb.tvTotalConsume.text = BigDecimal(consumeValue).divide(BigDecimal(10000))
                    .setScale(1, RoundingMode.HALF_UP).stripTrailingZeros().toEngineeringString()
                vb.tvUnitConsume.visibility = View.VISIBLE
            } else {
                vb.tvTotalConsume.text = consumeValue.toString()
                vb.tvUnitConsume.visibility = View.GONE
            }
        }

    }

    private fun refreshList(list: List<YjRefuelBill>) {
        // The check is on identity, not equality, so a new page with equal content is still shown.
        // Once it has matched, the guard switches off.
        if (stalePage != null && list === stalePage) {
            stalePage = null
            return
        }
        val sections = billAdapter.data
        val newList = mutableListOf<RefuelBillSection>()
        // Seeded from the last bill already shown, so a page that continues the same month adds no
        // duplicate header.
        var lastYearMonth = sections.lastOrNull()?.bill?.ltime?.parseDateAuto()?.format("yyyy-MM")
        list.forEach {
            val yearMonth = it.ltime?.parseDateAuto()?.format("yyyy-MM")
            // a month header goes in front of the first bill of each new month
            if (lastYearMonth != yearMonth && yearMonth.isNullOrEmpty().not()) {
                newList.add(RefuelBillSection(yearMonth!!))
            }
            newList.add(RefuelBillSection(it))
            lastYearMonth = yearMonth
        }
        // The empty header appears only when the first page has nothing; it keeps the month picker
        // reachable.
        vb.emptyHead.root.isVisible = viewModel.currentPage == 1 && newList.isEmpty()
        vb.emptyHead.tvYearMonth.text = viewModel.currentYearMonth.ifEmpty { Date().format("yyyy-MM") }
        if (viewModel.currentPage == 1) {
            billAdapter.setList(newList)
            billAdapter.setEmptyView(R.layout.layout_no_data)
        } else {
            billAdapter.addData(newList)
        }
        // The page advances after every delivery, even an empty one.
        viewModel.currentPage++
        if (newList.isNullOrEmpty()) {
            billAdapter.loadMoreModule.loadMoreEnd(true)
        } else {
            billAdapter.loadMoreModule.loadMoreComplete()
        }
    }


}
