/*
 * Title bar inside a ShadowLayout that takes its main title, optional right title and right title
 * color from XML attributes. The right title is shown only when its attribute has text, and code
 * can later change either title or attach a click action to the right title.
 */
package com.talbelix.music.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.view.ShadowLayout
import com.talbelix.music.R
import com.talbelix.music.databinding.TopBarWithShadowBinding

class TopBarWithShadow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShadowLayout(context, attrs, defStyleAttr) {

    /**
     * Declared before the init block, so the binding is already inflated and attached when the
     * attributes are applied there.
     */
    val vb = TopBarWithShadowBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        context.theme.obtainStyledAttributes(attrs, R.styleable.TopBarWithShadow, defStyleAttr, 0)
            .apply {
                val mainTitle = getString(R.styleable.TopBarWithShadow_mainTitle)
                val rightTitle = getString(R.styleable.TopBarWithShadow_rightTitle)
                val rightTitleColor = getColor(
                    R.styleable.TopBarWithShadow_rightTitleColor,
                    Color.parseColor("#a6000000")
                )
                // Every attribute is read into locals first because the TypedArray must not be
                // used after recycle().
                recycle()

                vb.tvMainTitle.text = mainTitle
                if (rightTitle.isNullOrEmpty()) {
                    vb.tvRightTitle.visibility = View.GONE
                } else {
                    vb.tvRightTitle.text = rightTitle
                    vb.tvRightTitle.setTextColor(rightTitleColor)
                    vb.tvRightTitle.visibility = View.VISIBLE
                }

            }
    }

    fun setMainTitle(title: String) {
        vb.tvMainTitle.text = title
    }

    /**
     * Only the text changes, so a bar whose rightTitle attribute was empty keeps this view GONE.
     */
    fun setRightTitle(title: String) {
        vb.tvRightTitle.text = title
    }

    fun setRightTitleClickListener(onClick: () -> Unit) {
        vb.tvRightTitle.clickAnim {
            onClick()
        }
    }

}
