/*
 * Feeds paged YjSinger records into a RecyclerView, one card per singer with a cover, name,
 * counts, type and a follow button. The Paging library supplies items through PagingDataAdapter,
 * and each bind takes the item at a position and hands it to the view holder. DIFF_CALLBACK
 * decides how list updates are matched: by id for identity and by full equality for content, with
 * a follow-state payload when guanzhuCheck changes.
 */
package com.talbelix.music.ui.home.musician.page

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSinger
import com.talbelix.music.databinding.ItemMusicianListBinding
import com.talbelix.music.util.Utils
import javax.inject.Inject

class MusicianPagerAdapter @Inject constructor(
    val context: Context
) :
    PagingDataAdapter<YjSinger, MusicianPagerAdapter.MusicianListViewHolder>(DIFF_CALLBACK) {

    class MusicianListViewHolder(private val itemVb: ItemMusicianListBinding) :
        RecyclerView.ViewHolder(itemVb.root) {
        fun bind(singer: YjSinger) {
            itemVb.ivCover.run {
                loadImage(imageUrl = singer.yimg, options = ImageOptions().apply {
                    centerCrop = true
                    error = R.drawable.holder_head
                })
            }
            itemVb.tvName.text = singer.mname
            // The three counts go through Utils.getFormatRead and are joined into one line,
            // labelled songs, albums and fans, with two spaces between them.
            itemVb.tvCount.text =
                "歌曲：${Utils.getFormatRead(singer.songCount)}" +
                "  专辑：${Utils.getFormatRead(singer.albumCount)}" +
                "  粉丝：${Utils.getFormatRead(singer.fsCount)}"
            itemVb.nType.setType(singer.ntype)
            // Hides the follow button on the signed-in user's own entry. With nobody signed in,
            // the right side of the comparison is null.
            itemVb.btnFollow.isGone = singer.uid == UserManager.currentUser?.id
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MusicianListViewHolder {
        val itemVb = ItemMusicianListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MusicianListViewHolder(itemVb)
    }

    override fun onBindViewHolder(holder: MusicianListViewHolder, position: Int) {
        // getItem returns null for a placeholder that has not loaded yet, and the holder is then
        // left as it was.
        getItem(position)?.run {
            holder.bind(this)
        }
    }

    companion object {
        const val PAYLOAD_UPDATE_SINGER_FOLLOW_STATE = "payload_update_singer_follow_state"
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<YjSinger>() {
            override fun areItemsTheSame(oldItem: YjSinger, newItem: YjSinger): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: YjSinger, newItem: YjSinger): Boolean {
                return oldItem == newItem
            }

            // Any difference in the follow flag yields the payload string, even if other fields
            // also changed. Otherwise null asks for a normal rebind.
            override fun getChangePayload(oldItem: YjSinger, newItem: YjSinger): Any? {
                if (oldItem.guanzhuCheck != newItem.guanzhuCheck)
                    return PAYLOAD_UPDATE_SINGER_FOLLOW_STATE
                return null
            }
        }
    }
}
