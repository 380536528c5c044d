/*
 * Draws a vertical column of index labels (A–Z and # by default) and maps touches on it to a
 * label. The touched label is shown in an optional floating TextView, and the attached
 * RecyclerView scrolls to that section when its adapter is a SectionIndexer. computeTextSize
 * derives one row's width, height and baseline offset from the paint. onMeasure fixes the view
 * size and then shrinks the paint until all rows fit, so drawing and hit testing use the row
 * height left by the last measure pass. onDraw and getSection apply the same vertical centering
 * gap, which keeps the drawn labels and the touch rows aligned.
 */
package com.talbelix.music.view

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.View
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.base.ext.lllog
import com.talbelix.base.util.getDp
import com.talbelix.music.R
import kotlin.math.min

/**
 * 用于RecycleView的索引界面
 */
class RecyclerViewSidebar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * 绘制文字画笔
     */
    private val paint: Paint = Paint().apply {
        // 初始化画笔 可以动态设置
        this.color = Color.GRAY
        this.isAntiAlias = true
        // The 12sp size is converted with the system display metrics rather than the view's
        // context, and resizeTextSize may lower it later.
        this.textSize = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_SP, 12f, Resources.getSystem().displayMetrics
        )
    }

    /**
     * 单个文本的宽度
     */
    var textWidth: Int = 0

    /**
     * 单个文本的高度
     */
    var textHeight: Int = 0

    /**
     * 文本竖直绘制时相对于坐标的基线距离（重要）
     * 由于Canvas绘制文本时是以文本的基线为Y轴位置，绘制时用行的顶部位置减去这个值得到基线位置
     */
    var textBaseHeight = 0

    /**
     * 给文字加内边距
     */
    var textPadding = getDp(5)

    /**
     * Both are set from outside and may stay null; touch handling checks each before use.
     */
    private var floatTextView: TextView? = null
    private var recyclerView: RecyclerView? = null

    /**
     * Default labels; setSections replaces the whole list.
     */
    private val sections = mutableListOf<String>(
        "A",
        "B",
        "C",
        "D",
        "E",
        "F",
        "G",
        "H",
        "I",
        "J",
        "K",
        "L",
        "M",
        "N",
        "O",
        "P",
        "Q",
        "R",
        "S",
        "T",
        "U",
        "V",
        "W",
        "X",
        "Y",
        "Z",
        "#"
    )

    fun getFloatTextView(): TextView? {
        return floatTextView
    }

    fun setFloatTextView(floatTextView: TextView?) {
        this.floatTextView = floatTextView
    }

    fun getRecyclerView(): RecyclerView? {
        return recyclerView
    }

    fun setRecyclerView(recyclerView: RecyclerView?) {
        this.recyclerView = recyclerView
    }

    // 初始化
    init {
        // Property initializers and init blocks run in declaration order, so paint, textPadding
        // and sections are ready here.
        computeTextSize()
    }

    /**
     * 计算文本大小
     */
    private fun computeTextSize() {
        if (sections.isEmpty()) return
        // Only the first label is measured, and every label is centered horizontally using that
        // width.
        textWidth = paint.measureText(sections[0]).toInt()
        val fontMetrics = paint.fontMetrics
        // Example: top -11.1 and bottom 2.9 give an extent of 14, and with a padding of 13px the
        // row height becomes 27.
        textHeight = (fontMetrics.bottom - fontMetrics.top).toInt() + textPadding
        // fontMetrics.top is negative, so subtracting this value in onDraw moves the baseline
        // below the row top by the ascent.
        textBaseHeight = fontMetrics.top.toInt()
    }

    /**
     * This only redraws and does not request layout, so the measured size and any shrunk text size
     * stay until the next measure pass.
     */
    fun setSections(list: List<String>) {
        this.sections.clear()
        this.sections.addAll(list)
        computeTextSize()
        postInvalidate()
    }

    /**
     * 重写控件的绘制
     */
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        setBackgroundResource(R.drawable.bg_side_bar)
        // 没有数据就不用绘制了
        if (sections.isEmpty()) return
        val countHeight: Int = textHeight * sections.size
        var becauseTheViewHeightIsGreaterThanTheTotalHeightOfTheText = 0
        // Example: a 600px view with 27 rows of 20px (540px) leaves a 30px offset, which centers
        // the column.
        if (height > countHeight) becauseTheViewHeightIsGreaterThanTheTotalHeightOfTheText =
            (height - textHeight * sections.size) / 2
        // Example: row 2 with textHeight 20, top -15 and offset 30 gives a baseline at 40 + 15 +
        // 30 = 85.
        sections.forEachIndexed { index, text ->
            // 第index个Item的顶部到控件顶部的距离 - 基线的距离 + 一半差值
            canvas?.drawText(
                text,
                (width - textWidth) / 2.0f,
                (index * textHeight).toFloat() - textBaseHeight + becauseTheViewHeightIsGreaterThanTheTotalHeightOfTheText,
                paint
            )
        }
    }

    /**
     * 重写控件的测量方法
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The super call sets default dimensions, which setMeasuredDimension below replaces.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // 宽度测量
        val widthMode: Int = MeasureSpec.getMode(widthMeasureSpec)
        var controlWidth: Int = MeasureSpec.getSize(widthMeasureSpec)
        // 在wrap_content的情况下，主动计算一个宽度足够绘制文本就行了
        if (widthMode == MeasureSpec.AT_MOST) controlWidth = textWidth + textPadding * 2
        // 高度测量
        val heightMode: Int = MeasureSpec.getMode(heightMeasureSpec)
        // Under EXACTLY or UNSPECIFIED the spec size is used as it is; only AT_MOST is clamped to
        // the text height.
        var controlHeight: Int = MeasureSpec.getSize(heightMeasureSpec)
        // 同理，高度也要额外计算
        if (heightMode == MeasureSpec.AT_MOST) controlHeight =
            min(textHeight * sections.size, controlHeight)
        // 设置View的宽高
        setMeasuredDimension(controlWidth, controlHeight)
        // 根据最终高度调整字号
        resizeTextSize(controlHeight)
    }

    /**
     * 调整文字的大小在指定的父View中正常显示出来
     *
     * @param parentHeight 父View的高度
     */
    private fun resizeTextSize(parentHeight: Int) {
        // Called with the final measured height. The size only ever decreases, so it never grows
        // back when more height becomes available.
        lllog("当前字号：${paint.textSize}")
        // Shrinks by 1dp per pass until all rows fit; e.g. 27 rows of 20px against a 500px height
        // need 540px, so the font keeps shrinking. The loop ends once the rows fit or the text size
        // can no longer shrink by another step.
        while (textHeight * sections.size > parentHeight && paint.textSize > getDp(1)) {
            // 只要文本的总高度大于父View高度就缩小字号
            paint.textSize = paint.textSize - getDp(1)
            lllog("字号重新调整为：${paint.textSize}")
            // 每次大小变化之后都重新计算文本大小
            computeTextSize()
        }
        lllog("字号调整完成：${paint.textSize}")
    }

    /**
     * 根据触摸事件获得选中的文本
     *
     * @param y Y坐标
     * @return 选中的文本
     */
    private fun getSection(y: Float): String? {
        // Uses the same centering offset as onDraw, so touch rows line up with drawn rows.
        var becauseTheViewHeightIsGreaterThanTheTotalHeightOfTheText = 0
        if (height > textHeight * sections.size) becauseTheViewHeightIsGreaterThanTheTotalHeightOfTheText =
            (height - textHeight * sections.size) / 2
        // Example: y 95, offset 30 and row 20 give 65 / 20 = 3, which is "D". Int division
        // truncates toward zero, so y 25 (-5) still maps to row 0, while y 10 (-20) gives -1, and
        // getOrNull returns null for it.
        val position =
            (y - becauseTheViewHeightIsGreaterThanTheTotalHeightOfTheText).toInt() / textHeight
        return sections.getOrNull(position)
    }

    /**
     * 重写控件的触摸事件
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true on DOWN keeps the later MOVE, UP and CANCEL events of the gesture coming
        // to this view.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                floatTextView?.visibility = VISIBLE
                setHeaderTextAndScroll(event)
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                setHeaderTextAndScroll(event)
                return true
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                floatTextView?.visibility = GONE
                return true
            }
        }
        return super.onTouchEvent(event)
    }

    private fun setHeaderTextAndScroll(event: MotionEvent?) {
        if (recyclerView == null) return
        // A touch outside every row returns here, so the floating text keeps the last label.
        val section = getSection(event!!.y) ?: return
        floatTextView?.text = section
        val adapter = recyclerView!!.adapter
        // Adapters that don't implement SectionIndexer only get the floating label update, with no
        // scroll.
        if (adapter is SectionIndexer) {
            val indexer = adapter as SectionIndexer
            val sections = indexer.sections
            var indexerPosition = 0
            // A section matches on an exact match, or when the touched label sorts strictly
            // between sections i and i+1. Example: with ["A","C","F"], "D" matches index 1. If
            // nothing matches, index 0 stays; "Z" past "F" and "#" (which sorts before letters)
            // both end up there.
            for (i in sections.indices) {
                val sectionStr = sections[i].toString()
                if (sectionStr == section || (section > sectionStr && i < sections.size - 1 && section < sections[i + 1].toString())) {
                    indexerPosition = i
                    break
                }
            }
            val position: Int = indexer.getPositionForSection(indexerPosition)
            if (recyclerView!!.layoutManager == null) return
            // Requires a LinearLayoutManager or a subclass; any other manager makes this cast
            // throw.
            val layoutManage: LinearLayoutManager =
                recyclerView!!.layoutManager as LinearLayoutManager
            // An offset of 0 puts the section's first item at the top edge.
            layoutManage.scrollToPositionWithOffset(position, 0)
        }
    }
}
