/*
 * Holds an immutable record of an Int id and three nullable time strings.
 */
package com.talbelix.music.base.model

data class YjHistoryRankDate(val id: Int, val startTimeStr: String?,
                             val endTimeStr: String?, val formatTimeStr: String?)
