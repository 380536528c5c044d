/*
 * Holds only a time string and carries no other field.
 */
package com.talbelix.music.ui.mine.myEarnings.income

data class Income(
    val time: String
)
