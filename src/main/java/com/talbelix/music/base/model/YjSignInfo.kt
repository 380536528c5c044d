/*
 * Holds sign-in counts plus a per-day list; each InnerDay's day is non-null, while its other
 * strings may be null.
 */
package com.talbelix.music.base.model

data class YjSignInfo(
    val allSignInCount: Int,
    val continuityCount: Int,
    val innerDay: List<InnerDay>,
    val yeCount: Int,
    val todaySinginCheck: Boolean
) {
    data class InnerDay(
        val day: String,
        val dayTitle: String?,
        val signState: Int,
        val ye: String?
    )

}
