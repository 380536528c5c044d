/*
 * Binds MV search results, which arrive as untyped items, by turning each item's string form into
 * a JSON object. It then reads the mvImg, name, singer and duration keys from it. Only the name
 * gets the first case-sensitive match of the search string colored.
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
import com.talbelix.base.ext.toJsonObject
import com.talbelix.music.R

class SearchMvAdapter constructor(
    val search: String
) : BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_search_result_mv), LoadMoreModule {
    override fun convert(holder: BaseViewHolder, item: Any) {
        // This depends on toString() yielding JSON text, and the text is parsed again on every
        // bind.
        val json = item.toString().toJsonObject()
        holder.getView<ImageView>(R.id.ivCover).loadImage(context = context, url = json.getString("mvImg"))
        val title = json.getString("name").getNotNull()
        val index = title.indexOf(search)
        val span = SpannableString(title)
        if (index >= 0) {
            span.setSpan(ForegroundColorSpan(Color.parseColor("#10CBB0")), index, index + search.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        val singer = json.getString("singer").getNotNull()
        holder.setText(R.id.tvTitle, span)
        holder.setText(R.id.tvPublisher, "演唱者：$singer")
        // The duration is shown exactly as stored, with no formatting.
        holder.setText(R.id.tvTime, json.getString("duration"))
    }
}
