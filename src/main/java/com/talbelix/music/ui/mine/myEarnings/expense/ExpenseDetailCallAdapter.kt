/*
 * Binds one call-type expense record to its row: spending time, list name, amount and rank, then
 * the linked song's cover, title, singer and album. It takes the fragment for image loading and
 * implements LoadMoreModule so that fragment can page it.
 */
package com.talbelix.music.ui.mine.myEarnings.expense

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjExpenseDetail

class ExpenseDetailCallAdapter(
    private val fragment: ExpenseDetailCallFragment
) : BaseQuickAdapter<YjExpenseDetail, BaseViewHolder>(R.layout.item_expense_detail_call),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjExpenseDetail) {
        holder.setText(R.id.tvTime, "支出时间：${item.ltime}")
        // zrank or ztmusic may be null; here the safe call hands null to setText, while inside the
        // string templates below a null prints as the text null.
        holder.setText(R.id.tvListName, item.zrank?.name)
        holder.setText(R.id.tvAmount, item.lmoney)
        holder.setText(R.id.tvRank, "第${item.paiming}名")

        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        ivCover.loadImage(fragment, url = item.ztmusic?.mimg)
        holder.setText(R.id.tvSongTitle, item.ztmusic?.mname)
        holder.setText(R.id.tvSinger, "歌手名称：${item.ztmusic?.displaySinger}")
        holder.setText(R.id.tvAlbumTitle, "专辑名称：《${item.ztmusic?.albumName.getNotNull()}》")
    }
}
