/*
 * Shows the picked album as a grid whose first row is a camera entry and whose other rows are
 * photos, each with a checkbox. The checkbox state is read from the owning activity's
 * selectedMedias list, so the activity must change that list before asking for a refresh. A
 * refresh sent with the "updateChecked" payload redraws only the checkbox and leaves the loaded
 * image in place.
 */
package com.talbelix.music.ui.toCircle.publish.image

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.entity.LocalMedia
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R

/**
 * 相册图片列表，第一项为拍照入口
 */
class PictureAdapter(private val activity: PublishSelectImageActivity) :
    BaseQuickAdapter<LocalMedia, BaseViewHolder>(R.layout.item_publish_select_image),
    LoadMoreModule {
    /**
     * Only the "updateChecked" payload is handled here, so the checkbox is updated and the image
     * is not loaded again. Any other payload leaves the row as it is.
     */
    override fun convert(holder: BaseViewHolder, item: LocalMedia, payloads: List<Any>) {
        if (payloads.contains("updateChecked")) {
            val checked = holder.getView<CheckBox>(R.id.chkChecked)
            checked.visibility = View.VISIBLE
            checked.isChecked = activity.selectedMedias.contains(item)
        }
    }

    override fun convert(holder: BaseViewHolder, item: LocalMedia) {
        // Row 0 holds the placeholder item added by the activity. It shows the camera picture and
        // no checkbox, whatever media it holds.
        if (holder.bindingAdapterPosition == 0) {
            holder.getView<ImageView>(R.id.ivCover).setImageResource(R.drawable.bg_camera)
            holder.getView<View>(R.id.chkChecked).visibility = View.GONE
        } else {
            holder.getView<ImageView>(R.id.ivCover).loadImage(null, activity, null, item.path)
            val checked = holder.getView<CheckBox>(R.id.chkChecked)
            checked.visibility = View.VISIBLE
            checked.isChecked = activity.selectedMedias.contains(item)
        }
    }

}
