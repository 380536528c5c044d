/*
 * Lists song income entries page by page in a pull-to-refresh view, calling
 * requestSongIncomeDetail for the first lazy load, for refresh and for each load-more. Pages
 * arrive on incomeDetailListLiveData. The view model's currentPage decides whether a page replaces
 * the list (page 1) or is added to the end. Each row shows the shared income fields plus the
 * song's cover, title, singer and album. initData resets paging and records the view model's
 * current list, so its redelivery is ignored.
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
import com.talbelix.music.databinding.FragmentIncomeDetailSongBinding
import com.talbelix.music.view.NTypeView

class IncomeDetailSongFragment : BaseVmFragment<IncomeDetailViewModel, FragmentIncomeDetailSongBinding>() {

    companion object{
        fun newInstance(): IncomeDetailSongFragment {
            return IncomeDetailSongFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<YjIncomeDetail, BaseViewHolder>(R.layout.item_income_detail_song), LoadMoreModule {
            /**
             * Items are bound in two groups: the income fields, with both images owned by this
             * fragment and the amount formatted by getFormatMoney, and then the song fields below
             * them.
             */
            override fun convert(holder: BaseViewHolder, item: YjIncomeDetail) {
                holder.setText(R.id.tvTime, "收入时间：${item.zhuliTime}")
                holder.getView<ImageView>(R.id.ivHelpUser).loadImage(this@IncomeDetailSongFragment, url = item.zhuliUserHead)
                holder.setText(R.id.tvHelpUser, item.zhuliUser)
                holder.getView<ImageView>(R.id.ivHelpContent).loadImage(this@IncomeDetailSongFragment, url = item.zhuliContentImg)
                holder.setText(R.id.tvHelpContent, item.zhuliContent)
                holder.setText(R.id.tvAmount, getFormatMoney(item.money))

                holder.getView<ImageView>(R.id.ivCover).loadImage(this@IncomeDetailSongFragment, url = item.musicImg)
                holder.setText(R.id.tvSongTitle, item.musicName)
                holder.setText(R.id.tvSinger, "歌手名称：${item.musicSingerName}")
                holder.setText(R.id.tvAlbumTitle, "专辑名称：《${item.musicAlbmName}》")
                holder.getView<NTypeView>(R.id.nType).type = item.ntype
            }
        }.apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestSongIncomeDetail() }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            // Resetting before the request means the returned page replaces the old rows instead
            // of being appended to them.
            viewModel.currentPage = 1
            viewModel.requestSongIncomeDetail()
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) { vb.refreshLayout.isRefreshing = it }
        // A failure while currentPage is still 1 means no page has arrived yet, so there is no
        // load-more in progress to mark as failed.
        viewModel.errorLiveData.observe(this) { if (viewModel.currentPage > 1) adapter.loadMoreModule.loadMoreFail() }
        viewModel.incomeDetailListLiveData.observe(this){
            // The comparison is by reference: only the list captured in initData is dropped, and
            // clearing stalePage makes the skip happen at most once.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // Page 1 replaces all rows and sets the empty layout, so an empty first page shows
            // layout_no_data instead of a blank list.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else adapter.addData(it)
            // The counter moves forward after every accepted delivery, whether it was empty or
            // not. For example, 1 becomes 2 after the first page.
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page is treated as the last one, and paging ends with the end footer
                // hidden.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    override fun initData() {
        // If this runs after the observer has already been given the old list, the later check
        // never matches and the list is shown.
        stalePage = viewModel.incomeDetailListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.requestSongIncomeDetail()
    }
}
