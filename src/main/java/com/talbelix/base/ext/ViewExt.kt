/*
 * View helpers: click listeners with an optional press animation, visibility switches, a greyscale
 * layer and a RecyclerView divider. The divider reserves height under each qualifying item in
 * getItemOffsets and paints into that space in onDraw, and both steps use the same hasLine rule.
 */
package com.talbelix.base.ext

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

infix fun View.click(action: (View) -> Unit) {
    setOnClickListener { action(it) }
}

@JvmName("clickOf")
fun click(view: View, action: (View) -> Unit) = view.click(action)

/**
 * Like click, with a short press-down scale of the view.
 */
fun View.clickAnim(action: (View) -> Unit) {
    setOnClickListener {
        // The animation runs alongside action, which is called at once without waiting for it.
        it.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction {
            it.animate().scaleX(1f).scaleY(1f).setDuration(80)
        }
        action(it)
    }
}

@JvmName("clickAnimOf")
fun clickAnim(view: View, action: (View) -> Unit) = view.clickAnim(action)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Greys the whole view out (or back) through a desaturating layer.
 */
fun View.setUiBlackMode(black: Boolean) {
    if (black) {
        // Saturation 0 turns every color grey, and the hardware layer applies the paint's filter
        // to the whole view.
        val paint = Paint().apply { colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) }) }
        setLayerType(View.LAYER_TYPE_HARDWARE, paint)
    } else {
        setLayerType(View.LAYER_TYPE_NONE, null)
    }
}

/**
 * A line of height px under each item, inset by leftPadding and rightPadding dp; the last item gets
 * one only when showLast. Calling it again replaces the divider instead of adding a second one.
 */
fun RecyclerView.addDivider(
    leftPadding: Float = 0f,
    rightPadding: Float = 0f,
    height: Int = 1,
    color: Int = Color.parseColor("#EEEEEE"),
    showLast: Boolean = false
) {
    // Counting down means removing an entry does not shift the indices still to be checked.
    for (i in itemDecorationCount - 1 downTo 0) {
        if (getItemDecorationAt(i) is Divider) removeItemDecorationAt(i)
    }
    // Insets are converted from dp to px here, while height stays in px. For example, at density 3
    // a leftPadding of 16 gives a 48 px inset.
    val density = resources.displayMetrics.density
    addItemDecoration(Divider(leftPadding * density, rightPadding * density, height, color, showLast))
}

private class Divider(
    private val left: Float,
    private val right: Float,
    private val height: Int,
    color: Int,
    private val showLast: Boolean
) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply { this.color = color }

    private fun hasLine(view: View, parent: RecyclerView, state: RecyclerView.State): Boolean {
        val position = parent.getChildAdapterPosition(view)
        // Views being removed have NO_POSITION and get no line. With 5 items and showLast false,
        // positions 0 to 3 get a line.
        return position != RecyclerView.NO_POSITION && (showLast || position < state.itemCount - 1)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasLine(view, parent, state)) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasLine(child, parent, state)) continue
            // Adding translationY makes the line follow its item while the item animates.
            val top = child.bottom.toFloat() + child.translationY
            c.drawRect(parent.paddingLeft + left, top, parent.width - parent.paddingRight - right, top + height, paint)
        }
    }
}
