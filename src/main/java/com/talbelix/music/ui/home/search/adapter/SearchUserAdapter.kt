/*
 * Binds each user search result into a row, showing the avatar, the name with the query coloured,
 * follower and following counts, and a follow button. Taps on the button reach the host's
 * child-click listener because its id is registered at construction. The button's text and
 * background come only from guanzhuCheck. The payload overload of convert redraws just that
 * button, so after changing guanzhuCheck the host can notify the item with a payload instead of
 * rebinding the whole row.
 */
package com.talbelix.music.ui.home.search.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjAddressBook
import com.talbelix.music.util.Utils

/**
 * 类的描述: 搜索用户适配器
 */
class SearchUserAdapter(val search: String) :
    BaseQuickAdapter<YjAddressBook, BaseViewHolder>(R.layout.item_search_result_user),
    LoadMoreModule {
    init {
        // Without this registration BaseQuickAdapter would not forward taps on the follow button
        // to the item-child click listener.
        addChildClickViewIds(R.id.btnFollow)

    }

    override fun convert(holder: BaseViewHolder, item: YjAddressBook) {
        // 头像
        holder.getView<ImageView>(R.id.ivCover)
            .loadImage(context = context, items = item.uimg, options = ImageOptions().apply {
                // Shown in place of the avatar when loading uimg fails.
                error = R.drawable.holder_head
            })
        /**标题*/
        val index = item.yname.getNotNull().indexOf(search)
        val spannableString = SpannableString(item.yname.getNotNull())
        // Same first-match rule as the song-list rows: an index of -1 leaves the name uncoloured.
        if (index >= 0) {
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor("#10CBB0")),
                index,
                index + search.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        holder.setText(R.id.tvName, spannableString)
        // 获取粉丝数量
        holder.setText(R.id.tvStarCount, "粉丝：" + Utils.getFormatRead(item.fs))
        // 关注数量
        holder.setText(
            R.id.tvFollowCount,
            "关注：" + Utils.getFormatRead(item.nguanzhu)
        )
        // 不能关注自己
        holder.getView<View>(R.id.btnFollow).isVisible =
            !(item.id == UserManager.currentUser?.id)
        // The button is hidden when item.id equals the current user's id, and the state is still
        // applied so a reused row shows the right label.
        updateFollowState(holder.getView(R.id.btnFollow), item)

    }

    /**更新关注状态*/
    private fun updateFollowState(textView: TextView, item: YjAddressBook) {
        // Followed users get the followed label and background; any other value resets both, so
        // recycled views never keep a stale state.
        if (item.guanzhuCheck) {
            textView.text = "已关注"
            textView.setBackgroundResource(R.drawable.bg_singer_followed)
        } else {
            textView.text = "关注"
            textView.setBackgroundResource(R.drawable.bg_singer_not_follow)
        }
    }

    /**
     * Called for partial refreshes with a payload; only the follow button is updated, leaving the
     * avatar, name and counts as they are.
     */
    override fun convert(
        holder: BaseViewHolder,
        item: YjAddressBook,
        payloads: List<Any>
    ) {
        updateFollowState(holder.getView(R.id.btnFollow), item)
    }
}
