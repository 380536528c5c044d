/*
 * Binds each approved song to a row showing cover, title, singer, upload time, formatted play
 * count and dabangCount, plus the MV, KTV and rank widgets. The mvCheck, mvLabel and ktvCheck
 * flags toggle the matching icons. Up to three bangList entries fill the rank rows. The fragment
 * passed in gives image loading its scope and the rank dialog its context, and it receives taps on
 * the registered child views.
 */
package com.talbelix.music.ui.mine.publish.detail

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjPublishSong
import com.talbelix.music.util.Utils
import com.talbelix.music.view.dialog.SongRankListDialog

class PublishSongAdapter(
    private val fragment: MyPublishAlbumDetailPassedFragment
) : BaseQuickAdapter<YjPublishSong, BaseViewHolder>(R.layout.item_my_publish_album_passed_song),
    LoadMoreModule {

    init {
        // Registering these ids routes their taps to the fragment's onItemChildClick; ivRankMore
        // also gets its own click handler in convert.
        addChildClickViewIds(R.id.ivUploadMv, R.id.ivMakeKtv, R.id.ivRankMore)
    }

    override fun convert(holder: BaseViewHolder, item: YjPublishSong) {
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(fragment, url = item.mimg)
        holder.getView<TextView>(R.id.tvSongTitle).text = item.mname
        holder.getView<TextView>(R.id.tvSinger).text = item.singer
        holder.getView<TextView>(R.id.tvUploadTime).text = item.ncreateTime
        holder.getView<TextView>(R.id.tvPlayCount).text = Utils.getFormatRead(item.bf)
        holder.getView<TextView>(R.id.tvCallCount).text = item.dabangCount.toString()

        // Each icon shows only when its flag is true and is removed from layout otherwise.
        holder.getView<View>(R.id.ivUploadMv).visibility = if (item.mvCheck) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.ivMvFlag).visibility = if (item.mvLabel) View.VISIBLE else View.GONE
        holder.getView<View>(R.id.ivMakeKtv).visibility = if (item.ktvCheck) View.VISIBLE else View.GONE
        // At most three rank entries are shown inline; the full list opens from ivRankMore
        listOf(R.id.viewRank1, R.id.viewRank2, R.id.viewRank3).forEach {
            // Every rank view is hidden first because rows are recycled; without this a row could
            // keep the ranks of the song it showed before.
            holder.getView<View>(it).visibility = View.GONE
        }
        holder.getView<View>(R.id.ivRankMore).visibility = View.GONE
        // Null and empty lists both show the no-data text.
        if (item.bangList.isNullOrEmpty()) {
            holder.getView<View>(R.id.tvNoRankData).visibility = View.VISIBLE
        } else {
            val rankList = item.bangList!!
            holder.getView<View>(R.id.tvNoRankData).visibility = View.GONE
            holder.getView<TextView>(R.id.tvListName1).text = rankList[0].bangName
            holder.getView<TextView>(R.id.tvRank1).text = rankList[0].mingci
            holder.getView<View>(R.id.viewRank1).visibility = View.VISIBLE

            if (rankList.size > 1) {
                holder.getView<TextView>(R.id.tvListName2).text = rankList[1].bangName
                holder.getView<TextView>(R.id.tvRank2).text = rankList[1].mingci
                holder.getView<View>(R.id.viewRank2).visibility = View.VISIBLE
            }
            if (rankList.size > 2) {
                holder.getView<TextView>(R.id.tvListName3).text = rankList[2].bangName
                holder.getView<TextView>(R.id.tvRank3).text = rankList[2].mingci
                holder.getView<View>(R.id.viewRank3).visibility = View.VISIBLE
            }
            // For example, five entries fill rows 1 to 3 and show the more icon, and the dialog
            // gets all five.
            if (rankList.size > 3) {
                holder.getView<View>(R.id.ivRankMore).visibility = View.VISIBLE
                holder.getView<View>(R.id.ivRankMore).clickAnim {
                    SongRankListDialog.show(fragment.requireContext(), rankList)
                }
            }
        }
    }
}
