/*
 * Binds ranked songs into rows. The top three rows show a medal image, and every later row shows a
 * zero-padded number. Three action icons report their index and song to the callback.
 */
package com.talbelix.music.ui.home.rank

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong

class RankDetailAdapter(
    private val onActionClick: (Int, YjSong) -> Unit
) : BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_rank_detail_song), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjSong) {
        // Header views shift the adapter position, so they are subtracted to give a zero-based
        // rank.
        val position = holder.bindingAdapterPosition - headerLayoutCount
        val tvNumber = holder.getView<TextView>(R.id.tvNumber)
        tvNumber.visibility = if (position >= 3) View.VISIBLE else View.GONE
        val displayIndex = position + 1
        // Pads single digits, so position 3 shows "04" and position 9 shows "10".
        tvNumber.text = if (displayIndex < 10) "0$displayIndex" else displayIndex.toString()
        holder.getView<View>(R.id.ivPlayMv).visibility =
            if (item.hasMv) View.VISIBLE else View.GONE
        holder.setText(R.id.tvSongTitle, item.mname)
        holder.setText(R.id.tvSinger, item.displaySingerAlbum)
        val ivRank = holder.getView<ImageView>(R.id.ivRank)
        if (position < 3) {
            ivRank.visibility = View.VISIBLE
            ivRank.setImageResource(
                listOf(R.drawable.ic_rank1, R.drawable.ic_rank2, R.drawable.ic_rank3)[position]
            )
        } else {
            ivRank.visibility = View.GONE
        }
        // Index 0 is the MV icon, 1 is ivCall and 2 is ivMore. The listeners are set again on
        // every bind, so each click reports the song now bound.
        listOf(R.id.ivPlayMv, R.id.ivCall, R.id.ivMore).forEachIndexed { index, viewId ->
            holder.getView<View>(viewId).clickAnim { onActionClick(index, item) }
        }
    }
}
