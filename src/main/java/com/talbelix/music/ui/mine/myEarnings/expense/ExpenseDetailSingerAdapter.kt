/*
 * Shows one YjExpenseDetail record in an item_expense_detail_singer row, in a BaseQuickAdapter
 * list with load-more paging. convert fills the time behind a fixed label prefix, the zhuliUser
 * avatar and name, the content image and text, the yinyuebi amount and an NTypeView type.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjExpenseDetail
import com.talbelix.music.view.NTypeView

class ExpenseDetailSingerAdapter(private val fragment: ExpenseDetailSingerFragment) :
    BaseQuickAdapter<YjExpenseDetail, BaseViewHolder>(R.layout.item_expense_detail_singer),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: YjExpenseDetail) {
        holder.setText(R.id.tvTime, "收入时间：${item.zhuliTime}")
        // Image loads are given the owning fragment, so the adapter must be built with that
        // fragment.
        holder.getView<ImageView>(R.id.ivHelpUser).loadImage(fragment, url = item.zhuliUserHead)
        holder.setText(R.id.tvHelpUser, item.zhuliUser)
        holder.getView<ImageView>(R.id.ivHelpContent).loadImage(fragment, url = item.zhuliContentImg)
        holder.setText(R.id.tvHelpContent, item.zhuliContent)
        holder.setText(R.id.tvAmount, item.yinyuebi)
        // ntype goes straight to the custom view, which decides how it is shown.
        holder.getView<NTypeView>(R.id.nType).setType(item.ntype)
    }
}
