/*
 * Shows one icon chosen by an integer index into a fixed drawable table. The index comes from the
 * first styled attribute when the view is inflated, and later from the type property. The icon
 * height comes from the second attribute and defaults to 16dp.
 */
package com.talbelix.music.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.talbelix.base.util.getDp
import com.talbelix.music.R
import com.talbelix.music.databinding.ViewNtypeBinding

class NTypeView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Indices 0, 2 and 5 hold resource id 0, and getOrNull also gives 0 for any index outside the
     * list.
     */
    private val typeResources = listOf(
        0,
        R.drawable.ntype1,
        0,
        R.drawable.ntype3,
        R.drawable.ntype4,
        0,
    )

    var type = 0
        set(value) {
            field = value
            vb.ivType.setImageResource(typeResources.getOrNull(type) ?: 0)
        }
    /**
     * The property already generates a JVM setType(int), so this function is renamed to avoid a
     * signature clash.
     */
    @JvmName("typeTo") fun setType(type: Int) { this.type = type }
    val vb = ViewNtypeBinding.inflate(LayoutInflater.from(context), this)

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.NTypeView, defStyleAttr, 0)
        // 属性0：类型，属性1：图标高度
        val initType = ta.getInt(0, 0)
        val ivHeight = ta.getDimension(1, getDp(16).toFloat())
        // The width wraps the drawable, while the height is fixed to the attribute value in
        // pixels.
        vb.ivType.layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, ivHeight.toInt())
        ta.recycle()
        // 只显示初始类型的图标，type保持不变
        vb.ivType.setImageResource(typeResources.getOrNull(initType) ?: 0)
    }

}
