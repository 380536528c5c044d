/*
 * Shows the user's charge records. It asks ChargeViewModel to request them on init and renders
 * whatever chargeRecordListLiveData posts. Each row shows the time, a type label chosen from tid,
 * the description and the amount.
 */
package com.talbelix.music.ui.mine.charge

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.music.R
import com.talbelix.music.base.model.YjChargeRecord
import com.talbelix.music.databinding.ActivityChargeListBinding

class ChargeListActivity : BaseVmActivity<ChargeViewModel, ActivityChargeListBinding>() {

  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, ChargeListActivity::class.java))
    }
  }

  private val adapter by lazy {
    object : BaseQuickAdapter<YjChargeRecord, BaseViewHolder>(R.layout.item_charge_list) {
      override fun convert(holder: BaseViewHolder, item: YjChargeRecord) {
        holder.setText(R.id.tvDate, item.ltime)
        // Only a tid of exactly 1 gets the first label; every other value, including unknown
        // codes, gets the second.
        holder.setText(R.id.tvChargeType, if (item.tid == 1) "自己充值" else "朋友代充")
        holder.setText(R.id.tvDesc, item.lcontext)
        holder.setText(R.id.tvAmount, "${item.lnum}元")
      }

    }
  }

  override fun init(savedInstanceState: Bundle?) {
    initView()
    initData()
  }

  private fun initData() {
    viewModel.requestChargeList()
  }

  private fun initView() {
    vb.rv.adapter = adapter
  }

  override fun observe() {
    super.observe()
    viewModel.chargeRecordListLiveData.observe(this) {
      adapter.setList(it)
      // The empty view is set after each list arrives, so the no-data layout appears only once
      // loading has finished with an empty list.
      adapter.setEmptyView(R.layout.layout_no_data)

    }
  }
}
