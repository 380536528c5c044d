/*
 * Loads the quick-charge options from MoneyApi and shows them as a single-choice list, with the
 * first option preselected. The selection lives only in each item's checked flag, which the
 * adapter's click handler writes and both buttons read back from the adapter data. Confirm opens
 * ChargePayActivity with the chosen amount. Share calls the view model's payShare, and the later
 * sharePayCodeLiveData emission opens a QR code dialog.
 */
package com.talbelix.music.ui.mine.charge

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.liveData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.umeng.socialize.bean.SHARE_MEDIA
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjQuickCharge
import com.talbelix.music.databinding.ActivityChargeBinding
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import com.talbelix.music.util.UmengUtil
import com.talbelix.music.view.dialog.PayShareQrCodeDialog

class ChargeActivity : BaseVmActivity<ChargeViewModel, ActivityChargeBinding>() {

  companion object {
    fun start(context: Context) {
      context.startActivity(Intent(context, ChargeActivity::class.java))
    }
  }

  /**
   * Rows are styled from item.checked alone, so any change to the flags must be followed by a
   * rebind for the highlight to move.
   */
  private val quickChargeAdapter by lazy {
    object : BaseQuickAdapter<YjQuickCharge, BaseViewHolder>(R.layout.item_quick_charge) {
      override fun convert(holder: BaseViewHolder, item: YjQuickCharge) {
        val tvAmount = holder.getView<TextView>(R.id.tvAmount)
        val tvM = holder.getView<TextView>(R.id.tvM)
        if (item.checked) {
          holder.itemView.setBackgroundResource(R.drawable.bg_charge_item_s)
          tvAmount.setTextColor(Color.parseColor("#0D8372"))
          tvM.setTextColor(Color.parseColor("#0D8372"))
        } else {
          holder.itemView.setBackgroundResource(R.drawable.bg_charge_item)
          tvAmount.setTextColor(Color.parseColor("#a6000000"))
          tvM.setTextColor(Color.parseColor("#a6000000"))
        }
        holder.setText(R.id.tvMusicCoin, item.ye.toString())
        holder.setText(R.id.tvAmount, item.nmoney)
      }
    }.apply {
      //设置点击
      setOnItemClickListener { _, _, position ->
        this.data.forEach { it.checked = false }
        // Clearing every flag before setting the tapped one keeps at most one item checked, and
        // tapping the selected row leaves it selected. The full notifyDataSetChanged redraws both
        // the old and the new row.
        this.getItem(position).checked = true
        this.notifyDataSetChanged()
      }
    }
  }

  override fun init(savedInstanceState: Bundle?) {
    initView()
    initData()
  }

  private fun initData() {
    // The block emits only on success, so a failed request leaves the list unchanged and shows
    // just a toast; dismissLoading runs on both paths.
    liveData {
      showLoading()
      runCatching {
        val response = HttpClient.retrofit.create(MoneyApi::class.java).getQuickChargeList()
        // A response that arrives but reports failure is turned into an ApiException, so it takes
        // the same onFailure path as network errors.
        if (response.isFail()) {
          throw ApiException(response)
        }
        return@runCatching response.data.requireNotNull()
      }.onSuccess {
        dismissLoading()
        // Preselecting the first option lets confirm work without a tap. With an empty list
        // nothing is checked, and both buttons show the selection toast.
        it.firstOrNull()?.checked = true
        emit(it)
      }.onFailure {
        dismissLoading()
        it.format().toast()
      }
    }.observe(this) {
      quickChargeAdapter.setList(it)
    }
  }

  private fun initView() {
    vb.rvQuickCharge.adapter = quickChargeAdapter

    vb.tvConfirm.clickAnim {
      // The choice is read from adapter data on each click; it is null before loading finishes or
      // when the list is empty.
      val yjQuickCharge = quickChargeAdapter.data.firstOrNull { it.checked } ?: run {
        "请选择充值金额".toast()
        return@clickAnim
      }
      ChargePayActivity.start(
        this,
        buyInfo = "${yjQuickCharge.ye}个音乐币",
        amount = yjQuickCharge.nmoney,
        orderType = 1,
        quickChangeId = yjQuickCharge.id
      )
    }

    vb.tvChargeShare.clickAnim {
      val yjQuickCharge = quickChargeAdapter.data.firstOrNull { it.checked } ?: run {
        "请选择充值金额".toast()
        return@clickAnim
      }
      // The result is handled in observe through sharePayCodeLiveData, not here.
      viewModel.payShare(yjQuickCharge.nmoney, yjQuickCharge.id)
    }

    vb.topBar.setRightTitleClickListener {
      ChargeListActivity.start(this)
    }
  }

  override fun observe() {
    super.observe()
    viewModel.sharePayCodeLiveData.observe(this) {
      val codeUrl = it.codeUrl
      // A null or empty codeUrl stops before the dialog. Otherwise the dialog gets the share text
      // and the URL on separate lines, plus codeUrl for the QR code.
      if (codeUrl.isNullOrEmpty()) {
        "生成二维码异常".toast()
        return@observe
      }
      PayShareQrCodeDialog.show(this, "${it.sharePayText}\n${it.codeUrl}", codeUrl)
    }
  }
}
