/*
 * Holds an account summary with balance figures and a list of entries, where each entry is either
 * a record or a section header.
 */
package com.talbelix.music.base.model

import com.chad.library.adapter.base.entity.SectionEntity

/**
 * des: 账户详情
 */
data class YjMusicCoinDetail(
        val list: List<CoinList>,
        val money: String?,//当前余额
        val ye: String?,//余额
        val expend: String?,//支出
        val income: String?//收益

) {
    data class CoinList(
            val date: String?,
            val title: String?,
            val ye: String?,
            override val isHeader: Boolean = false,//是否为分组头
            var desc: String? = "", //内容描述
    ) : SectionEntity {

        /**
         * Builds a header row: dateSection becomes date, title and ye stay null, and isHeader is
         * true.
         */
        constructor(dateSection: String?, desc: String?) : this(dateSection, null, null, true, desc)

    }
}
