/*
 * Fills the item_album row for each album: the cover is loaded with a square load-fail drawable as
 * both its error and fallback image, tapping the cover opens the album detail screen for the
 * item's id, and the play count, title and owner text are set. LoadMoreModule adds paging support,
 * and the class is open so it can be extended.
 */
package com.talbelix.music.view.common.adapter

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.getDefaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.util.Utils

/**
 * Description: 专辑列表适配器
 */
open class AlbumAdapter : BaseQuickAdapter<YjAlbum, BaseViewHolder>(R.layout.item_album), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjAlbum) {
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        ivCover.loadImage(context = ivCover.context, imageUrl = item.zimg, options = getDefaultImageOptions().apply {
            error = R.drawable.holder_image_load_fail_square
            fallback = R.drawable.holder_image_load_fail_square
        })
        // The listener is set again on every bind, so a recycled row always opens the album it
        // currently shows rather than one it showed earlier.
        ivCover.setOnClickListener { AlbumDetailActivity.start(ivCover.context, item.id) }
        holder.getView<TextView>(R.id.tvPlayCount).text = Utils.getFormatRead(item.bfCount)
        holder.setText(R.id.tvTitle, item.zname)
        holder.setText(R.id.tvSinger, item.ownerDisplay)
    }
}
