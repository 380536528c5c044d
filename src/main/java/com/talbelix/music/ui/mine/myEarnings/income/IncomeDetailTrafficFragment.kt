/*
 * Shows traffic income entries as a paged, pull-to-refresh list, with requestTrafficIncomeDetail
 * serving the first lazy load, refresh and load-more. Results come in on incomeDetailListLiveData
 * and are handled against the view model's currentPage: page 1 replaces the rows, later pages are
 * appended. initData resets paging and records the list the view model already holds so that its
 * redelivery is dropped.
 */
package com.talbelix.music.ui.mine.myEarnings.income

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjIncomeDetail
import com.talbelix.music.databinding.FragmentIncomeDetailTrafficBinding

class IncomeDetailTrafficFragment : BaseVmFragment<IncomeDetailViewModel, FragmentIncomeDetailTrafficBinding>() {

    companion object{
        fun newInstance(): IncomeDetailTrafficFragment {
            return IncomeDetailTrafficFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<YjIncomeDetail, BaseViewHolder>(R.layout.item_income_detail_traffic), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjIncomeDetail) {
                // Unlike the other income lists, the amount is shown as is with no formatting. The
                // nullable text fields pass through getNotNull, and the cover loads without a
                // fragment owner.
                holder.setText(R.id.tvTime, "收入时间：${getNotNull(item.createTime)}")
                holder.setText(R.id.tvAmount, item.money)
                holder.getView<ImageView>(R.id.ivCover).loadImage(url = item.mimg)
                holder.setText(R.id.tvSongTitle, item.songName)
                holder.setText(R.id.tvSinger, "歌手名称：${getNotNull(item.singerName)}")
                holder.setText(R.id.tvAlbumTitle, "专辑名称：${getNotNull(item.zname)}")
            }
        }.apply {
            // A method reference passes the request directly as the load-more callback.
            loadMoreModule.setOnLoadMoreListener(viewModel::requestTrafficIncomeDetail)
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            // Back at page 1, the next delivered list replaces the current rows.
            viewModel.currentPage = 1
            viewModel.requestTrafficIncomeDetail()
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) { vb.refreshLayout.isRefreshing = it }
        // Errors only fail the load-more footer once a page has been accepted; an error on the
        // first page is left to the refresh indicator.
        viewModel.errorLiveData.observe(this) { if (viewModel.currentPage > 1) adapter.loadMoreModule.loadMoreFail() }

        viewModel.incomeDetailListLiveData.observe(this){
            // The first delivery of the exact list recorded in initData is skipped once, and after
            // that every delivery is handled.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else adapter.addData(it)
            // For example, the counter goes from 1 to 2 after the first page, so the next page
            // takes the append branch.
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page ends paging, and the end footer stays hidden.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun initData() {
        // When the view model holds no list yet, this stays null and the observer skips nothing.
        stalePage = viewModel.incomeDetailListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.requestTrafficIncomeDetail()
    }
}
