/*
 * Binds YjSinger items to item_hot_singer rows: a cover image that falls back to a head
 * placeholder, the name, the jianjie text and an NTypeView set from ntype.
 */
package com.talbelix.music.ui.home.tab.recommend.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSinger
import com.talbelix.music.view.NTypeView

class HotSingerAdapter : BaseQuickAdapter<YjSinger, BaseViewHolder>(R.layout.item_hot_singer) {

    init {
        // Registers ivCover for child clicks, so taps on the cover reach the adapter's child click
        // listener.
        addChildClickViewIds(R.id.ivCover)
    }

    override fun convert(holder: BaseViewHolder, item: YjSinger) {
        holder.getView<ImageView>(R.id.ivCover).loadImage(
            context = context,
            url = item.yimg,
            options = defaultImageOptions.apply {
                placeholder = R.drawable.holder_head
                error = R.drawable.holder_head
            })
        holder.getView<TextView>(R.id.tvName).text = item.mname
        holder.setText(R.id.tvSign, item.jianjie)
        holder.getView<NTypeView>(R.id.nType).setType(item.ntype)
    }
}
