/*
 * Holds one reward entry; cimg and bitmap are mutable, so they can be filled in later.
 */
package com.talbelix.music.base.model

import android.graphics.Bitmap

data class YjRandomReward(
    val id: Int,
    val jn1: String?,
    val jn2: String?,
    val jilv : Double,
    var cimg: String?,
    val jzx: Int,
    var bitmap: Bitmap?
)
