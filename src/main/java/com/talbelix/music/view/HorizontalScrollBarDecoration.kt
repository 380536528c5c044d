/*
 * Draws a short horizontal scroll indicator centred near the bottom of a RecyclerView, on top of
 * its items. The track is drawn first, then a slider placed along it in proportion to how far the
 * list has scrolled.
 */
package com.talbelix.music.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils

class HorizontalScrollBarDecoration : RecyclerView.ItemDecoration() {

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        val strokeWidth = ConvertUtils.dp2px(2f)
        val lineWidth = ConvertUtils.dp2px(20f)
        val sliderWidth = ConvertUtils.dp2px(6f)
        val marginBottom = ConvertUtils.dp2px(9f)
        // Centres the track: it starts half a track width left of the parent's midpoint.
        val startX = (parent.width / 2 - lineWidth / 2).toFloat()
        // Keeps the line a bottom margin plus one stroke width above the parent's bottom edge.
        val startY = (parent.height - marginBottom - strokeWidth).toFloat()
        val paint = Paint()
        paint.isAntiAlias = true
        paint.color = Color.parseColor("#FFEAF1FE")
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = strokeWidth.toFloat()
        c.drawLine(startX, startY, startX + lineWidth, startY, paint)

        val hExtent = parent.computeHorizontalScrollExtent()
        val hRange = parent.computeHorizontalScrollRange()
        val hOffset = parent.computeHorizontalScrollOffset()
        // The distance the list can scroll, that is, total content width minus the visible width.
        val hDrawableRangeLength = (hRange - hExtent).toFloat()
        if (hDrawableRangeLength > 0) {
            // Example: range 1000, extent 400, offset 300 gives 300/600 = 0.5, and with a move
            // range of 20dp-6dp = 14dp the slider starts 7dp into the track.
            val hOffsetPercentage = hOffset / hDrawableRangeLength
            val hDrawableMoveRange = lineWidth - sliderWidth
            val offsetX = hDrawableMoveRange * hOffsetPercentage
            paint.color = Color.parseColor("#FF327BF9")
            c.drawLine(startX + offsetX, startY, startX + offsetX + sliderWidth, startY, paint)
        } else {
            // The content fits without scrolling, so the slider colour covers the whole track.
            paint.color = Color.parseColor("#FF327BF9")
            c.drawLine(startX, startY, startX + lineWidth, startY, paint)
        }
    }
}
