/*
 * Shows each adapter item, a list of YjSong, as one row whose song views are built by hand inside
 * a LinearLayout. Each song view sends a tap to itemClick with the song and a playlist that joins
 * every song in the adapter. A tap on its MV icon goes to playMvClick.
 */
package com.talbelix.music.ui.home.tab.recommend.adapter

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.defaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ItemNewSongBinding
import com.talbelix.music.util.Utils

class NewSongsAdapter(
    private val playMvClick: ((YjSong) -> Unit)? = null,
    private val itemClick: ((YjSong, arrayList: ArrayList<YjSong>) -> Unit)? = null
) : BaseQuickAdapter<List<YjSong>, BaseViewHolder>(R.layout.item_new_songs) {

    override fun convert(holder: BaseViewHolder, item: List<YjSong>) {
        // Every row is set to the screen width minus 25dp. On a 1080px screen at density 3 that is
        // 1080 - 75 = 1005px.
        holder.itemView.layoutParams = holder.itemView.run {
            layoutParams.apply {
                width = ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(25f)
            }
        }
        (holder.itemView as LinearLayout).run {
            // Rows are recycled, so the song views from a previous bind are cleared before new
            // ones are added; otherwise songs would pile up.
            removeAllViews()
            item.forEach {
                val itemBinding = ItemNewSongBinding.inflate(
                    LayoutInflater.from(this@NewSongsAdapter.context), this, false
                )
                // The playlist is rebuilt on each tap from the adapter's current data, joining all
                // inner lists in order. For example, items [a,b] and [c] give [a,b,c].
                itemBinding.root.setOnClickListener { _ ->
                    val playlist = arrayListOf<YjSong>().apply {
                        data.forEach {
                            addAll(it)
                        }
                    }
                    // it is the song from the outer forEach here, because the listener's own
                    // parameter is ignored as _.
                    itemClick?.invoke(it, playlist)
                }
                itemBinding.run {
                    // The duration is hidden for every song, even though tvSongTime.text is still
                    // set below.
                    tvSongTime.visibility = View.GONE
                    ivSongTime.visibility = View.GONE
                    ivPlayMv.clickAnim { _ ->
                        val playlist = arrayListOf<YjSong>().apply {
                            data.forEach {
                                addAll(it)
                            }
                        }
                        playMvClick?.invoke(it)
                    }
                    ivCover.loadImage(
                        context = this@NewSongsAdapter.context,
                        url = it.mimg,
                        options = defaultImageOptions.apply {
                            error = R.drawable.holder_image_load_fail_square
                        })
                    tvSongTitle.text = it.mname
                    tvSinger.text = it.displaySinger
                    tvPlayCount.text = Utils.getFormatRead(it.bf)
                    tvSongTime.text = it.nduration
                    // The MV icon is shown only when hasMv is true, so playMvClick can fire only
                    // for songs that have an MV.
                    ivPlayMv.visibility = if (it.hasMv) View.VISIBLE else View.GONE
                }
                addView(itemBinding.root)
            }
        }
    }
}
