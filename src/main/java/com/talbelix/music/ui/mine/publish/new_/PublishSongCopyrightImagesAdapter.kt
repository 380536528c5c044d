/*
 * Shows image path strings, one per row, each with a delete button. An empty string marks a
 * placeholder slot drawn with the upload background.
 */
package com.talbelix.music.ui.mine.publish.new_

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.databinding.ItemImageBinding

class PublishSongCopyrightImagesAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemImageBinding>>(R.layout.item_image) {

    init {
        // Registering the id passes taps on the delete icon to whatever child-click listener the
        // owner sets.
        addChildClickViewIds(R.id.ivDel)
    }

    override fun convert(holder: BaseDataBindingHolder<ItemImageBinding>, item: String) {
        holder.dataBinding?.run {
            when {
                item.isEmpty() -> {
                    ivAlbum.setBackgroundResource(R.drawable.bg_upload)
                    // Clearing the image stops a recycled row from keeping an earlier picture.
                    ivAlbum.setImageResource(0)
                }
                else -> {
                    ivAlbum.loadImage(null, null, context, item)
                }
            }
            // The delete icon appears only for real paths and stays hidden for the placeholder.
            ivDel.visibility = if (item.length > 0) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
