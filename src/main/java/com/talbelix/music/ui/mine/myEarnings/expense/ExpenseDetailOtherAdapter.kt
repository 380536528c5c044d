/*
 * Binds one non-call expense record to its row, showing the time, type name and amount. It loads
 * no images, so it needs no fragment. LoadMoreModule lets ExpenseDetailOtherFragment page the
 * list.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.R
import com.talbelix.music.base.model.YjExpenseDetail

class ExpenseDetailOtherAdapter :
    BaseQuickAdapter<YjExpenseDetail, BaseViewHolder>(R.layout.item_expense_detail_other),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjExpenseDetail) {
        holder.setText(R.id.tvTime, "支出时间：${item.ltime}")
        holder.setText(R.id.tvType, item.lname)
        holder.setText(R.id.tvAmount, item.lmoney)
    }
}
