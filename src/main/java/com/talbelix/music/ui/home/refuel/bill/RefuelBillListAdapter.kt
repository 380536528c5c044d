/*
 * Binds the bill sections to two layouts: header rows show the year-month, and bill rows show
 * name, time and a signed amount. tvYearMonth is registered as a clickable child, so header taps
 * reach the activity's listener. LoadMoreModule supplies the load-more behaviour that the activity
 * drives.
 */
package com.talbelix.music.ui.home.refuel.bill

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.R

class RefuelBillListAdapter :
    BaseSectionQuickAdapter<RefuelBillSection, BaseViewHolder>(R.layout.item_refuel_bill_section, R.layout.item_refuel_bill),
    LoadMoreModule {

    init {
        addChildClickViewIds(R.id.tvYearMonth)
    }

    override fun convert(holder: BaseViewHolder, item: RefuelBillSection) {
        holder.setText(R.id.tvTitle, item.bill?.lname)
        holder.setText(R.id.tvTime, item.bill?.ltime)
        // Only zj == 1 gets a minus sign; any other value, null included, is shown with a plus.
        val isDeduct = item.bill?.zj == 1
        holder.setText(R.id.tvAmount, if (isDeduct) "-${item.bill!!.lmoney}" else "+${item.bill?.lmoney}")
    }

    override fun convertHeader(helper: BaseViewHolder, item: RefuelBillSection) {
        helper.setText(R.id.tvYearMonth, item.yearMonth)
    }


}
