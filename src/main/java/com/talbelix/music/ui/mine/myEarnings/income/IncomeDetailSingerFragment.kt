/*
 * Shows a paged, pull-to-refresh list of income entries, fetched through requestSingerIncomeDetail
 * and drawn with the item_income_detail_singer layout. The first lazy load, refresh and load-more
 * all call that same request, and every result comes back through incomeDetailListLiveData. The
 * view model's currentPage counter decides whether a delivered page replaces the list or is
 * appended to it. initData resets that counter and records any list the view model already holds,
 * so that list is not shown again when the observer first receives it.
 */
package com.talbelix.music.ui.mine.myEarnings.income

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.getFormatMoney
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjIncomeDetail
import com.talbelix.music.databinding.FragmentIncomeDetailSingerBinding
import com.talbelix.music.view.NTypeView

class IncomeDetailSingerFragment : BaseVmFragment<IncomeDetailViewModel, FragmentIncomeDetailSingerBinding>() {

    companion object{
        fun newInstance(): IncomeDetailSingerFragment {
            return IncomeDetailSingerFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<YjIncomeDetail, BaseViewHolder>(R.layout.item_income_detail_singer), LoadMoreModule {
            /**
             * Both images load with this fragment passed as the owner, and the amount goes through
             * getFormatMoney before it is shown.
             */
            override fun convert(holder: BaseViewHolder, item: YjIncomeDetail) {
                holder.setText(R.id.tvTime, "收入时间：${item.zhuliTime}")
                holder.getView<ImageView>(R.id.ivHelpUser).loadImage(this@IncomeDetailSingerFragment, url = item.zhuliUserHead)
                holder.setText(R.id.tvHelpUser, item.zhuliUser)
                holder.getView<ImageView>(R.id.ivHelpContent).loadImage(this@IncomeDetailSingerFragment, url = item.zhuliContentImg)
                holder.setText(R.id.tvHelpContent, item.zhuliContent)
                holder.setText(R.id.tvAmount, getFormatMoney(item.money))
                holder.getView<NTypeView>(R.id.nType).type = item.ntype
            }
        }.apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSingerIncomeDetail() }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            // Setting the counter back to 1 makes the next delivery replace the whole list instead
            // of appending to it.
            viewModel.currentPage = 1
            viewModel.requestSingerIncomeDetail()
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) { vb.refreshLayout.isRefreshing = it }
        // currentPage only goes above 1 after a page has been delivered, so a failed first load
        // leaves the load-more footer alone and only the refresh indicator changes.
        viewModel.errorLiveData.observe(this) { if (viewModel.currentPage > 1) adapter.loadMoreModule.loadMoreFail() }
        viewModel.incomeDetailListLiveData.observe(this){
            // The identity check skips only the exact list object captured in initData, and only
            // once, so a new list with equal contents is still shown.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else adapter.addData(it)
            // After the first page the counter reads 2, so the next delivery takes the append
            // branch.
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page stops further loading, and passing true hides the end footer.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun initData() {
        // The stale check only works if this value is captured before the observer gets its first
        // delivery. When the view model holds nothing, this stays null and no delivery is skipped.
        stalePage = viewModel.incomeDetailListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.requestSingerIncomeDetail()
    }
}
