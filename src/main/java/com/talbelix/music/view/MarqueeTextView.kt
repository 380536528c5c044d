/*
 * A single-line TextView that scrolls its text as a marquee.
 */
package com.talbelix.music.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

class MarqueeTextView : AppCompatTextView {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // 设置单行
        setSingleLine(true)
        // 设置效果为跑马灯效果
        ellipsize = TextUtils.TruncateAt.MARQUEE
    }

    /**
     * Always reports focus so the marquee scrolls without the view having real focus.
     */
    override fun isFocused(): Boolean = true
}
