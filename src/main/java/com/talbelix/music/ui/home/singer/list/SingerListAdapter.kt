/*
 * Binds singer rows for a quick adapter that supports load-more. A full bind fills the cover, type
 * badge, name, counts and follow button. A payload bind re-applies only the follow state, so
 * toggling a follow does not rebind the whole row. The follow button is registered as a child
 * click view so the hosting fragment can handle its taps separately from row taps.
 */
package com.talbelix.music.ui.home.singer.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSinger
import com.talbelix.music.util.Utils
import com.talbelix.music.view.NTypeView

class SingerListAdapter : BaseQuickAdapter<YjSinger, BaseViewHolder>(R.layout.item_singer_list),
    LoadMoreModule {

    init {
        // Registering this id routes button taps to the item child click listener instead of the
        // row click listener.
        addChildClickViewIds(R.id.btnFollow)
    }

    override fun convert(holder: BaseViewHolder, item: YjSinger) {
        val coverView = holder.getView<ImageView>(R.id.ivCover)
        // The cover is center-cropped, and holder_head is shown if loading fails.
        coverView.loadImage(
            context = coverView.context,
            url = item.yimg,
            options = ImageOptions().apply {
                centerCrop = true
                error = R.drawable.holder_head
            }
        )
        val nTypeView: NTypeView = holder.getView(R.id.nType)
        nTypeView.type = item.ntype
        holder.setText(R.id.tvName, item.mname)
        // Song, album and follower counts each pass through Utils.getFormatRead and are joined on
        // one line.
        holder.setText(R.id.tvCount, "歌曲：${Utils.getFormatRead(item.songCount)}  专辑：${Utils.getFormatRead(item.albumCount)}  粉丝：${Utils.getFormatRead(item.fsCount)}")
        // Hides the button on the logged-in user's own row. With no current user, the left side is
        // null, so the button normally stays visible.
        holder.getView<View>(R.id.btnFollow).isVisible = UserManager.currentUser?.id != item.uid
        updateFollowState(holder.getView(R.id.btnFollow), item)
    }

    // Payload updates only refresh the follow button
    override fun convert(holder: BaseViewHolder, item: YjSinger, payloads: List<Any>) {
        // Visibility and the other fields keep their values from the last full bind.
        updateFollowState(holder.getView(R.id.btnFollow), item)
    }

    /**
     * Both branches set the text and the background, so a recycled view never keeps the other
     * state.
     */
    private fun updateFollowState(textView: TextView, item: YjSinger) {
        if (item.guanzhuCheck) {
            textView.text = "已关注"
            textView.setBackgroundResource(R.drawable.bg_singer_followed)
        } else {
            textView.text = "关注"
            textView.setBackgroundResource(R.drawable.bg_singer_not_follow)
        }
    }
}
