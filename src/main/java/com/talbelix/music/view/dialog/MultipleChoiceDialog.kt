/*
 * Shows a centered list of strings with checkboxes and reports the chosen positions.
 * selectedIndexes is the only state. Item clicks toggle a position in multiple mode or replace it
 * with the single clicked one, and every click redraws the whole list so each checkbox reflects
 * the set. Confirm refuses an empty selection, then passes the indexes to onSelected and
 * dismisses. Back press and outside touches are disabled, so only the two buttons close the popup.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.music.R

/**
 * 多选列表
 */
class MultipleChoiceDialog(
    context: Context,
    val title: String,
    val hint: String,
    val items: List<String>,
    val multiple: Boolean = true,
    private val onSelected: (List<Int>) -> Unit
) : CenterPopupView(context) {

    /**
     * Holds positions in click order, not sorted: clicking 3 then 1 gives [3, 1]. Toggling and
     * clearing keep it free of duplicates.
     */
    private val selectedIndexes = mutableListOf<Int>()

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_multiple_choice
    }

    override fun getPopupHeight(): Int {
        // On a 1920 px tall screen this gives 1280 px.
        return ScreenUtils.getScreenHeight() * 2 / 3
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvTitle).text = title
        findViewById<TextView>(R.id.tvHint).text = hint
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_multiple_choice, items.toMutableList()) {

                override fun convert(holder: BaseViewHolder, item: String) {
                    holder.setText(R.id.tvTitle, item)
                    // The adapter position doubles as the index into items, because the adapter
                    // data is a copy in the same order.
                    holder.getView<CheckBox>(R.id.chk).isChecked = selectedIndexes.contains(holder.bindingAdapterPosition)
                }
            }.apply {
                setOnItemClickListener { adapter, _, position ->
                    if (multiple) {
                        selectedIndexes.let {
                            if (selectedIndexes.contains(position)) {
                                it.remove(position)
                            } else {
                                it.add(position)
                            }
                        }
                    } else {
                        selectedIndexes.clear()
                        selectedIndexes.add(position)
                    }
                    // A full refresh is needed because single mode can uncheck a row other than
                    // the one clicked.
                    adapter.notifyDataSetChanged()
                }
            }
        }
        findViewById<View>(R.id.btnCancel).click {
            dismiss()
        }
        findViewById<View>(R.id.btnConfirm).click {
            if (selectedIndexes.isEmpty()) {
                "请选择".toast()
                return@click
            }
            // The list passed is selectedIndexes itself, not a copy.
            onSelected(selectedIndexes)
            dismiss()
        }
    }

    companion object {

        fun show(context: Context, title: String, hint: String, items: List<String>, multiple: Boolean = true, onSelected: (List<Int>) -> Unit) {
            XPopup.Builder(context).dismissOnBackPressed(false).dismissOnTouchOutside(false).asCustom(MultipleChoiceDialog(context, title, hint, items, multiple, onSelected)).show()
        }
    }
}
