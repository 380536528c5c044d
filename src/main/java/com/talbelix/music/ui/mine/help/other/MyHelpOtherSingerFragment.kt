/*
 * Shows a paged, refreshable list of YjZhuliDetail rows in a BaseQuickAdapter with its load-more
 * module. lazyLoad makes the first fetch, pull-to-refresh resets viewModel.currentPage to 1 and
 * fetches again, and reaching the list's end fetches once more. Every page arrives through
 * zhuliListLiveData, whose observer replaces or appends rows by currentPage and then advances it.
 */
package com.talbelix.music.ui.mine.help.other

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjZhuliDetail
import com.talbelix.music.databinding.FragmentMyHelpOtherSingerBinding
import com.talbelix.music.ui.mine.help.MyHelpViewModel
import com.talbelix.music.view.NTypeView

class MyHelpOtherSingerFragment : BaseVmFragment<MyHelpViewModel, FragmentMyHelpOtherSingerBinding>() {

    companion object {
        fun newInstance(): MyHelpOtherSingerFragment {
            return MyHelpOtherSingerFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<YjZhuliDetail, BaseViewHolder>(R.layout.item_my_help_other_singer), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjZhuliDetail) {
                holder.setText(R.id.tvTime, "助力时间：${item.zhuliTime}")
                holder.setText(R.id.tvHelpUser, item.zhuliUser)
                holder.getView<ImageView>(R.id.ivHelpUser).loadImage(this@MyHelpOtherSingerFragment, item.zhuliUserHead)
                holder.setText(R.id.tvHelpContent, item.zhuliContent)
                holder.getView<ImageView>(R.id.ivHelpContent).loadImage(this@MyHelpOtherSingerFragment, item.zhuliContentImg)
                holder.setText(R.id.tvAmount, item.yinyuebi2)
                holder.getView<NTypeView>(R.id.nType).setType(item.ntype)
            }

        }.apply {
            // Load-more leaves currentPage alone and relies on the observer having advanced it
            // after the previous page.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.getOtherHelpSingers()
            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.getOtherHelpSingers()
        }
    }

    override fun initData() {
        // LiveData hands its current value to each new observer; capturing it here lets observe
        // skip that redelivery, but only if this runs before the observer is registered.
        stalePage = viewModel.zhuliListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.getOtherHelpSingers()
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.zhuliListLiveData.observe(this) {
            // This is an identity test, so a newly fetched page with equal contents is still
            // shown; the skip happens at most once and is then cleared.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // Example: a refresh sets page 1, so ten rows replace the list and the page becomes 2;
            // the next load-more appends its rows and the page becomes 3.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
