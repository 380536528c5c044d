/*
 * A ShadowLayout card whose icon, title and description come from the XML attributes mPvIcon,
 * mPvTitle and mPvDesc.
 */
package com.talbelix.music.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talbelix.base.view.ShadowLayout
import com.talbelix.music.R
import com.talbelix.music.databinding.ItemMusicianPvCardBinding

class MusicianPvView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ShadowLayout(context, attrs, defStyleAttr) {

    private val vb = ItemMusicianPvCardBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.MusicianPvView, defStyleAttr, 0)
        // getDrawable and getString return null for attributes that are not set, leaving that part
        // of the card empty.
        val iconId = ta.getDrawable(R.styleable.MusicianPvView_mPvIcon)
        val title = ta.getString(R.styleable.MusicianPvView_mPvTitle)
        val desc = ta.getString(R.styleable.MusicianPvView_mPvDesc)
        // Recycled after all reads; the values were already copied into local variables.
        ta.recycle()
        vb.icon.setImageDrawable(iconId)
        vb.tvTitle.text = title
        vb.tvDesc.text = desc
    }
}
