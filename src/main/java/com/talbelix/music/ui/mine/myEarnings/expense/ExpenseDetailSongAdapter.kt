/*
 * Shows one YjExpenseDetail record in an item_expense_detail_song row, in a BaseQuickAdapter list
 * with load-more paging. convert fills the same time, zhuliUser, content and yinyuebi fields as
 * the singer row. It adds the song cover, the title, and the singer and album names behind fixed
 * label prefixes.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjExpenseDetail

class ExpenseDetailSongAdapter(private val fragment: ExpenseDetailSongFragment) :
    BaseQuickAdapter<YjExpenseDetail, BaseViewHolder>(R.layout.item_expense_detail_song),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: YjExpenseDetail) {
        holder.setText(R.id.tvTime, "收入时间：${item.zhuliTime}")
        // Each image load is given the owning fragment, so the adapter needs that fragment at
        // construction.
        holder.getView<ImageView>(R.id.ivHelpUser).loadImage(fragment, url = item.zhuliUserHead)
        holder.setText(R.id.tvHelpUser, item.zhuliUser)
        holder.getView<ImageView>(R.id.ivHelpContent).loadImage(fragment, url = item.zhuliContentImg)
        holder.setText(R.id.tvHelpContent, item.zhuliContent)
        holder.setText(R.id.tvAmount, item.yinyuebi)

        // The song fields come from the same record as the fields above, so one item fills both
        // parts of the row.
        holder.getView<ImageView>(R.id.ivCover).loadImage(fragment, url = item.musicImg)
        holder.setText(R.id.tvSongTitle, item.musicName)
        holder.setText(R.id.tvSinger, "歌手名称：${item.musicSingerName}")
        holder.setText(R.id.tvAlbumTitle, "专辑名称：${item.musicAlbmName}")
    }
}
