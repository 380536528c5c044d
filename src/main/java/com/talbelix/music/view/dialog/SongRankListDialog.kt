/*
 * Shows a centered popup that lists a song's chart entries, one row per entry with the chart name
 * and its position. Cancel and Confirm both simply close it.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.addDivider
import com.talbelix.music.R
import com.talbelix.music.base.model.YjPublishSong

class SongRankListDialog(context: Context, val rankList: List<YjPublishSong.BangList>) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_song_rank_list
    }

    override fun onCreate() {
        findViewById<RecyclerView>(R.id.recyclerView).run {
            addDivider(15f, 15f)
            // The adapter gets its own mutable copy of rankList, and each row binds bangName and
            // mingci.
            adapter = object :
                BaseQuickAdapter<YjPublishSong.BangList, BaseViewHolder>(
                    R.layout.item_song_rank_list, rankList.toMutableList()
                ) {
                override fun convert(holder: BaseViewHolder, item: YjPublishSong.BangList) {
                    holder.setText(R.id.tvRankName, item.bangName)
                    holder.setText(R.id.tvRank, "排名：${item.mingci}")
                }
            }
        }
        // Both buttons share one action, closing the dialog with no result.
        arrayOf(R.id.btnCancel, R.id.btnConfirm).forEach {
            findViewById<View>(it).setOnClickListener {
                dismiss()
            }
        }

    }

    companion object {
        fun show(context: Context, rankList: List<YjPublishSong.BangList>) {
            // The popup is destroyed on dismiss, so every call creates a new instance.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(SongRankListDialog(context, rankList))
                .show()
        }
    }
}
