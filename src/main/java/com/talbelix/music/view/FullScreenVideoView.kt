/*
 * A VideoView that takes the full size offered by its parent instead of keeping the video's aspect
 * ratio.
 */
package com.talbelix.music.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * 宽高适应屏幕
 */
class FullScreenVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : VideoView(context, attrs) {
    /**
     * getDefaultSize returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = getDefaultSize(0, widthMeasureSpec)
        val height = getDefaultSize(0, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }
}
