/*
 * Wraps a single product price as a Double.
 */
package com.talbelix.music.base.model

data class YjPrice(
    val productPrice: Double
)
