/*
 * All styling is read once in the constructor and turned into a GradientDrawable background and an
 * elevation; later changes to the attributes are not applied.
 */
package com.talbelix.base.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import com.talbelix.base.R

/**
 * A FrameLayout that can draw a rounded background (sl_layoutBackground, sl_cornerRadius) and cast
 * a shadow of sl_shadowRadius in sl_shadowColor. Without these attributes it draws nothing itself.
 */
open class ShadowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        val ta = context.obtainStyledAttributes(attrs, R.styleable.ShadowLayout, defStyleAttr, 0)
        val radius = ta.getDimension(R.styleable.ShadowLayout_sl_cornerRadius, 0f)
        val shadowRadius = ta.getDimension(R.styleable.ShadowLayout_sl_shadowRadius, 0f)
        val shadowColor = ta.getColor(R.styleable.ShadowLayout_sl_shadowColor, Color.BLACK)
        // Checked on its own because getColor falls back to white, so an absent colour and an
        // explicit white would otherwise look the same.
        val hasBackground = ta.hasValue(R.styleable.ShadowLayout_sl_layoutBackground)
        val backgroundColor = ta.getColor(R.styleable.ShadowLayout_sl_layoutBackground, Color.WHITE)
        ta.recycle()
        // Elevation shadows follow the background's outline, so a positive shadow radius also
        // installs a background, white unless sl_layoutBackground is set.
        if (hasBackground || shadowRadius > 0) {
            background = GradientDrawable().apply {
                cornerRadius = radius
                setColor(backgroundColor)
            }
        }
        if (shadowRadius > 0) {
            elevation = shadowRadius
            // Shadow colours can only be set from API 28; below that sl_shadowColor is ignored and
            // the default shadow colour shows.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                outlineAmbientShadowColor = shadowColor
                outlineSpotShadowColor = shadowColor
            }
        }
    }
}
