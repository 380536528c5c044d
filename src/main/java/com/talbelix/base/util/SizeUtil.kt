/*
 * Converts dp to pixels with the system display density, adding 0.5 before truncating: 10 at
 * density 2.75 gives 28.
 */
package com.talbelix.base.util

import android.content.res.Resources

val Int.dp: Int
    @JvmName("dp") get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

val Float.dp: Int
    @JvmName("dp") get() = (this * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

fun Int.getDp(): Int = dp

@JvmName("dpOf")
fun getDp(value: Int): Int = value.dp
