/*
 * Binds each song-list search result into a row, showing the cover, the name with the search text
 * coloured and a creation-time line. The query comes from the constructor, so every row is
 * highlighted against that one string. LoadMoreModule lets the host append further pages to the
 * same adapter.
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
import com.talbelix.base.util.parseDate
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSongList

/**
 * 类的描述: 搜索歌单适配器
 */
class SearchSongListAdapter(val search: String) :
    BaseQuickAdapter<YjSongList, BaseViewHolder>(R.layout.item_search_result_songlist),
    LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjSongList) {
        // 封面
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(context = context, items = item.gimg)
        /**标题*/
        val index = item.gname.getNotNull().indexOf(search)
        val spannableString = SpannableString(item.gname.getNotNull())
        // indexOf gives -1 when the name lacks the query, so no span is set; only the first match
        // is coloured, e.g. name "My Rock Mix" with search "Rock" colours chars 3 to 7.
        if (index >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#10CBB0")),
                index,
                index + search.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // The time below is parsed with pattern yyyy-MM-dd HH:mm:ss and reformatted, and the safe
        // calls skip both steps when createTime is null.
        holder.setText(R.id.tvTitle, spannableString)
        // 创建时间
        holder.setText(
            R.id.tvTime,
            "创建时间：" + item.createTime?.parseDate("yyyy-MM-dd HH:mm:ss")?.formatDateString()
                .getNotNull()
        )

    }
}
