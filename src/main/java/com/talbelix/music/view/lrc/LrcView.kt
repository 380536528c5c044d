/*
 * Draws lyrics lines spaced lineHeight apart around the view's centre, with currentLine
 * highlighted. Lyrics come in through setLrc or setLrcData and are kept sorted by time. updateTime
 * picks the highlighted line; it is called by hand, or every 300 ms by the follow runnable once
 * init has run. A vertical drag past a small slop shifts the lines by the finger's offset, and
 * lifting the finger reports the line under the centre indicator to the listener.
 */
package com.talbelix.music.view.lrc

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.talbelix.music.play.lrc.Lrc
import com.talbelix.music.play.lrc.LrcHelper
import kotlin.math.roundToInt

/**
 * Scrolling lyrics: the line being sung is centred and highlighted. Dragging shows an indicator
 * line; releasing it reports that line's time and text to the play-indicator listener. With a
 * player set ([setPlayer] then [init]) the view follows the player's position by itself.
 */
class LrcView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Supplies the playback position in milliseconds.
     */
    interface MusicInfo {
        fun getCurrentPosition(): Int
    }

    /**
     * Kept sorted by time so updateTime can take the last line whose time has passed.
     */
    private var lrcList: List<Lrc> = emptyList()
    private var emptyContent = ""
    private var currentLine = 0
    private var player: MusicInfo? = null
    private var onPlayIndicatorLine: ((time: Long, content: String) -> Unit)? = null

    private val density = resources.displayMetrics.density
    private val normalPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textAlign = Paint.Align.CENTER
        textSize = 15 * resources.displayMetrics.scaledDensity
        color = Color.parseColor("#99000000")
    }
    private val currentPaint = Paint(normalPaint).apply { color = Color.parseColor("#36CEB8") }
    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#6636CEB8")
        strokeWidth = density
    }
    /**
     * For 15sp text at a scaled density of 2, textSize is 30 px and each line takes 66 px.
     */
    private val lineHeight get() = normalPaint.textSize * 2.2f

    private var dragging = false
    private var downY = 0f
    private var dragOffset = 0f

    /**
     * Reposts itself every 300 ms whether or not a player is set; only removeCallbacks in init and
     * onDetachedFromWindow stop it.
     */
    private val follow = object : Runnable {
        override fun run() {
            player?.let { updateTime(it.getCurrentPosition()) }
            postDelayed(this, 300)
        }
    }

    /**
     * Sets LRC text, one "[mm:ss.xx]text" tag a line.
     */
    fun setLrc(lrc: String?) {
        setLrcData(if (lrc.isNullOrBlank()) emptyList() else LrcHelper.parseLrcFromString(lrc))
    }

    fun setPlayer(player: MusicInfo?) {
        this.player = player
    }

    /**
     * Starts following the player set by [setPlayer].
     */
    fun init() {
        // Removing first keeps a second init call from running two polling loops.
        removeCallbacks(follow)
        post(follow)
    }

    fun setEmptyContent(content: String) {
        emptyContent = content
        lrcList = emptyList()
        invalidate()
    }

    fun setLrcData(list: List<Lrc>) {
        lrcList = list.sortedBy { it.time }
        currentLine = 0
        invalidate()
    }

    fun setOnPlayIndicatorLineListener(listener: (time: Long, content: String) -> Unit) {
        onPlayIndicatorLine = listener
    }

    /**
     * Moves the highlight to the last line that starts at or before time (milliseconds).
     */
    fun updateTime(time: Int) {
        if (lrcList.isEmpty()) return
        val line = lrcList.indexOfLast { it.time <= time }.coerceAtLeast(0)
        if (line != currentLine) {
            currentLine = line
            if (!dragging) invalidate()
        }
    }

    private fun dragLine(): Int =
        (currentLine - (dragOffset / lineHeight).roundToInt()).coerceIn(0, (lrcList.size - 1).coerceAtLeast(0))

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = height / 2f
        val x = width / 2f
        if (lrcList.isEmpty()) {
            // Shifting by half of descent plus ascent centres the text vertically on centerY.
            canvas.drawText(emptyContent, x, centerY - (normalPaint.descent() + normalPaint.ascent()) / 2, normalPaint)
            return
        }
        val centerLine = if (dragging) dragLine() else currentLine
        val offset = if (dragging) dragOffset else 0f
        lrcList.forEachIndexed { index, lrc ->
            val y = centerY + (index - currentLine) * lineHeight + offset
            // Lines more than one line height outside the view are not drawn.
            if (y < -lineHeight || y > height + lineHeight) return@forEachIndexed
            val paint = if (index == centerLine) currentPaint else normalPaint
            canvas.drawText(lrc.text.orEmpty(), x, y - (paint.descent() + paint.ascent()) / 2, paint)
        }
        if (dragging) canvas.drawLine(0f, centerY, width.toFloat(), centerY, indicatorPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lrcList.isEmpty()) return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = event.y
                dragOffset = 0f
                // Stops the parent from taking over the vertical gesture.
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                dragOffset = event.y - downY
                // Moves under 8 dp stay a tap and end in performClick.
                if (!dragging && kotlin.math.abs(dragOffset) > 8 * density) dragging = true
                if (dragging) invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (dragging) {
                    // The line is read before dragOffset is cleared, since dragLine depends on it.
                    val line = lrcList[dragLine()]
                    dragging = false
                    dragOffset = 0f
                    invalidate()
                    // A cancelled gesture only restores the view and reports nothing.
                    if (event.action == MotionEvent.ACTION_UP) onPlayIndicatorLine?.invoke(line.time, line.text.orEmpty())
                } else if (event.action == MotionEvent.ACTION_UP) {
                    performClick()
                }
            }
        }
        return true
    }

    override fun onDetachedFromWindow() {
        removeCallbacks(follow)
        super.onDetachedFromWindow()
    }
}
