/*
 * Binds YjSong items into item_recommend_song rows and forwards user taps to the four callbacks
 * the caller passes in. The base adapter calls convert once per bound row. convert fills in the
 * cover, title, play count and singer text, shows or hides the MV button, and wires the row and
 * its three icons to the callbacks.
 */
package com.talbelix.music.ui.home.tab.recommend.adapter

import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.getDefaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.util.Utils

class SongAdapter(
    val onSongClick: (song: YjSong, songList: List<YjSong>) -> Unit,
    val onPlayMvClick: (song: YjSong) -> Unit,
    val onMoreClick: (song: YjSong) -> Unit,
    val onAddClick: (song: YjSong) -> Unit
) : BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_recommend_song) {

    init {
        // Registers the three icons as child click targets of the base adapter, alongside the
        // clickAnim handlers that convert sets on the same views.
        addChildClickViewIds(R.id.ivAdd,R.id.ivPlayMv,R.id.ivMore)
    }

    override fun convert(holder: BaseViewHolder, item: YjSong) {
        holder.itemView.setOnClickListener {
            // Passes the adapter's whole current data list along with the song, so the callback
            // gets the full list the tapped row belongs to.
            onSongClick(item,data)
        }
        // The MV button shows only when hasMv is true; isVisible false makes it GONE, so it takes
        // no space.
        holder.getView<View>(R.id.ivPlayMv).isVisible = item.hasMv
        holder.getView<ImageView>(R.id.ivCover).loadImage(
            context = context,
            url = item.mimg,
            options = getDefaultImageOptions().apply {
                error = R.drawable.holder_image_load_fail_square
                fallback = R.drawable.holder_image_load_fail_square
            }
        )
        // Both duration views are hidden on every bind, so the text set into tvSongTime below is
        // never shown.
        holder.getView<View>(R.id.tvSongTime).isGone = true
        holder.getView<View>(R.id.ivSongTime).isGone = true
        holder.setText(R.id.tvSongTitle, item.mname)
        holder.setText(R.id.tvSongTime, item.nduration)
        // The raw play count bf goes through Utils.getFormatRead before display.
        holder.setText(R.id.tvPlayCount, Utils.getFormatRead(item.bf))
        holder.setText(R.id.tvSinger, item.displaySingerAlbum)
        holder.getView<View>(R.id.ivAdd).clickAnim {
            onAddClick(item)
        }
        holder.getView<View>(R.id.ivMore).clickAnim {
            onMoreClick(item)
        }
        holder.getView<View>(R.id.ivPlayMv).clickAnim {
            onPlayMvClick(item)
        }
    }
}
