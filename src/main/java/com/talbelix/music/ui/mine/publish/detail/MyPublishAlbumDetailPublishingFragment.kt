package com.talbelix.music.ui.mine.publish.detail

import android.content.Context
import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentMyPublishAlbumDetailPublishingBinding
import com.talbelix.music.play.playMusic

/**
 * Lists the album's songs that are still under review, in pages, and reports the first page's
 * total to the host through FragmentDataLoadListener.
 */
class MyPublishAlbumDetailPublishingFragment :
    BaseVmFragment<MyPublishDetailViewModel, FragmentMyPublishAlbumDetailPublishingBinding>() {

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private var listener: FragmentDataLoadListener? = null

    companion object {
        fun newInstance(albumId: Int): MyPublishAlbumDetailPublishingFragment {
            return MyPublishAlbumDetailPublishingFragment().apply {
                // The album id travels in the arguments bundle so it survives re-creation;
                // initData reads it back under the same key.
                arguments = bundleOf(
                    "key_album_id" to albumId
                )
            }
        }
    }

    private val adapter by lazy {
        PublishingSongAdapter(this).apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestPublishCheckingSongs() }
            setOnItemClickListener { _, _, position ->
                viewModel.getSongDetail(getItem(position).id)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is optional: if the attaching context does not implement the listener, total
        // counts are simply not reported.
        if (context is FragmentDataLoadListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun initView() {
        vb.recyclerView.addDivider(15f, 15f)
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            // Pull-to-refresh resets paging to page 1, which makes the observer replace the list
            // instead of appending to it.
            viewModel.currentPage = 1
            viewModel.requestPublishCheckingSongs()
        }
    }

    override fun initData() {
        viewModel.setAlbumId(arguments?.getInt("key_album_id", 0) ?: 0)
        stalePage = viewModel.publishSongsLiveData.value
        viewModel.apply {
            currentPage = 1
            requestPublishCheckingSongs()
        }
    }


    override fun observe() {

        viewModel.publishSongsLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            val songs = it.data
            // Page 1 replaces the list and reports the total with tab code 1; later pages are
            // appended.
            if (viewModel.currentPage == 1) {
                listener?.onTotalCount(1, it.total)
                adapter.setList(songs)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(songs)
            }
            // The page advances after every response, so the next load-more asks for the following
            // page.
            viewModel.currentPage++
            if (songs.isEmpty()) {
                // An empty page ends paging; the true argument hides the "no more data" footer.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }

        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }

        viewModel.songDetailLiveData.observe(this){
            playMusic(this,it)
        }
    }
}
