/*
 * Binds each related-user record to one list row and supports load-more paging. The hosting
 * fragment supplies the image-loading scope and its view model, whose userType picks the subtitle
 * and decides whether the help button shows. The five button ids registered at construction are
 * routed to the fragment's child-click listener, which changes meFollow and asks for the row to be
 * rebound here.
 */
package com.talbelix.music.ui.mine.myStarFollow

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
import com.talbelix.music.base.model.YjRelationUser
import com.talbelix.music.util.Utils
import com.talbelix.music.view.NTypeView

class MyStarFollowAdapter(val fragment: MyStarFollowFragment) :
    BaseQuickAdapter<YjRelationUser, BaseViewHolder>(R.layout.item_star_follow_user),
    LoadMoreModule {
    init {
        // Only views registered here fire the item-child-click callback, so any new row button
        // needs its id added to this call.
        addChildClickViewIds(R.id.tvFollow, R.id.tvFollowed, R.id.tvFollowEach, R.id.tvChat,R.id.tvHelp)
    }

    override fun convert(holder: BaseViewHolder, item: YjRelationUser) {
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(fragment, item.uimg, ImageOptions().apply {
                error = R.drawable.holder_head
            })
        holder.getView<NTypeView>(R.id.nType).setType(item.ntype)
        holder.setText(R.id.tvName,item.yname)
        // For this one userType, the subtitle shows formatted song, album and fan counts. Every
        // other type shows item.gexing unchanged.
        if (fragment.viewModel.userType == "歌手") {
            holder.setText(
                R.id.tvSign, "歌曲：${Utils.getFormatRead(item.songsCount)}" +
                        "  专辑：${Utils.getFormatRead(item.albumCount)}" +
                        "  粉丝：${Utils.getFormatRead(item.fs)}"
            )
        } else {
            holder.setText(R.id.tvSign, item.gexing)
        }
        // Help appears only for that same userType, and only when ntype is not 2.
        holder.getView<View>(R.id.tvHelp).isVisible = fragment.viewModel.userType == "歌手" && item.ntype != 2
        val tvFollow = holder.getView<TextView>(R.id.tvFollow)
        val tvFollowed = holder.getView<TextView>(R.id.tvFollowed)
        val tvFollowEach = holder.getView<TextView>(R.id.tvFollowEach)
        val tvChat = holder.getView<TextView>(R.id.tvChat)
        // Exactly one follow-state button ends up visible: tvFollowEach when both flags are true,
        // tvFollowed when only meFollow is true, and tvFollow otherwise.
        if (item.meFollow && item.followMe) {
            tvFollowEach.isVisible = true
            tvChat.isVisible = true
            tvFollow.isVisible = false
            tvFollowed.isVisible = false
        } else {
            // All four are cleared first because holders are recycled and may still carry
            // visibility from another row.
            tvChat.isVisible = false
            tvFollowEach.isVisible = false
            tvFollow.isVisible = false
            tvFollowed.isVisible = false
            if (item.meFollow) {
                tvFollowed.isVisible = true
            } else {
                tvFollow.isVisible = true
            }
        }
        // Chat is hidden last, which overrides the mutual branch, so it stays hidden in every
        // follow state.
        tvChat.isVisible = false
    }
}
