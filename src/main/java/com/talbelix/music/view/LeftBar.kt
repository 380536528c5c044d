/*
 * A back bar that inflates an icon and a text label. Both call onBackPressed on the host Activity
 * when tapped. The label text comes from the leftText XML attribute or from setLeftText.
 */
package com.talbelix.music.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.talbelix.music.R

class LeftBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        // Reads the label from the styled attributes and recycles the TypedArray before inflating;
        // the label stays null if the attribute is not set.
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.LeftBar, defStyleAttr, 0)
        val leftText = ta.getString(R.styleable.LeftBar_leftText)
        ta.recycle()
        LayoutInflater.from(context).inflate(R.layout.layout_left_bar, this)
        findViewById<TextView>(R.id.tvLeft).let {
            it.text = leftText
            it.setOnClickListener(this)
        }
        findViewById<View>(R.id.ivBack).setOnClickListener(this)
    }

    fun setLeftText(text: String?) {
        findViewById<TextView>(R.id.tvLeft).text = text
    }

    /**
     * Works only when the view's context is an Activity itself; with any other context, such as a
     * wrapper, clicks do nothing.
     */
    override fun onClick(v: View?) {
        val activity = context
        if (activity is Activity) {
            activity.onBackPressed()
        }
    }

}
