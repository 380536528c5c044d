/*
 * Binds a finished MV row with its cover image, duration, title and a publisher line built from
 * createUser. The adapter handles no clicks itself, because DownloadPagerFragment sets the item
 * click that opens the MV detail page.
 */
package com.talbelix.music.ui.mine.download

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.getNotNull
import com.talbelix.music.R

class DownloadedMvAdapter(
    private val fragment: DownloadPagerFragment
) :
    BaseQuickAdapter<DownloadItem.DownloadMv, BaseViewHolder>(
        R.layout.item_downloaded_mv
    ) {
    override fun convert(holder: BaseViewHolder, item: DownloadItem.DownloadMv) {
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(fragment, url = item.mv.nvideoFirstPic)
        holder.setText(R.id.tvTime, item.mv.nduration)
        holder.setText(R.id.tvTitle, item.mv.mvTitle)
        holder.setText(R.id.tvPublisher, "发布者：${item.mv.createUser.getNotNull()}")
    }
}
