/*
 * Holds one quick-charge option: coin count, price text, selection flag.
 */
package com.talbelix.music.ui.mine.charge

data class QuickCharge(
        // 歌币
        val musicCoin: Int,
        // 金额
        val amount: String,
        // 是否选中
        var checked: Boolean
)
