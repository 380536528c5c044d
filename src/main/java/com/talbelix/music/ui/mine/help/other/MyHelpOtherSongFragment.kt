/*
 * Shows a paged, refreshable list of YjZhuliDetail rows in a BaseQuickAdapter with load-more,
 * where each row also carries the song's cover, title, singer and album. lazyLoad fetches first.
 * Pull-to-refresh sets viewModel.currentPage to 1 before fetching, and scrolling to the end
 * fetches with the current value. zhuliListLiveData delivers each page to one observer that picks
 * replace or append from currentPage and then increments it.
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
import com.talbelix.music.databinding.FragmentMyHelpOtherSongBinding
import com.talbelix.music.ui.mine.help.MyHelpViewModel
import com.talbelix.music.view.NTypeView

class MyHelpOtherSongFragment : BaseVmFragment<MyHelpViewModel, FragmentMyHelpOtherSongBinding>() {

    companion object {
        fun newInstance(): MyHelpOtherSongFragment {
            return MyHelpOtherSongFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<YjZhuliDetail, BaseViewHolder>(R.layout.item_my_help_other_song), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjZhuliDetail) {
                holder.setText(R.id.tvTime, "助力时间：${item.zhuliTime}")
                holder.setText(R.id.tvHelpUser, item.zhuliUser)
                holder.getView<ImageView>(R.id.ivHelpUser).loadImage(this@MyHelpOtherSongFragment, item.zhuliUserHead)
                holder.setText(R.id.tvHelpContent, item.zhuliContent)
                holder.getView<ImageView>(R.id.ivHelpContent).loadImage(this@MyHelpOtherSongFragment, item.zhuliContentImg)
                holder.setText(R.id.tvAmount, item.yinyuebi2)
                holder.getView<ImageView>(R.id.ivCover).loadImage(this@MyHelpOtherSongFragment, item.musicImg)
                holder.setText(R.id.tvSongTitle, item.musicName)
                holder.setText(R.id.tvSinger, "歌手名称：${item.musicSingerName}")
                // The album name is placed inside 《》 marks after the label text.
                holder.setText(R.id.tvAlbumTitle, "专辑名称：《${item.musicAlbmName}》")
                holder.getView<NTypeView>(R.id.nType).setType(item.ntype)
            }

        }.apply {
            // The page number used here is whatever the observer left in currentPage after the
            // last delivery.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.getOtherHelpSongs()
            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.getOtherHelpSongs()
        }
    }

    override fun initData() {
        // A list the view model already holds would be replayed to the observer at once; storing
        // it lets that one replay be dropped, provided this runs before observe registers.
        stalePage = viewModel.zhuliListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.getOtherHelpSongs()
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.zhuliListLiveData.observe(this) {
            // The reference is compared rather than the contents, so only that exact held list is
            // dropped, and only once.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // Page 1 replaces all rows and sets the no-data view for an empty result. Any later
            // page is appended, so a refresh must reset currentPage first or its rows would be
            // added below the old ones.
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
