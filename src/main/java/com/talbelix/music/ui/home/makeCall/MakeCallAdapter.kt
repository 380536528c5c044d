/*
 * Binds each YjRank row to its name and formatted makeRankNum, and to a checkbox that is ticked
 * only when the row's id equals the id of the rank selected in the activity's view model. The
 * activity calls notifyDataSetChanged after each selection so the ticks refresh.
 */
package com.talbelix.music.ui.home.makeCall

import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.util.Utils

class MakeCallAdapter(private val activity: MakeCallActivity): BaseQuickAdapter<YjRank, BaseViewHolder>(R.layout.item_make_call) {
    override fun convert(holder: BaseViewHolder, item: YjRank) {
        holder.setText(R.id.tvName, item.name)
        holder.setText(R.id.tvHot, Utils.getFormatRead(item.makeRankNum))
        val checkBox = holder.getView<CheckBox>(R.id.chkSelected)
        checkBox.isChecked = item.id == activity.viewModel.yjRank?.id
    }
}
