/*
 * Pages through the songs the user helped, with pull-to-refresh and load-more. Pulling down sets
 * the view model's currentPage to 1 before calling getMyHelpSongs, and load-more calls it as is.
 * The observer on zhuliListLiveData replaces the rows for page 1 or appends otherwise, then
 * advances currentPage. An empty page stops load-more.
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
import com.talbelix.music.databinding.FragmentMyHelpMineSongBinding
import com.talbelix.music.ui.mine.help.MyHelpViewModel

/**
 * 我为歌曲助力
 */
class MyHelpMineSongFragment : BaseVmFragment<MyHelpViewModel, FragmentMyHelpMineSongBinding>() {
    companion object {
        fun newInstance(): MyHelpMineSongFragment {
            return MyHelpMineSongFragment()
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Created lazily on first use. Each row shows one YjZhuliDetail with its help text, amount,
     * song cover, title, singer and album.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<YjZhuliDetail, BaseViewHolder>(R.layout.item_my_help_mine_song),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjZhuliDetail) {
                holder.setText(R.id.tvTime, "助力时间：" + item.zhuliTime)
                holder.setText(R.id.tvHelpContent, item.zhuliContent)
                holder.getView<ImageView>(R.id.ivHelpContent).loadImage(this@MyHelpMineSongFragment, headImg = item.zhuliContentImg)
                holder.setText(R.id.tvAmount, item.yinyuebi2)
                holder.getView<ImageView>(R.id.ivCover).loadImage(this@MyHelpMineSongFragment, headImg = item.musicImg)
                holder.setText(R.id.tvSongTitle, item.musicName)
                holder.setText(R.id.tvSinger, "歌手名称：" + item.musicSingerName)
                // The album name is wrapped in title brackets after its label.
                holder.setText(R.id.tvAlbumTitle, "专辑名称：《" + item.musicAlbmName + "》")
            }
        }.apply {
            // No page reset here, since the observer has already advanced currentPage after the
            // last delivery.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.getMyHelpSongs()
            }
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.getMyHelpSongs()
        }
    }

    /**
     * A new observer gets LiveData's held value again, so that list is kept here to be skipped
     * once. Setting currentPage to 1 makes the first real delivery replace the rows.
     */
    override fun initData() {
        stalePage = viewModel.zhuliListLiveData.value
        viewModel.currentPage = 1
    }

    override fun lazyLoad() {
        viewModel.getMyHelpSongs()
    }

    override fun observe() {
        // dialogStatus drives the refresh spinner, so it shows and hides with the view model's
        // loading state.
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.zhuliListLiveData.observe(this) {
            // The list is compared by reference, so only the recorded stale object is ignored, and
            // only once. Clearing the field lets every later delivery through, even one with equal
            // contents.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // For example, after a refresh currentPage is 1, so the list is replaced and the
            // no-data view is set. The page becomes 2, and the next load-more delivery is
            // appended, making it 3.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            // The page advances even for an empty delivery. loadMoreEnd(true) then ends load-more
            // with the footer hidden, while a non-empty page calls loadMoreComplete so scrolling
            // can load again.
            viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }


}
