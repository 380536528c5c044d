/*
 * A centre popup that shows the balance and a list of recharge options, lets the user pick one,
 * and hands the picked option to onChargeSelect on confirm. onCreate binds the layout and resets
 * the checked flags so the first option starts selected. It then builds an adapter whose click
 * handler keeps a single item checked. The companion show builds the popup so it closes only
 * through its buttons and is destroyed on dismiss.
 */
package com.talbelix.music.ui.home.refuel.charge

import android.content.Context
import android.graphics.Color
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.util.dp
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRefuelCharge
import com.talbelix.music.databinding.DialogRefuelChargeBinding
import com.talbelix.music.databinding.ItemRefuelChargeBinding

class RefuelChargeDialog(
    context: Context,
    private val chargeList: List<YjRefuelCharge>,
    private val balance: Int,
    val onChargeSelect: (YjRefuelCharge) -> Unit
) : CenterPopupView(context) {

    private lateinit var vb: DialogRefuelChargeBinding

    override fun onCreate() {
        super.onCreate()
        vb = DialogRefuelChargeBinding.bind(popupImplView)
        vb.btnCancel.click { dismiss() }
        vb.tvBalance.text = "当前余额：${balance}个"

        // The checked flag lives on the passed-in items themselves, so it is reset before use and
        // only the first item starts selected. An empty list leaves nothing selected.
        chargeList.forEach { it.checked = false }
        chargeList.firstOrNull()?.checked = true

        // toMutableList copies the list but not the items, so checked changes made through the
        // adapter data also change the caller's objects.
        val mAdapter = object : BaseQuickAdapter<YjRefuelCharge, BaseDataBindingHolder<ItemRefuelChargeBinding>>(
            R.layout.item_refuel_charge, chargeList.toMutableList()
        ) {

            override fun convert(
                holder: BaseDataBindingHolder<ItemRefuelChargeBinding>,
                item: YjRefuelCharge
            ) {
                holder.dataBinding?.let { vb ->
                    vb.tvRefuelCount.text = item.ye.toString()
                    vb.tvAmount.text = "￥${item.nmoney}"
                    if (item.checked) {
                        vb.root.setBackgroundResource(R.drawable.bg_rule_item_s)
                        vb.tvAmount.setTextColor(Color.parseColor("#0D8372"))
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.bg_rule_item)
                        vb.tvAmount.setTextColor(Color.parseColor("#a6000000"))
                    }
                    // Clearing every item and redrawing the whole list keeps at most one option
                    // checked. Tapping the already checked item does nothing.
                    vb.root.setOnClickListener {
                        if (!item.checked) {
                            data.forEach { it.checked = false }
                            item.checked = true
                            notifyDataSetChanged()
                        }

                    }
                }
            }

        }
        vb.rvChargeList.adapter = mAdapter

        vb.btnConfirm.click {
            // The selection is read from the adapter data that taps update. Only an empty list
            // leaves no item checked, so in that case the toast shows and the dialog stays open.
            val charge = mAdapter.data.firstOrNull { it.checked } ?: run {
                "请选择要充值的金额".toast()
                return@click
            }
            onChargeSelect.invoke(charge)
            dismiss()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_refuel_charge

    /**
     * The height is fixed at 400 dp no matter how many options there are.
     */
    override fun getPopupHeight() = 400.dp

    companion object {
        fun show(
            context: Context,
            chargeList: List<YjRefuelCharge>,
            balance: Int,
            onChargeSelect: (YjRefuelCharge) -> Unit
        ) {
            // Outside taps and back presses are disabled, so the dialog closes only via cancel or
            // a successful confirm. A new RefuelChargeDialog is built for each call.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .isDestroyOnDismiss(true)
                .asCustom(RefuelChargeDialog(context, chargeList, balance, onChargeSelect))
                .show()
        }
    }
}
