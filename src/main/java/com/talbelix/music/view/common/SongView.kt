/*
 * Flat card row that shows one song's title, cover and singer line, plus an MV button only when
 * the song has an MV. bindSong also sets the call, MV and more actions for that song.
 */
package com.talbelix.music.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.google.android.material.card.MaterialCardView
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.loadImage
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ItemSongCommonBinding
import com.talbelix.music.ui.home.makeCall.MakeCallActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.view.dialog.SongMoreDialog

class SongView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MaterialCardView(context, attrs) {

    val vb = ItemSongCommonBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Zero elevation and zero radius make the card draw as a plain row.
        cardElevation = 0f
        radius = 0f
    }

    fun bindSong(song: YjSong) {
        vb.tvSongTitle.text = song.mname
        vb.ivCover.loadImage(context = context, url = song.mimg)
        vb.tvSinger.text = song.displaySingerAlbum
        vb.ivPlayMv.visibility = if (song.hasMv) View.VISIBLE else View.GONE

        // Listeners are replaced on every bind, so a reused view always acts on the song it shows
        // now.
        vb.ivCall.clickAnim {
            MakeCallActivity.start(context, song.id)
        }
        vb.ivPlayMv.clickAnim {
            MvDetailActivity.start(context, song.mvid)
        }
        vb.ivMore.clickAnim {
            // The host context has to be a FragmentActivity, or this cast throws.
            SongMoreDialog.show(context as FragmentActivity, song)
        }
    }

}
