/*
 * Binds an in-progress song row the same way as the MV version, but shows singer text without the
 * album. Its progress bar and percent label change as DownloadPagerFragment updates the item and
 * rebinds the row.
 */
package com.talbelix.music.ui.mine.download

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R

class DownloadingSongAdapter(
    private val fragment: DownloadPagerFragment
) :
    BaseQuickAdapter<DownloadItem.DownloadSong, BaseViewHolder>(
        R.layout.item_downloading_song
    ) {

    init {
        // Lets taps on the cancel button reach setOnItemChildClickListener in the fragment.
        addChildClickViewIds(R.id.btnCancel)
    }

    override fun convert(holder: BaseViewHolder, item: DownloadItem.DownloadSong) {
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(fragment, url = item.song.mimg)
        holder.getView<TextView>(R.id.tvSongTitle).text = item.song.mname
        holder.getView<TextView>(R.id.tvSinger).text = item.song.displaySinger

        // toInt truncates, so progress 999 of size 1000 gives 99.9 and is shown as 99%, not 100%.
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
