/*
 * Builds one shared loading dialog in code: a dark rounded panel with a spinner and a line of
 * text. The state lives in this object, so only one dialog exists across screens. Showing for a
 * different context closes the old dialog and builds a new one. dismissLoading(context) only
 * closes the dialog for the context that owns it.
 */
package com.talbelix.base.util

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * One loading dialog at a time; showing it again for the same context only changes its text.
 */
object LoadingUtils {
    private var dialog: Dialog? = null
    private var owner: Context? = null
    private var tvMessage: TextView? = null

    fun showLoading(context: Context, msg: String = "加载中", cancelable: Boolean = false) {
        // This is a reference comparison: the same Activity reuses its dialog and only updates the
        // text and cancelability.
        if (owner !== context || dialog == null) {
            dismissLoading()
            val tv = TextView(context).apply {
                setTextColor(Color.WHITE)
                textSize = 14f
                setPadding(0, 12.dp, 0, 0)
            }
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                setPadding(24.dp, 20.dp, 24.dp, 20.dp)
                background = GradientDrawable().apply {
                    cornerRadius = 8.dp.toFloat()
                    setColor(Color.parseColor("#B3000000"))
                }
                addView(ProgressBar(context))
                addView(tv)
            }
            dialog = Dialog(context).apply {
                setContentView(content)
                // The transparent window background lets the rounded panel show as its own shape.
                window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setCanceledOnTouchOutside(false)
            }
            owner = context
            tvMessage = tv
        }
        tvMessage?.text = msg
        dialog?.setCancelable(cancelable)
        dialog?.show()
    }

    fun dismissLoading() {
        // The fields are cleared before dismiss, so a dismiss that throws still leaves no stale
        // dialog behind.
        val shown = dialog ?: return
        dialog = null
        owner = null
        tvMessage = null
        runCatching { shown.dismiss() }
    }

    /**
     * Drops the dialog of a screen that is going away.
     */
    fun dismissLoading(context: Context) {
        if (owner === context) dismissLoading()
    }
}
