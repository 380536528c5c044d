/*
 * Shows a list of strings in a bottom sheet with a cancel row under it, and can colour chosen
 * rows. Tapping a row calls onClick with its index and dismisses the sheet. Cancel, back press and
 * outside taps close it without a callback.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.graphics.Color
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.addDivider
import com.talbelix.music.R

class BottomListCancelDialog(
    context: Context,
    val list: List<String>,
    val highLightsIndexes: List<Int> = listOf(),
    private val onClick: (index: Int) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_bottom_list_cancel

    override fun onCreate() {
        super.onCreate()
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            addDivider()
            adapter = object :
                BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_bottom_list_cancel, list.toMutableList()) {
                override fun convert(holder: BaseViewHolder, item: String) {
                    (holder.itemView as TextView).apply {
                        text = item
                        // Both branches set a colour because rows are recycled. For list [A, B, C]
                        // and highLightsIndexes [1], B is green1 while A and C are #333333, and a
                        // reused row does not keep an old green.
                        if (highLightsIndexes.contains(holder.bindingAdapterPosition)) {
                            setTextColor(ContextCompat.getColor(context, R.color.green1))
                        } else {
                            setTextColor(Color.parseColor("#333333"))
                        }
                    }
                }
            }.apply {
                // position indexes the copy made from list, which keeps its order, so the index
                // matches the caller's list.
                setOnItemClickListener { _, _, position ->
                    onClick(position)
                    dismiss()
                }
            }
        }

        findViewById<TextView>(R.id.tvCancel).setOnClickListener { dismiss() }
    }

    companion object {
        fun show(
            context: Context,
            list: List<String>,
            highLightsIndexes: List<Int> = listOf(),
            onClick: (index: Int) -> Unit
        ) {
            // Unlike the bank dialogs, outside taps and back press dismiss this sheet, and in
            // those cases onClick is not called.
            XPopup.Builder(context)
                .dismissOnTouchOutside(true)
                .dismissOnBackPressed(true)
                .asCustom(BottomListCancelDialog(context, list, highLightsIndexes, onClick))
                .show()
        }
    }
}
