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
 * Binds songs under review; holds the fragment so image loads follow that fragment's lifecycle.
 */
class PublishingSongAdapter(private val fragment: MyPublishAlbumDetailPublishingFragment) :
    BaseQuickAdapter<YjPublishSong, BaseViewHolder>(R.layout.item_my_publish_album_publishing_song),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: YjPublishSong) {
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(fragment, mImageUrl = item.mimg)

        holder.getView<TextView>(R.id.tvSongTitle).text = item.mname
        holder.getView<TextView>(R.id.tvSinger).text = item.singer
        // bf is the play count; Utils.getFormatRead formats it for display.
        holder.getView<TextView>(R.id.tvPlayCount).text = Utils.getFormatRead(item.bf)

        // The MV badge takes no space when the song has no MV, since GONE removes it from the
        // layout.
        holder.getView<View>(R.id.ivMvFlag).visibility = if (item.mvLabel) View.VISIBLE else View.GONE
    }
}
