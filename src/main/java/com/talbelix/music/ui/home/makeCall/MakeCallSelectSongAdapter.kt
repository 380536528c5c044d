/*
 * Binds search results as selectable rows. Each row shows title, cover and singer, and its check
 * box is ticked when the item equals the activity's checkedSong. Implementing LoadMoreModule gives
 * the adapter the loadMoreModule that the activity uses for paging.
 */
package com.talbelix.music.ui.home.makeCall

import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong

class MakeCallSelectSongAdapter(val activity: MakeCallSelectSongActivity) :
    BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_make_call_select_song),LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjSong) {
        holder.getView<TextView>(R.id.tvSongTitle).text = item.mname
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(context = context, url = item.mimg)
        holder.getView<TextView>(R.id.tvSinger).text = item.displaySinger
        // Ticks the check box by comparing the item with the activity's current selection, so the
        // adapter keeps no selection state of its own.
        holder.getView<CheckBox>(R.id.chk).isChecked = item == activity.checkedSong
    }

    /**
     * Payload refreshes from a selection change only re-evaluate the check box, so the cover image
     * is not reloaded.
     */
    override fun convert(holder: BaseViewHolder, item: YjSong, payloads: List<Any>) {
        holder.getView<CheckBox>(R.id.chk).isChecked = item == activity.checkedSong
    }

}
