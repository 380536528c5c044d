package com.talbelix.music.ui.mine.publish.detail

import android.content.Context
import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentMyPublishAlbumDetailRejectedBinding
import com.talbelix.music.play.playMusic

/**
 * Same paging flow as the publishing tab, but for rejected songs, and it reports totals with tab
 * code 2.
 */
class MyPublishAlbumDetailRejectedFragment :
    BaseVmFragment<MyPublishDetailViewModel, FragmentMyPublishAlbumDetailRejectedBinding>() {

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private var listener: FragmentDataLoadListener? = null

    companion object {
        fun newInstance(albumId: Int): MyPublishAlbumDetailRejectedFragment {
            return MyPublishAlbumDetailRejectedFragment().apply {
                arguments = bundleOf(
                    "key_album_id" to albumId
                )
            }
        }
    }

    /**
     * Load-more and pull-to-refresh both call requestPublishRejectedSongs, so the view model's
     * currentPage decides which page arrives.
     */
    private val adapter by lazy {
        RejectedSongAdapter(this).apply {
            loadMoreModule.setOnLoadMoreListener { viewModel.requestPublishRejectedSongs() }
            setOnItemClickListener { _, _, position ->
                viewModel.getSongDetail(getItem(position).id)
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The listener is kept only while attached and cleared in onDetach, so no callback reaches
        // a detached host.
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
            viewModel.currentPage = 1
            viewModel.requestPublishRejectedSongs()
        }
    }

    override fun initData() {
        viewModel.setAlbumId(arguments?.getInt("key_album_id", 0) ?: 0)
        stalePage = viewModel.publishSongsLiveData.value
        viewModel.apply {
            currentPage = 1
            requestPublishRejectedSongs()
        }
    }


    override fun observe() {

        viewModel.publishSongsLiveData.observe(this) {
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            val songs = it.data
            // currentPage is still 1 only for the first or a refreshed response; that response
            // replaces the list and sends the total to the host.
            if (viewModel.currentPage == 1) {
                listener?.onTotalCount(2, it.total)
                adapter.setList(songs)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(songs)
            }
            // Incremented after each delivery, including empty ones, so the next request moves on
            // to the following page.
            viewModel.currentPage++
            if (songs.isEmpty()) {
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
