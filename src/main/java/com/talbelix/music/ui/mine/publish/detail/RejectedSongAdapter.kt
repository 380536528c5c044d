package com.talbelix.music.ui.mine.publish.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjPublishSong
import com.talbelix.music.util.Utils

/**
 * Binds rejected songs; same row as the publishing adapter plus the rejection reason.
 */
class RejectedSongAdapter(private val fragment: MyPublishAlbumDetailRejectedFragment) :
    BaseQuickAdapter<YjPublishSong, BaseViewHolder>(R.layout.item_my_publish_album_rejected_song),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: YjPublishSong) {
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(fragment, mImageUrl = item.mimg)

        holder.getView<TextView>(R.id.tvSongTitle).text = item.mname
        holder.getView<TextView>(R.id.tvSinger).text = item.singer
        holder.getView<TextView>(R.id.tvPlayCount).text = Utils.getFormatRead(item.bf)

        holder.getView<View>(R.id.ivMvFlag).visibility = if (item.mvLabel) View.VISIBLE else View.GONE
        // failReson is the text shown to explain why the song was rejected.
        holder.getView<TextView>(R.id.tvReason).text = item.failReson
    }
}
