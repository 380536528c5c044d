/*
 * Darkens the image with a translucent black tint while the view is pressed, and removes the tint
 * when it is released.
 */
package com.talbelix.music.ui.toCircle.view

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An ImageView that darkens its image while it is pressed.
 */
class FilterImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // SRC_ATOP paints the tint only over the image's own pixels, so transparent areas stay
        // clear.
        if (isPressed) setColorFilter(Color.parseColor("#33000000"), PorterDuff.Mode.SRC_ATOP) else clearColorFilter()
    }
}
