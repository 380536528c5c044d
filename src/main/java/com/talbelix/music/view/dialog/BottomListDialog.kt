/*
 * Shows a titled bottom sheet that lists strings, marks the entry at index current, and reports a
 * tap as (position, text) before it closes. The companion show overloads each build a new dialog
 * through XPopup, and that dialog is destroyed on dismiss. onCreate fills in the title, wires the
 * close view and attaches a RecyclerView adapter whose rows are TextViews built in code. The
 * string overload only turns a value into an index and then follows the same path.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.addDivider
import com.talbelix.base.util.getDp
import com.talbelix.music.R

/**
 * 底部列表选择框
 * @param items 可选项
 * @param current 已选下标
 * @param alignCenter 是否居中文字
 */
class BottomListDialog(
    context: Context,
    val title: String,
    val items: List<String>,
    val current: Int,
    val alignCenter: Boolean = false,
    private val onItemClick: (position: Int, type: String) -> Unit
) : BottomPopupView(context) {

    companion object {
        /**
         * This is the index-based entry, and current is passed through unchanged, so an index
         * outside items highlights no row.
         */
        fun show(
            context: Context,
            title: String,
            types: List<String>,
            current: Int,
            alignCenter: Boolean = false,
            onItemClick: (position: Int, type: String) -> Unit
        ) {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(BottomListDialog(context, title, types, current, alignCenter, onItemClick))
                .show()
        }

        fun show(
            context: Context,
            title: String,
            types: List<String>,
            current: String,
            alignCenter: Boolean = false,
            onItemClick: (position: Int, type: String) -> Unit
        ) {
            // indexOf returns the first match, or -1 when current is absent; -1 equals no row
            // position, so every row stays unhighlighted, and with duplicate entries only the
            // first one is marked.
            val cur = types.indexOf(current)
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(BottomListDialog(context, title, types, cur, alignCenter, onItemClick))
                .show()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bottom_list
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<View>(R.id.tvClose).setOnClickListener { dismiss() }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.addDivider(15f, 15f, showLast = true)
        // Layout id 0 is passed because onCreateDefViewHolder below creates each row view itself,
        // and the adapter works on the new list that toMutableList builds from items.
        val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(0, items.toMutableList()) {
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                return BaseViewHolder(TextView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, getDp(40))
                    textSize = 15f
                    gravity = if (alignCenter) Gravity.CENTER else Gravity.CENTER_VERTICAL
                    val horizontal = getDp(25)
                    setPadding(horizontal, 0, horizontal, 0)
                })
            }

            override fun convert(holder: BaseViewHolder, item: String) {
                val textView = holder.itemView as TextView
                textView.text = item
                // Both branches set the typeface and the color because holders are recycled, so a
                // row reused from the selected position has to be reset.
                if (holder.bindingAdapterPosition == current) {
                    textView.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    textView.setTextColor(Color.parseColor("#0DCDB1"))
                } else {
                    textView.typeface = Typeface.DEFAULT
                    textView.setTextColor(Color.parseColor("#a6000000"))
                }
            }
        }.apply {
            // The callback runs before dismiss and receives the tapped position together with its
            // text from getItem.
            setOnItemClickListener { _, _, position ->
                onItemClick(position, getItem(position))
                dismiss()
            }
        }
        recyclerView.adapter = adapter
    }
}
