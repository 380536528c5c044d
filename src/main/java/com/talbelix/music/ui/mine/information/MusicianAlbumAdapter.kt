/*
 * Binds image URLs to item_image rows and, while editing, adds one trailing empty entry that
 * renders as an upload placeholder; delete clicks come from the registered ivDel child view.
 */
package com.talbelix.music.ui.mine.information

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.databinding.ItemImageBinding

class MusicianAlbumAdapter :
    BaseQuickAdapter<String, BaseDataBindingHolder<ItemImageBinding>>(R.layout.item_image) {

    init {
        addChildClickViewIds(R.id.ivDel)
    }

    /**
     * The setter strips every empty entry before appending at most one, so toggling it repeatedly
     * never stacks placeholders; a full refresh follows because items were added or removed.
     */
    var isEdit = false
        set(value) {
            field = value
            // An empty entry is the upload slot shown while editing
            data.removeAll { it.isEmpty() }
            if (value) {
                data.add("")
            }
            notifyDataSetChanged()
        }

    override fun convert(holder: BaseDataBindingHolder<ItemImageBinding>, item: String) {
        holder.dataBinding?.run {
            if (item.isEmpty()) {
                ivAlbum.setBackgroundResource(R.drawable.bg_upload)
                // Clears any image left over from a recycled holder, so only the upload background
                // shows.
                ivAlbum.setImageResource(0)
            } else {
                ivAlbum.loadImage(context = context, url = item)
            }
            // The placeholder never gets a delete button, and outside edit mode no item shows one.
            ivDel.visibility = if (isEdit && item.isNotEmpty()) View.VISIBLE else View.GONE
        }
    }

}
