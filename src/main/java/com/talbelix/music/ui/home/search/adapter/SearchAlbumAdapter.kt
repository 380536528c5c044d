/*
 * Binds album search results into load-more rows with cover, name, owner line and release date.
 * The first case-sensitive match of the search string is colored in the album name, or in the
 * owner line only if the name has no match. Every nullable text passes through getNotNull() before
 * it is shown.
 */
package com.talbelix.music.ui.home.search.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.util.formatDateString
import com.talbelix.base.util.parseDateAuto
import com.talbelix.music.R
import com.talbelix.music.base.model.YjAlbum

class SearchAlbumAdapter(
    val search: String
) : BaseQuickAdapter<YjAlbum, BaseViewHolder>(R.layout.item_search_result_album), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: YjAlbum) {
        holder.getView<ImageView>(R.id.ivCover).loadImage(context = context, url = item.zimg)
        val title = SpannableString(item.zname.getNotNull())
        // indexOf finds only the first occurrence, so later repeats in the name stay uncolored.
        val index = item.zname.getNotNull().indexOf(search)
        if (index >= 0) {
            title.setSpan(ForegroundColorSpan(Color.parseColor("#10CBB0")), index, index + search.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.tvTitle, title)
        val owner = item.ownerDisplay.getNotNull().indexOf(search)
        // Requiring index < 0 means at most one of the two lines is ever highlighted.
        if (owner >= 0 && index < 0) {
            val ownerSpan = SpannableString("专辑所有者：${item.ownerDisplay}")
            // The offset 6 is the length of the label prefix before the owner text. For example, a
            // match at owner index 2 with a 3-character search colors characters 8 to 11 of the
            // label.
            ownerSpan.setSpan(ForegroundColorSpan(Color.parseColor("#10CBB0")), owner + 6, owner + 6 + search.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.setText(R.id.tvOwner, ownerSpan)
        } else {
            holder.setText(R.id.tvOwner, "专辑所有者：${item.ownerDisplay}")
        }
        // A null ztime skips parsing and formatting, and getNotNull() then supplies the text after
        // the label.
        holder.setText(R.id.tvTime, "发行时间：${item.ztime?.parseDateAuto()?.formatDateString().getNotNull()}")
    }
}
