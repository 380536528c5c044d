/*
 * Holds withdrawal details as strings and derives how many days lie between today and the
 * nstartyearfee date, returning -1 when that date is absent or unparseable.
 */
package com.talbelix.music.base.model

import com.talbelix.base.util.format
import com.talbelix.base.util.parseDate
import java.util.Date

data class YjTixianInfo(
    val cid: String?,
    val kaihuhang: String?,
    val kaihuming: String?,
    val nstartyearfee: String?,
    val tixianAllAmount: String?,
    val tixianAmount: String?,
    val tixianShouxuFee: String?,
    val tixianType: String?
) {

    // 剩余会员天数
    val memberRemainingDays: Int
        get() {
            if (nstartyearfee.isNullOrEmpty()) return -1

            val startDate = parseDate(nstartyearfee, "yyyy-MM-dd") ?: return -1
            val now = parseDate(format(Date(), "yyyy-MM-dd"), "yyyy-MM-dd") ?: return -1

            // Both dates are truncated to midnight, so three days ahead gives 259200000 / 86400000
            // = 3; earlier dates give negative counts.
            return ((startDate.time - now.time) / (1000 * 60 * 60 * 24)).toInt()
        }
}
