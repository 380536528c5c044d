/*
 * Shows a list of musicians, each row with a cover image, name, signature text and a follow
 * button. The full convert draws the whole row. The payload convert redraws only the follow
 * button, so a caller that notifies with any payload updates follow state without reloading the
 * image. The cover and the follow button are registered as child click views, so the host's child
 * click listener receives their taps.
 */
package com.talbelix.music.ui.home.tab.musician.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.getDefaultImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSinger

/**
 * 宝藏音乐人列表 Adapter — item_treasure_musician
 */
class MusicianTreasureAdapter : BaseQuickAdapter<YjSinger, BaseViewHolder>(R.layout.item_treasure_musician) {

    init {
        // Only these two views report child clicks; taps elsewhere in the row go to the item click
        // listener, if one is set.
        addChildClickViewIds(R.id.ivCover, R.id.btnFollow)
    }

    override fun convert(holder: BaseViewHolder, item: YjSinger) {
        holder.getView<ImageView>(R.id.ivCover).loadImage(
            context = context,
            imageUrl = item.yimg,
            options = getDefaultImageOptions().apply {
                placeholder = R.drawable.holder_head
                error = R.drawable.holder_head
            }
        )
        holder.getView<TextView>(R.id.tvName).text = item.mname
        holder.getView<TextView>(R.id.tvSign).text = item.jianjie
        refreshFollowState(holder.getView(R.id.btnFollow), item)
        // INVISIBLE rather than GONE keeps the button's space, so rows line up whether or not the
        // button shows. When no user is logged in, the right side is null and the button is shown
        // unless uid is also null.
        holder.getView<View>(R.id.btnFollow).visibility =
            if (item.uid == UserManager.currentUser?.id) View.INVISIBLE else View.VISIBLE
    }

    /**
     * Payload contents are ignored, and the button's visibility is not recomputed here.
     */
    override fun convert(holder: BaseViewHolder, item: YjSinger, payloads: List<Any>) {
        refreshFollowState(holder.getView(R.id.btnFollow), item)
    }

    private fun refreshFollowState(btn: TextView, item: YjSinger) {
        // Both branches set the background, icon and text, so a recycled view never keeps the
        // previous row's follow look.
        if (item.guanzhuCheck) {
            btn.setBackgroundResource(R.drawable.bg_followed)
            btn.setCompoundDrawables(null, null, null, null)
            btn.text = "已关注"
        } else {
            btn.text = "关注"
            btn.setBackgroundResource(R.drawable.bg_follow)
            val icon = ContextCompat.getDrawable(btn.context, R.drawable.ic_add_white_svg)
            // setCompoundDrawables draws nothing without bounds, so they are set from the
            // drawable's minimum size first.
            icon?.setBounds(0, 0, icon.minimumWidth, icon.minimumHeight)
            btn.setCompoundDrawables(icon, null, null, null)
        }
    }
}
