/*
 * Binds each of the user's circle comments into a list row. The comment's time and text go into
 * the row's own views, and a nested card describing the commented circle post is inflated into the
 * row's container. The adapter also carries the load-more module, which the owning fragment drives
 * for paging.
 */
package com.talbelix.music.ui.toCircle.mine.comment

import android.widget.LinearLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.databinding.ItemMyCommentCircleBinding
import com.talbelix.music.util.Utils

class CircleCommentAdapter(private val fragment: MineCircleCommentFragment) :
    BaseQuickAdapter<YjComment, BaseViewHolder>(R.layout.item_circle_comment), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjComment) {
        holder.setText(R.id.tvTime, item.ptime)
        holder.setText(R.id.tvContent, item.pcontext)

        holder.getView<LinearLayout>(R.id.llContainer).run {
            // Rows are recycled, so the previous card must be removed before a new one is
            // inflated, or cards would pile up in the container.
            removeAllViews()
            ItemMyCommentCircleBinding.inflate(
                fragment.layoutInflater,
                this,
                true
            ).apply {
                // When tuquanContent or uname is null, Kotlin string concatenation appends the
                // literal text null after the label.
                tvPublisherName.text = "发布人：" + item.tuquanContent?.uname
                tvPublishTime.text = "发布时间：" + (item.tuquanContent?.createTime).getNotNull()
                tvPlayCount.text = "播放量：" + (Utils.getFormatRead(item.tuquanContent?.bfCount))
                tvPlayCount.text = ""
                ivCover.loadImage(fragment, imgUrl = item.tuquanContent?.backUrl)
            }
        }
    }
}
