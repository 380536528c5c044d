package com.talbelix.base.ext

import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * How loadImage shows an image; a drawable id of 0 means none.
 */
class ImageOptions {
    @DrawableRes
    var placeholder: Int = 0
    var placeholderDrawable: Drawable? = null
    @DrawableRes
    var error: Int = 0
    @DrawableRes
    var fallback: Int = 0
    var centerCrop: Boolean = false
    var centerInside: Boolean = false
    /**
     * 0 or less means no blur.
     */
    var blurRadius: Int = 0
}

/**
 * A new instance on every read, so callers may change it freely.
 */
val defaultImageOptions: ImageOptions
    /**
     * JvmName avoids a clash with getDefaultImageOptions() below.
     */
    @JvmName("defaultImageOptions") get() = ImageOptions()

fun getDefaultImageOptions(): ImageOptions = ImageOptions()
