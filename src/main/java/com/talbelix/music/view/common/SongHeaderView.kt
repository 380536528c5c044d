/*
 * Header row for a song list that plays all songs or opens bulk operations, and shows the song
 * count. The songs are not stored here but read from the adapter of the RecyclerView two levels
 * up; when the view sits anywhere else, the list is empty and the count text stays blank.
 */
package com.talbelix.music.view.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.util.dp
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ViewSongHeaderBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity

class SongHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /**
     * A negative value means the count is taken from the adapter on each layout; zero or more is
     * shown as given.
     */
    var count = -1

    val vb = ViewSongHeaderBinding.inflate(LayoutInflater.from(context), this)

    init {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            50.dp
        )
        vb.llPlayAll.clickAnim {
            // Playback starts at index 0 and only when the hosting context is a BaseMusicActivity;
            // otherwise the tap does nothing.
            if (context is BaseMusicActivity<*, *>) {
                playMusic(context as BaseMusicActivity<*, *>, getSongList(), 0)
            }
        }
        vb.tvBulk.clickAnim {
            SongBulkOperationActivity.start(context, getSongList())
        }
    }

    fun getSongList(): List<YjSong> {
        return ((this.parent.parent as? RecyclerView)?.adapter as? BaseQuickAdapter<YjSong, *>)?.data
            ?.filterNotNull() ?: emptyList<YjSong>()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        var count = this.count
        if (count < 0) {
            val l = getSongList()
            count = l.size
        }
        // Example: count -1 with 12 songs in the adapter shows （12）, while a count of 0 clears the
        // text.
        if (count > 0) {
            vb.tvCount.text = "（$count）"
        } else {
            vb.tvCount.text = ""
        }
    }
}
