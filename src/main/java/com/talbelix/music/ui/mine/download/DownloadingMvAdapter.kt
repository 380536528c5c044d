/*
 * Binds an in-progress MV row with its cover, duration, title, publisher, a progress bar and a
 * percent label. On each download event DownloadPagerFragment changes the item's progress, size
 * and status and rebinds the row, so this convert redraws the current state.
 */
package com.talbelix.music.ui.mine.download

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.getNotNull
import com.talbelix.music.R

class DownloadingMvAdapter(
    private val fragment: DownloadPagerFragment
) :
    BaseQuickAdapter<DownloadItem.DownloadMv, BaseViewHolder>(
        R.layout.item_downloading_mv
    ) {

    init {
        // Registers the cancel button so its taps reach the fragment's child-click listener.
        addChildClickViewIds(R.id.btnCancel)
    }

    override fun convert(holder: BaseViewHolder, item: DownloadItem.DownloadMv) {
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(fragment, url = item.mv.nvideoFirstPic)
        holder.setText(R.id.tvTime, item.mv.nduration)
        holder.setText(R.id.tvTitle, item.mv.mvTitle)
        holder.setText(R.id.tvPublisher, "发布者：${item.mv.createUser.getNotNull()}")

        // For example, progress 512 of size 2048 gives 25.0, shown as 25%. The math is Double, so
        // a size of 0 gives NaN or Infinity instead of throwing.
        val process = item.progress * 100.0 / item.size
        // status 6: download failed
        if (item.status == 6) {
            holder.getView<TextView>(R.id.tvDownloadInfo).text = "下载失败"
        } else {
            holder.getView<ProgressBar>(R.id.progress).progress = process.toInt()
            holder.getView<TextView>(R.id.tvDownloadInfo).text = "${process.toInt()}%"
        }
    }
}
