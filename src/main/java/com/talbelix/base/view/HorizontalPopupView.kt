package com.talbelix.base.view

import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.AttachPopupView
import com.talbelix.base.R

/**
 * One line of text beside the anchor view; tapping it closes the popup and runs onClick.
 */
class HorizontalPopupView(context: Context, private val text: String, private val onClick: (() -> Unit)?) :
    AttachPopupView(context) {

    /**
     * The layout must contain a TextView with id tvText.
     */
    override fun getImplLayoutId() = R.layout.layout_horizontal_popup

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvText).apply {
            // The qualifier reads the popup's text, not the TextView's own.
            text = this@HorizontalPopupView.text
            setOnClickListener {
                // The popup closes before onClick runs.
                dismiss()
                onClick?.invoke()
            }
        }
    }
}
