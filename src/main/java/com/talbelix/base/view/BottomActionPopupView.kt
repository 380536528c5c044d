/*
 * Adds one TextView per title to the llActions container after the base popup has inflated its
 * layout, so the number of buttons follows the list size; an empty list leaves only the layout
 * itself.
 */
package com.talbelix.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.R
import com.talbelix.base.util.dp
import com.talbelix.base.util.getPrimaryColor

/**
 * A column of buttons at the bottom; the one at btnBgIndex is filled with the primary colour.
 * Tapping a button closes the popup and passes its index to onClick.
 */
class BottomActionPopupView(
    context: Context,
    private val buttons: List<String>,
    private val btnBgIndex: Int,
    private val onClick: ((Int) -> Unit)?
) : BottomPopupView(context) {

    override fun getImplLayoutId() = R.layout.layout_bottom_action_popup

    override fun onCreate() {
        super.onCreate()
        val container = findViewById<LinearLayout>(R.id.llActions)
        // Resolved against the popup context's theme, so text, fill and stroke all use the host
        // screen's primary colour.
        val primary = context.getPrimaryColor(android.R.attr.colorPrimary)
        buttons.forEachIndexed { index, title ->
            container.addView(TextView(context).apply {
                text = title
                gravity = Gravity.CENTER
                textSize = 16f
                // A btnBgIndex outside the list's indices, such as -1, leaves every button
                // outlined.
                val filled = index == btnBgIndex
                setTextColor(if (filled) Color.WHITE else primary)
                background = GradientDrawable().apply {
                    // 22 dp is half of the 44 dp row height, which makes both ends fully round.
                    cornerRadius = 22.dp.toFloat()
                    if (filled) setColor(primary) else setStroke(1.dp, primary)
                }
                setOnClickListener {
                    // The popup is dismissed first; onClick may be null, and then a tap only
                    // closes the popup.
                    dismiss()
                    onClick?.invoke(index)
                }
            }, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 44.dp).apply { topMargin = 12.dp })
        }
    }
}
