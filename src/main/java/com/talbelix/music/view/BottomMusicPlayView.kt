/*
 * A bottom mini-player bar inside a ShadowLayout that shows the current song and a play/pause
 * button. Tapping anywhere on the bar opens MusicPlayActivity. Callers push data with setPlay or
 * setState and attach the play button action with playStateChange. Hosts other than MainActivity
 * get a gradient background.
 */
package com.talbelix.music.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.Const
import com.talbelix.music.base.model.YjSong
import com.talbelix.base.view.ShadowLayout
import com.talbelix.music.databinding.BottomMusicPlayBinding
import com.talbelix.music.play.playView.MusicPlayActivity
import com.talbelix.music.ui.main.MainActivity

class BottomMusicPlayView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ShadowLayout(context, attrs) {

    /**
     * Inflated with attachToParent true, so the binding's views become children of this layout.
     */
    private val vb = BottomMusicPlayBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        vb.root.setOnClickListener {
            MusicPlayActivity.start(context)
        }
        if (context !is MainActivity) {
            vb.clRoot.setBackgroundResource(R.drawable.bg_btn_green_gradient)
        }
    }

    fun setPlay(song: YjSong?, isPlaying: Boolean) {
        // A null song returns early, so the previous title, cover and icon stay as they were.
        song ?: return
        var title = song.mname
        // For mname "Song" and displaySinger "A" the title becomes "Song-A"; a blank singer leaves
        // just "Song".
        if (song.displaySinger.isNotBlank()) title += "-" + song.displaySinger
        vb.tvTitle.text = title
        vb.ivCover.loadImage(context = context, path = song.mimg)
        setState(isPlaying)
    }

    fun setState(isPlaying: Boolean) {
        vb.btnMusicPlay.setImageResource(if (isPlaying) R.drawable.ic_music_pause else R.drawable.ic_music_play)
    }

    /**
     * Replaces any earlier listener. A click does not change the icon by itself; the icon changes
     * only through setState or setPlay.
     */
    fun playStateChange(change: () -> Unit) {
        vb.btnMusicPlay.setOnClickListener { change() }
    }

    private fun setTheme() {
        val color = Const.themeColor
        color ?: return
        if (color.isBlank()) return
        if (!"^#[A-Za-z0-9]{6}$".toRegex().matches(color)) return
        vb.clRoot.setBackgroundColor(Color.parseColor(color))
    }

}
