/*
 * Lists, page by page, the help the user gave to singers, with pull-to-refresh and load-more.
 * Refresh sets the view model's currentPage to 1 and then calls getMyHelpSingers, while load-more
 * calls it without a reset. Each list delivered on zhuliListLiveData either replaces the rows
 * (page 1) or is appended, and then currentPage advances. An empty page ends load-more.
 */
package com.talbelix.music.ui.mine.help.mine

import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjZhuliDetail
import com.talbelix.music.databinding.FragmentMyHelpMineSingerBinding
import com.talbelix.music.ui.mine.help.MyHelpViewModel
import com.talbelix.music.view.NTypeView

/**
 * 我为歌手助力
 */
class MyHelpMineSingerFragment :
    BaseVmFragment<MyHelpViewModel, FragmentMyHelpMineSingerBinding>() {
    companion object {
        fun newInstance(): MyHelpMineSingerFragment {
            return MyHelpMineSingerFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Built on first use. Each row binds one YjZhuliDetail and loads its images against this
     * fragment.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<YjZhuliDetail, BaseViewHolder>(R.layout.item_my_help_mine_singer),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjZhuliDetail) {
                holder.setText(R.id.tvTime, "助力时间：" + item.zhuliTime)
                holder.setText(R.id.tvHelpUser, item.zhuliUser)
                holder.getView<ImageView>(R.id.ivHelpUser).loadImage(this@MyHelpMineSingerFragment, headImg = item.zhuliUserHead)
                holder.setText(R.id.tvHelpContent, item.zhuliContent)
                holder.getView<ImageView>(R.id.ivHelpContent).loadImage(this@MyHelpMineSingerFragment, headImg = item.zhuliContentImg)
                holder.setText(R.id.tvAmount, item.yinyuebi2)
                holder.getView<NTypeView>(R.id.nType).setType(item.ntype)
            }
        }.apply {
            // No page reset here, because the observer has already advanced currentPage after the
            // previous delivery.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.getMyHelpSingers()
            }
        }
    }

    /**
     * The adapter must be attached here, and the refresh listener only resets the page when the
     * user pulls.
     */
    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.getMyHelpSingers()
        }
    }

    /**
     * LiveData redelivers its held value to a new observer, so this records that list for the
     * observer to drop. currentPage restarts at 1, so the first real delivery replaces the rows.
     */
    override fun initData() {
        stalePage = viewModel.zhuliListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.getMyHelpSingers()
    }

    override fun observe() {
        // The spinner follows dialogStatus, so it hides again when the view model reports the
        // request done.
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.zhuliListLiveData.observe(this) {
            // This is an identity check, so only that exact stale list is dropped, and only once.
            // A fresh list with equal contents still passes, and clearing the field lets later
            // deliveries through.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // For example, after a refresh currentPage is 1, so the rows are replaced and the
            // no-data view is set for an empty result. The page then becomes 2, so the next
            // load-more delivery is appended and the page becomes 3.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            // This runs on every delivery, empty ones included. loadMoreEnd(true) stops load-more
            // with the end footer hidden, while loadMoreComplete re-arms it for the next scroll.
            viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

}
