/*
 * Binds singer search results into rows with an avatar, a type badge, a highlighted name,
 * formatted counts and a follow button. The full convert() draws the whole row, while the payload
 * overload redraws only the follow button. A caller that flips guanzhuCheck can therefore notify
 * the item with a payload to refresh just that button. Both paths share updateFollowState(), which
 * also hides the button on the signed-in user's own row.
 */
package com.talbelix.music.ui.home.search.adapter

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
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
import com.talbelix.music.view.NTypeView

class SearchSingerAdapter constructor(
    val search: String
) : BaseQuickAdapter<YjAddressBook, BaseViewHolder>(R.layout.item_singer_list), LoadMoreModule {

    /**
     * This only routes button taps to the child-click listener set by the adapter's owner; the
     * adapter never changes follow state itself.
     */
    init {
        //关注点击
        addChildClickViewIds(R.id.btnFollow)
    }

    override fun convert(holder: BaseViewHolder, item: YjAddressBook) {
        val ivCover = holder.getView<ImageView>(R.id.ivCover)
        // The image is center-cropped, and holder_head is shown if loading fails.
        ivCover.loadImage(context = ivCover.context, url = item.uimg, options = ImageOptions().apply {
            centerCrop = true
            error = R.drawable.holder_head
        })
        holder.getView<NTypeView>(R.id.nType).type = item.ntype
        val index = item.yname.getNotNull().indexOf(search)
        val title = SpannableString(item.yname.getNotNull())
        if (index >= 0) {
            title.setSpan(ForegroundColorSpan(Color.parseColor("#10CBB0")), index, index + search.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.tvName, title)
        // Each of the three counts goes through Utils.getFormatRead before it is joined into one
        // line.
        holder.setText(R.id.tvCount, "歌曲：${Utils.getFormatRead(item.songsCount)}  专辑：${Utils.getFormatRead(item.albumCount)}  粉丝：${Utils.getFormatRead(item.fs)}")
        updateFollowState(holder.getView(R.id.btnFollow), item)
    }

    /**
     * Called when the item is notified with a non-empty payload, so the avatar, name and counts
     * keep their earlier values.
     */
    override fun convert(holder: BaseViewHolder, item: YjAddressBook, payloads: List<Any>) {
        updateFollowState(holder.getView(R.id.btnFollow), item)
    }

    private fun updateFollowState(textView: TextView, item: YjAddressBook) {
        // The button is visible when nobody is signed in or when the row belongs to someone else,
        // and hidden when the ids match.
        textView.isVisible = UserManager.currentUser.let { it == null || it.id != item.id }
        val backgroundId: Int
        // The label and background are picked together so the two always agree about follow state.
        if (item.guanzhuCheck) {
            textView.text = "已关注"
            backgroundId = R.drawable.bg_singer_followed
        } else {
            textView.text = "关注"
            backgroundId = R.drawable.bg_singer_not_follow
        }
        textView.setBackgroundResource(backgroundId)
    }
}
