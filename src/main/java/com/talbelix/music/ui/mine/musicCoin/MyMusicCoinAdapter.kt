/*
 * Renders month header rows and transaction rows in two layouts, choosing by each item's isHeader
 * flag as BaseSectionQuickAdapter does. It mixes in LoadMoreModule so the activity can page
 * through results.
 */
package com.talbelix.music.ui.mine.musicCoin

import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.R
import com.talbelix.music.base.model.YjMusicCoinDetail

class MyMusicCoinAdapter : BaseSectionQuickAdapter<YjMusicCoinDetail.CoinList, BaseViewHolder>(R.layout.item_my_music_coin_section, R.layout.item_my_music_coin),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjMusicCoinDetail.CoinList) {
        holder.setText(R.id.tvTitle, item.title)
        holder.setText(R.id.tvAmount, item.ye)
        holder.setText(R.id.tvDate, item.date)
    }

    /**
     * Header rows reuse the view ids of the activity's pinned header, the date button and the
     * summary.
     */
    override fun convertHeader(helper: BaseViewHolder, item: YjMusicCoinDetail.CoinList) {
        helper
            .setText(R.id.btnSelectDate, item.date)
            .setText(R.id.tvSummary, item.desc)
    }
}
