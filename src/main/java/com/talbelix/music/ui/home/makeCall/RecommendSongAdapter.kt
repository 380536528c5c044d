/*
 * Lists recommended songs with a two-digit position number before each title and singer.
 */
package com.talbelix.music.ui.home.makeCall

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong

class RecommendSongAdapter : BaseQuickAdapter<YjSong,BaseViewHolder>(R.layout.item_search_recommend_song) {

    override fun convert(holder: BaseViewHolder, item: YjSong) {
        holder.setText(R.id.tvSongTitle,item.mname)
        holder.setText(R.id.tvSinger,item.displaySinger)
        // Numbers are one-based and zero-padded below 10: position 0 shows "01", and position 9
        // gives index 10 and shows "10".
        val index = holder.bindingAdapterPosition + 1
        holder.setText(R.id.tvNumber,if (index<10) "0$index" else "$index")
    }

}
