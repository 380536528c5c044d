/*
 * Fills the item_mv row for each MV item: the image at nvideoFirstPic becomes the cover, tapping
 * the cover opens the MV detail screen for the item's id, and the play count, title, singer and
 * duration text are set. LoadMoreModule adds paging support, and the class is open so it can be
 * extended.
 */
package com.talbelix.music.view.common.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.getDefaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.util.Utils

/**
 * Description: MV列表适配器
 */
open class MVAdapter : BaseQuickAdapter<YjMv, BaseViewHolder>(R.layout.item_mv), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: YjMv) {
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        ivCover.loadImage(
            context = ivCover.context,
            imageUrl = item.nvideoFirstPic,
            options = getDefaultImageOptions().apply {
                // The same drawable is used for both the error and the fallback image, so a
                // failed load and a missing URL show the same picture.
                error = R.drawable.holder_cover_mv
                fallback = R.drawable.holder_cover_mv
            }
        )
        // The listener is set again on every bind, so a reused row opens the MV it now displays
        // rather than an earlier one.
        ivCover.setOnClickListener { MvDetailActivity.start(ivCover.context, item.id) }
        holder.setText(R.id.tvPlayCount, Utils.getFormatRead(item.bf))
        holder.setText(R.id.tvTitle, item.mname)
        holder.setText(R.id.tvArtistName, item.singer)
        // nduration is shown exactly as the model holds it, with no formatting here.
        holder.setText(R.id.tvTime, item.nduration)
    }
}
