/*
 * Binds each picked LocalMedia to a preview tile. The last position shows the camera drawable with
 * its delete icon hidden, and every other position loads item.path with the delete icon visible,
 * whose clicks are reported through the child-click listener.
 */
package com.talbelix.music.ui.toCircle.publish.image

import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R

class PublishImageAdapter(
    private val activity: PublishImagePreviewActivity,
    data: MutableList<LocalMedia>,
) : BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_publish_preview_image, data) {
    init {
        addChildClickViewIds(R.id.ivDel) // 注册 Item Child 点击事件
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        // The check uses the position, not the item, so whatever entry sits last becomes the add
        // tile; with 3 items, position 2 gets it.
        if (holder.bindingAdapterPosition == itemCount - 1) {
            holder.getView<ImageView>(R.id.ivCover).setImageResource(R.drawable.bg_camera)
            holder.getView<View>(R.id.ivDel).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.ivCover).loadImage(null, activity.activity, null, item.path)
            holder.getView<View>(R.id.ivDel).visibility = View.VISIBLE
        }
    }
}
