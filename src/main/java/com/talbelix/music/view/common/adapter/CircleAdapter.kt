/*
 * Fills the item_circle_list row for each circle item with its cover image, like count and comment
 * count. It passes no image options and sets no click listener, unlike the other list adapters
 * alongside it.
 */
package com.talbelix.music.view.common.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjCircle

class CircleAdapter : BaseQuickAdapter<YjCircle, BaseViewHolder>(R.layout.item_circle_list), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjCircle) {
        holder.getView<ImageView>(R.id.ivCover).loadImage(context = context, imageUrl = item.cover)
        // Both counts are turned into text with toString, so they appear as raw numbers without
        // the play-count formatting the other adapters use.
        holder.setText(R.id.tvLikeCount, item.dianzan.toString())
        holder.setText(R.id.tvCommentCount, item.commentCount.toString())
    }
}
