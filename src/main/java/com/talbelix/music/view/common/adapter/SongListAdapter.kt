/*
 * Fills the item_song_list row for each song list: the cover is loaded with a square load-fail
 * drawable as both its error and fallback image, tapping the cover opens the song list detail
 * screen for the item's id, and the title and play count text are set. The class is open and
 * supports load-more paging.
 */
package com.talbelix.music.view.common.adapter

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.getDefaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSongList
import com.talbelix.music.ui.home.songlist.detail.SonglistDetailActivity
import com.talbelix.music.util.Utils

/**
 * Description: 歌单列表适配器
 */
open class SongListAdapter : BaseQuickAdapter<YjSongList, BaseViewHolder>(R.layout.item_song_list),
    LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: YjSongList) {
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        ivCover.loadImage(context = ivCover.context, imageUrl = item.gimg, options = getDefaultImageOptions().apply {
            error = R.drawable.holder_image_load_fail_square
            fallback = R.drawable.holder_image_load_fail_square
        })
        // The listener is set on every convert call, so a recycled row opens the song list it
        // currently shows.
        ivCover.setOnClickListener { SonglistDetailActivity.start(ivCover.context, item.id) }

        holder.setText(R.id.tvTitle, item.gname)
        holder.setText(R.id.tvPlayCount, Utils.getFormatRead(item.bfCount))
    }
}
