/*
 * Image view that keeps drawing when the base onDraw throws, swallowing the error, and then fills
 * the whole canvas with a fixed color over the image.
 */
package com.talbelix.music.ui.toCircle.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SafeImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatImageView(context, attrs) {

    override fun onDraw(canvas: Canvas?) {
        runCatching { super.onDraw(canvas) }
        canvas?.drawColor(Color.parseColor("#33555555"))
    }
}
