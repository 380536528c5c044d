package com.talbelix.base.util

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

/**
 * The colour the current theme gives attr, e.g. android.R.attr.colorPrimary.
 */
fun Context.getPrimaryColor(@AttrRes attr: Int): Int {
    val value = TypedValue()
    // true follows references, so data holds the colour itself rather than a resource id. If the
    // theme lacks attr, data stays 0, which is transparent.
    theme.resolveAttribute(attr, value, true)
    return value.data
}
