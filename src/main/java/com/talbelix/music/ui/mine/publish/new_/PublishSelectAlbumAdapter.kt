/*
 * Binds an album's cover, name and time into each row and ticks the checkbox of the album equal to
 * the activity's selectedAlbum. The payload overload rebinds only that checkbox and leaves cover,
 * title and time untouched.
 */
package com.talbelix.music.ui.mine.publish.new_

import android.widget.CheckBox
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjAlbum

class PublishSelectAlbumAdapter(val activity: PublishSelectAlbumActivity) :
    BaseQuickAdapter<YjAlbum, BaseViewHolder>(R.layout.item_publish_select_album), LoadMoreModule {

    override fun convert(holder: BaseViewHolder, item: YjAlbum) {
        holder.getView<ImageView>(R.id.ivCover).loadImage(null, activity.activity, null, item.zimg)
        holder.setText(R.id.tvTitle, item.zname)
        holder.setText(R.id.tvPublishTime, item.ztime)
        // The match uses YjAlbum equality, so at most the selected album's equal rows are ticked.
        holder.getView<CheckBox>(R.id.chk).isChecked = item == activity.selectedAlbum
    }

    // 局部刷新只更新选中状态
    override fun convert(holder: BaseViewHolder, item: YjAlbum, payloads: List<Any>) {
        holder.getView<CheckBox>(R.id.chk).isChecked = item == activity.selectedAlbum
    }
}
