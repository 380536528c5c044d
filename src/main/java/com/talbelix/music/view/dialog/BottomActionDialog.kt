/*
 * Shows a bottom sheet with a title, a close control and a list of icon-and-text actions. Tapping
 * a row passes its index and BottomAction to onItemClick and then dismisses the sheet. The close
 * control dismisses it without a callback. show builds a new instance for each call, and that
 * instance is destroyed when dismissed.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.music.R

class BottomActionDialog(
    context: Context,
    val title: String,
    val items: List<BottomAction>,
    private val onItemClick: (index: Int, item: BottomAction) -> Unit
) : BottomPopupView(context) {
    override fun getImplLayoutId(): Int = R.layout.dialog_bottom_action

    override fun onCreate() {
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<View>(R.id.tvClose).setOnClickListener { dismiss() }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            // The adapter gets a copy of items made by toMutableList, in the same order, so a
            // row's position equals its index in items.
            adapter = object : BaseQuickAdapter<BottomAction, BaseViewHolder>(
                R.layout.item_bottom_action,
                items.toMutableList()
            ) {
                override fun convert(holder: BaseViewHolder, item: BottomAction) {
                    holder.getView<ImageView>(R.id.ivIcon).setImageResource(item.icon)
                    holder.setText(R.id.tvTitle, item.text)
                }
            }.apply {
                // With items [Share, Delete], tapping the second row calls onItemClick(1, Delete),
                // and the sheet then closes.
                setOnItemClickListener { _, _, position ->
                    onItemClick(position, getItem(position))
                    dismiss()
                }
            }
        }
    }

    companion object {
        fun show(
            context: Context,
            title: String,
            items: List<BottomAction>,
            onItemClick: (index: Int, item: BottomAction) -> Unit
        ) {
            // isDestroyOnDismiss(true) means a popup is not reused after dismissal, so every call
            // builds a fresh one.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .asCustom(BottomActionDialog(context, title, items, onItemClick)).show()
        }
    }

    /**
     * icon is a drawable resource id, because convert passes it to setImageResource.
     */
    data class BottomAction(val icon: Int, val text: String)
}
