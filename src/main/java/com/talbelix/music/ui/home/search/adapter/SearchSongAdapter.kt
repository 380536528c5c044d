/*
 * Binds song search results into numbered rows with a highlighted title, a singer/album line and
 * three action icons. The icons open MvDetailActivity, MakeCallActivity and SongMoreDialog. The
 * title takes priority for highlighting, and the singer line is colored only when the title has no
 * match. The FragmentActivity passed in exists for the dialog, while the other two actions start
 * from a view's context.
 */
package com.talbelix.music.ui.home.search.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.getNotNull
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.ui.home.makeCall.MakeCallActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.view.dialog.SongMoreDialog

class SearchSongAdapter constructor(
    val activity: FragmentActivity,
    val search: String
) : BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_search_result_song), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: YjSong) {
        val title = SpannableString(item.mname.getNotNull())
        val index = item.mname.getNotNull().indexOf(search)
        if (index >= 0) {
            title.setSpan(ForegroundColorSpan(Color.parseColor("#10CBB0")), index, index + search.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.tvSongTitle, title)
        val singer = SpannableString(item.displaySingerAlbum)
        val singIndex = item.displaySingerAlbum.getNotNull().indexOf(search)
        // Same rule as the title, so a song never has both lines highlighted.
        if (singIndex >= 0 && index < 0) {
            singer.setSpan(ForegroundColorSpan(Color.parseColor("#10CBB0")), singIndex, singIndex + search.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.tvSinger, singer)
        // bindingAdapterPosition counts header rows, so they are subtracted. With one header,
        // position 1 becomes number 1 and shows as "01", while number 12 shows as "12" without
        // padding.
        val number = holder.bindingAdapterPosition + 1 - headerLayoutCount
        holder.setText(R.id.tvNumber, if (number < 10) "0$number" else "$number")
        holder.getView<View>(R.id.ivPlayMv).isVisible = item.hasMv
        // The listener is attached even when the icon is gone, but it can only fire for songs with
        // an MV.
        holder.getView<ImageView>(R.id.ivPlayMv).run {
            isGone = !item.hasMv
            // Listeners are set again on every bind, so a recycled row acts on its current song
            // and not an earlier one.
            clickAnim {
                MvDetailActivity.start(context, item.mvid)
            }
        }
        //打电话
        holder.getView<ImageView>(R.id.ivCall).clickAnim {
            MakeCallActivity.start(context, item.id)
        }
        holder.getView<ImageView>(R.id.ivMore).clickAnim {
            SongMoreDialog.show(activity, item)
        }
    }
}
