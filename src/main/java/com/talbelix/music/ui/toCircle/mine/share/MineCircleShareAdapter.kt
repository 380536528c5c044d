/*
 * Binds each shared circle item into a list row: cover image, share time, share platform label and
 * publish time. The fragment passed in is handed to loadImage, and the load-more module lets the
 * owning screen page in more items.
 */
package com.talbelix.music.ui.toCircle.mine.share

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.databinding.ItemMineShareCircleBinding

class MineCircleShareAdapter(private val fragment: MineCircleShareFragment) :
    BaseQuickAdapter<YjCircle, BaseDataBindingHolder<ItemMineShareCircleBinding>>(
        R.layout.item_mine_share_circle
    ), LoadMoreModule {

    override fun convert(holder: BaseDataBindingHolder<ItemMineShareCircleBinding>, item: YjCircle) {
        holder.dataBinding?.run {
            ivCover.loadImage(fragment,imgUrl = item.cover)
            tvTime.text = item.fxctime
            val platforms = listOf("", "微信", "朋友圈", "QQ")
            // fxType indexes the label list, and getOrNull turns a value outside 0..3 into null
            // instead of throwing.
            tvPlatform.text = platforms.getOrNull(item.fxType)
            tvPublishTime.text = item.ttime
        }
    }
}
