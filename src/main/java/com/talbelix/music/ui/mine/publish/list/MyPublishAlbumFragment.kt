/*
 * Shows a paged, pull-to-refreshable list of albums from MyPublishViewModel. Refresh, first load
 * and load-more all call requestAlbums, and the view model's currentPage decides the outcome. On
 * page 1 the adapter's list is replaced, and on later pages it is appended. The observer advances
 * currentPage after every delivered page, so the next load-more request asks for the following
 * page.
 */
package com.talbelix.music.ui.mine.publish.list

import android.widget.ImageView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.databinding.FragmentMyPublishAlbumBinding
import com.talbelix.music.ui.mine.publish.detail.MyPublishAlbumDetailActivity
import com.talbelix.music.view.common.adapter.AlbumAdapter

class MyPublishAlbumFragment :
    BaseVmFragment<MyPublishViewModel, FragmentMyPublishAlbumBinding>() {

    companion object {
        fun newInstance() = MyPublishAlbumFragment()
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Tapping a cover opens the detail screen for that album's id. Load-more fires when the list
     * is within five items of its end.
     */
    private val albumAdapter by lazy {
        object : AlbumAdapter() {
            override fun convert(holder: BaseViewHolder, item: YjAlbum) {
                super.convert(holder, item)
                holder.getView<ImageView>(R.id.ivCover).setOnClickListener {
                    MyPublishAlbumDetailActivity.start(requireContext(), item.id)
                }
            }
        }.apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestAlbums()
            }
            loadMoreModule.preLoadNumber = 5
        }
    }

    override fun initView() {
        vb.recyclerView.adapter = albumAdapter
        // Resetting to page 1 makes the next delivery replace the list instead of appending to it.
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestAlbums()
        }
    }

    override fun initData() {
        // Whatever list the LiveData already holds would be redelivered as soon as it is observed.
        // Remembering it lets the observer skip that old page while the fresh page 1 is being
        // requested.
        stalePage = viewModel.albumListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestAlbums()
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.albumListLiveData.observe(this) {
            // The check compares identity, not contents, so only that exact stale object is
            // skipped, and only once. A new page with equal items still passes.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // For example, initData sets the page to 1, and the first page arrives and is set,
            // moving the page to 2. Load-more then requests page 2, which is appended, moving the
            // page to 3.
            if (viewModel.currentPage == 1) {
                albumAdapter.setList(it)
                albumAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                albumAdapter.addData(it)
            }
            // The page advances even when the delivered page is empty.
            viewModel.currentPage++
            if (it.isEmpty()) {
                albumAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                albumAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
