package com.talbelix.music.view.luckpan

import android.content.Context
import android.util.AttributeSet
import com.talbelix.music.base.model.YjRandomReward

/**
 * The reward screen's wheel disc: one sector per reward, labelled with its name and image.
 */
class RotatePan @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : com.talredor.simpleview.luckpan.RotatePan(context, attrs, defStyleAttr) {

    fun setItems(rewards: List<YjRandomReward>) {
        // Labels come from jn1 (null as empty) and images from bitmap, index for index.
        setImages(rewards.map { it.bitmap })
        setStr(*rewards.map { it.jn1.orEmpty() }.toTypedArray())
    }
}
