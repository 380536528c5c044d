/*
 * Shows a centered popup that lists report types, lets the user tick exactly one and type optional
 * extra text, then hands both to a callback. The companion show builds the popup through XPopup.
 * onCreate binds the layout, fills the list with an adapter whose rows are checked against
 * selectedReportType, and wires the two buttons. selectedReportType is the state shared by the row
 * click handler, the adapter's redraw and the confirm button, which refuses to continue until a
 * type is chosen.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.model.YjReportType
import com.talbelix.music.databinding.DialogCommentReportBinding

class CommentReportDialog(
    context: Context,
    val reportTypeList: List<YjReportType>,
    val onConfirm: (YjReportType, String) -> Unit
) : CenterPopupView(context) {

    companion object {
        fun show(
            context: Context,
            reportTypeList: List<YjReportType>,
            onConfirm: (YjReportType, String) -> Unit
        ) {
            // The popup is destroyed when dismissed, so each show starts with a fresh instance and
            // no earlier selection; the text field is not focused automatically on opening.
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .autoFocusEditText(false)
                .asCustom(CommentReportDialog(context, reportTypeList, onConfirm)).show()
        }
    }

    /**
     * Assigned at the start of onCreate; touching it earlier throws because it is lateinit.
     */
    private lateinit var vb: DialogCommentReportBinding
    /**
     * Stays null until a row is tapped, and only the row click handler changes it.
     */
    private var selectedReportType: YjReportType? = null

    override fun getImplLayoutId(): Int = R.layout.dialog_comment_report

    override fun onCreate() {
        vb = DialogCommentReportBinding.bind(popupImplView)

        vb.recyclerView.apply {
            // toMutableList makes a new list, because the adapter needs a MutableList and the
            // constructor only holds a read-only one.
            adapter = object : BaseQuickAdapter<YjReportType, BaseViewHolder>(R.layout.item_comment_report, reportTypeList.toMutableList()) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: YjReportType
                ) {
                    holder.setText(R.id.tvType, item.text)
                    val chkType = holder.getView<CheckBox>(R.id.chkType)
                    // Uses equals, so any entries equal to the selected one all show as checked.
                    chkType.isChecked = item == selectedReportType
                }

            }.apply {
                // Single choice: remember the tapped type and redraw the check boxes
                setOnItemClickListener { adapter, _, position ->
                    selectedReportType = getItem(position)
                    // Rebinding every row is what unchecks the previously chosen row, since each
                    // row's check state is recomputed in convert.
                    adapter.notifyDataSetChanged()
                }
            }
        }

        vb.btnCancel.click {
            dismiss()
        }

        vb.btnConfirm.click {
            // With nothing chosen, a toast is shown and the dialog stays open.
            if (selectedReportType == null) {
                "请选择举报类型".toast()
                return@click
            }
            // The null check above means the value is set here; the extra text is passed as typed
            // and may be empty.
            onConfirm(selectedReportType!!, vb.etOther.text.toString())
            dismiss()
        }
    }
}
