package com.talbelix.music.view.luckpan

import android.content.Context
import android.util.AttributeSet

/**
 * The reward screen's lucky wheel frame (the simpleview wheel).
 */
class LuckPanLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.talredor.simpleview.luckpan.LuckPanLayout(context, attrs, defStyleAttr)
