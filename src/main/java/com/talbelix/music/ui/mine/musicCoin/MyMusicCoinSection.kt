package com.talbelix.music.ui.mine.musicCoin

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * One list item for a sectioned adapter; header rows use date and totals, entry rows use title,
 * amount and date.
 */
data class MyMusicCoinSection(
    val title: String,
    val amount: String,
    val date: String,
    val expense: Int,
    val income: Int,
    override val isHeader: Boolean=false
) : SectionEntity {
    /**
     * Entry row: totals stay zero and isHeader stays false.
     */
    constructor(title: String, amount: String, date: String) : this(title, amount, date, 0, 0)
    // Header row: shows the date with its expense and income totals
    constructor(date: String, expense: Int, income: Int) : this("", "", date, expense, income, true)
}
