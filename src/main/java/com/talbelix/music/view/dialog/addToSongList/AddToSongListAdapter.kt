/*
 * Shows each song list as a titled row with a checkbox. The checkbox state is read from the dialog
 * fragment's selectedIds, so the selection is kept in the fragment, not here.
 */
package com.talbelix.music.view.dialog.addToSongList

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.R
import com.talbelix.music.base.model.YjSongList

class AddToSongListAdapter(
    private val fragment: AddToSongListDialogFragment
) : BaseQuickAdapter<YjSongList, BaseViewHolder>(R.layout.item_multiple_choice),
    LoadMoreModule {

    /**
     * Runs on every rebind, so notifyItemChanged after a tap refreshes the checkbox from the
     * current selection.
     */
    override fun convert(holder: BaseViewHolder, item: YjSongList) {
        holder.setText(R.id.tvTitle, item.gname)
        (holder.getView<CheckBox>(R.id.chk)).isChecked = fragment.selectedIds.contains(item.id)
    }
}
