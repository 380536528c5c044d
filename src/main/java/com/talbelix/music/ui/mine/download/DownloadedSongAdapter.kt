/*
 * Binds a finished song row with its cover, title and singer/album text, and wires two buttons
 * inside the row. A tap on the row itself is handled by DownloadPagerFragment, which plays the
 * song.
 */
package com.talbelix.music.ui.mine.download

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.view.dialog.SongMoreDialog

class DownloadedSongAdapter(
    private val fragment: DownloadPagerFragment
) :
    BaseQuickAdapter<DownloadItem.DownloadSong, BaseViewHolder>(
        R.layout.item_downloaded_song
    ) {
    override fun convert(holder: BaseViewHolder, item: DownloadItem.DownloadSong) {
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(fragment, url = item.song.mimg)
        holder.getView<TextView>(R.id.tvSongTitle).text = item.song.mname
        holder.getView<TextView>(R.id.tvSinger).text = item.song.displaySingerAlbum

        val ivPlay = holder.getView<View>(R.id.ivPlay)
        // The play icon shows only for songs with an MV, and its click opens the MV detail page by
        // mvid rather than playing audio.
        ivPlay.visibility = if (item.song.hasMv) View.VISIBLE else View.GONE
        ivPlay.clickAnim {
            MvDetailActivity.start(ivPlay.context, item.song.mvid)
        }

        holder.getView<View>(R.id.ivMore).clickAnim {
            // The more dialog needs the hosting activity, which is taken from the fragment at
            // click time.
            SongMoreDialog.show(fragment.requireActivity(), item.song)
        }
    }
}
