/*
 * Binds each YjSinger to an item_musician_list row: cover, name, a counts line, a type badge and a
 * follow button. The button is registered as a child click view, so taps reach the Activity's
 * child-click listener. A full bind uses the two-argument convert. A payload bind updates only the
 * button. Both paths share updateFollowState. Implementing LoadMoreModule provides the
 * loadMoreModule the Activity uses for paging.
 */
package com.talbelix.music.ui.home.musician.list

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

class MusicianListAdapter : BaseQuickAdapter<YjSinger, BaseViewHolder>(R.layout.item_musician_list),LoadMoreModule {

    init {
        // Taps on btnFollow go to the item-child click listener instead of the row click listener.
        addChildClickViewIds(R.id.btnFollow)
    }

    override fun convert(holder: BaseViewHolder, item: YjSinger) {
        holder.getView<ImageView>(R.id.ivCover).loadImage(
            context = holder.getView<ImageView>(R.id.ivCover).context,
            url = item.yimg,
            options = ImageOptions().apply {
                centerCrop = true
                error = R.drawable.holder_head
            }
        )

        holder.setText(R.id.tvName, item.mname)

        // Each count is formatted by Utils.getFormatRead and all three are joined into one text
        // line.
        holder.setText(R.id.tvCount, "歌曲：${Utils.getFormatRead(item.songCount)}  专辑：${Utils.getFormatRead(item.albumCount)}  粉丝：${Utils.getFormatRead(item.fsCount)}")

        holder.getView<NTypeView>(R.id.nType).setType(item.ntype)

        val tvFollow = holder.getView<TextView>(R.id.btnFollow)
        // The follow button is hidden on the current user's own entry
        holder.getView<View>(R.id.btnFollow).isVisible = UserManager.getCurrentUser()?.let {
            item.uid != it.id
        } ?: true

        updateFollowState(tvFollow, item)

    }

    /**
     * Used for partial refreshes. The payload contents are ignored, and the cover and text are
     * left untouched.
     */
    override fun convert(holder: BaseViewHolder, item: YjSinger, payloads: List<Any>) {
        val tvFollow = holder.getView<TextView>(R.id.btnFollow)
        updateFollowState(tvFollow, item)
    }

    /**
     * Text and background are both set on every call because recycled views may still show another
     * row's state.
     */
    private fun updateFollowState(tvFollow: TextView, item: YjSinger) {
        if (item.guanzhuCheck) {
            tvFollow.text = "已关注"
            tvFollow.setBackgroundResource(R.drawable.bg_singer_followed)
        } else {
            tvFollow.text = "关注"
            tvFollow.setBackgroundResource(R.drawable.bg_singer_not_follow)
        }
    }
}
