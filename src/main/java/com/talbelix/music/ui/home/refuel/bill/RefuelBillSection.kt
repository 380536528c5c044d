/*
 * One list row: a header carries only yearMonth, and a bill row carries only bill. Each secondary
 * constructor sets isHeader to match.
 */
package com.talbelix.music.ui.home.refuel.bill

import com.chad.library.adapter.base.entity.SectionEntity
import com.talbelix.music.base.model.YjRefuelBill

data class RefuelBillSection(
    override val isHeader: Boolean,
    val bill: YjRefuelBill? = null,
    val yearMonth: String? = null
) : SectionEntity {

    constructor(yearMonth: String) : this(true, yearMonth = yearMonth)
    constructor(bill: YjRefuelBill) : this(false, bill = bill)

}
