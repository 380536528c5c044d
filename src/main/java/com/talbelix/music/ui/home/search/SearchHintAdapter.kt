/*
 * Shows hint strings and colours the first occurrence of currentSearch in each one. The highlight
 * is computed when a row binds, so currentSearch has to be set before the list is replaced.
 */
package com.talbelix.music.ui.home.search

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.R

class SearchHintAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_search_hint) {
    var currentSearch = ""
    override fun convert(holder: BaseViewHolder, item: String) {
        // The match is case-sensitive and only the first occurrence is coloured. For "abcab" with
        // "ab", key is 0 and the span covers 0..2.
        val key = item.indexOf(currentSearch)
        val spannableString = SpannableString(item)
        if (key >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#10CBB0")),
                key,
                key + currentSearch.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        holder.setText(R.id.tvTitle, spannableString)
    }
}
