/*
 * Shows one album's approved songs as a paged, pull-to-refresh list backed by
 * MyPublishDetailViewModel. Each page the view model publishes arrives in the publishSongsLiveData
 * observer. The observer replaces or appends rows depending on currentPage, then advances it.
 * Load-more and refresh both call requestPublishPassedSongs, and refresh first sets currentPage
 * back to 1. Row taps fetch song detail, which then plays, and the KTV and MV icons open their
 * activities.
 */
package com.talbelix.music.ui.mine.publish.detail

import android.content.Context
import android.view.View
import androidx.core.os.bundleOf
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.music.R
import com.talbelix.music.base.model.YjPublishSong
import com.talbelix.music.databinding.FragmentMyPublishAlbumDetailPassedBinding
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.mine.publish.makeKtv.MakeKtvActivity
import com.talbelix.music.ui.mine.publish.uploadMv.PublishUploadMvSelectVideoActivity

class MyPublishAlbumDetailPassedFragment : BaseVmFragment<MyPublishDetailViewModel, FragmentMyPublishAlbumDetailPassedBinding>(), OnItemChildClickListener {

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Built on first use in initView; load-more asks for whatever page currentPage holds, which
     * the observer has already moved past the last page shown.
     */
    private val adapter by lazy {
        PublishSongAdapter(this).apply {
            setOnItemChildClickListener(this@MyPublishAlbumDetailPassedFragment)
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestPublishPassedSongs()
            }
            setOnItemClickListener { _, _, position ->
                viewModel.getSongDetail(getItem(position).id)
            }
        }
    }
    private var listener: FragmentDataLoadListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only a host implementing FragmentDataLoadListener receives the total count; otherwise
        // listener stays null and the report is skipped.
        if (context is FragmentDataLoadListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a page arriving after detach does not call into the old host.
        listener = null
    }

    override fun initView() {
        vb.recyclerView.apply {
            addDivider(15f, 15f)
            adapter = this@MyPublishAlbumDetailPassedFragment.adapter
        }

        vb.refreshLayout.setOnRefreshListener {
            // Back at 1, the next delivery replaces the list instead of appending to it.
            viewModel.currentPage = 1
            viewModel.requestPublishPassedSongs()
        }
    }

    override fun initData() {
        // Falls back to 0 when the fragment was made without newInstance arguments.
        viewModel.albumId = arguments?.getInt(KEY_ALBUM_ID, 0) ?: 0
        stalePage = viewModel.publishSongsLiveData.value
        viewModel.apply {
            currentPage = 1
            requestPublishPassedSongs()
        }
    }

    override fun observe() {
        viewModel.publishSongsLiveData.observe(this) {
            // The check is by identity: the earlier page object is skipped once when redelivered,
            // while any newly published page is handled.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            val list = it.data
            if (viewModel.currentPage == 1) {
                listener?.onTotalCount(0, it.total)
                adapter.setList(list)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(list)
            }
            // For example, after page 1 is shown currentPage becomes 2, so the next delivery goes
            // to addData.
            viewModel.currentPage++

            if (list.isEmpty()) {
                // An empty page ends paging; a non-empty one lets load-more fire again.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }

        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }

        viewModel.songDetailLiveData.observe(this) {
            playMusic(it)
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Clicks on ivRankMore fall through the when, since the adapter wires that view itself.
        val song = this.adapter.getItem(position)
        when (view.id) {
            R.id.ivMakeKtv -> {
                MakeKtvActivity.start(requireContext(), song.id)
            }
            R.id.ivUploadMv -> {
                PublishUploadMvSelectVideoActivity.start(
                    requireContext(),
                    song.id,
                    song.mimg,
                    song.mname,
                    song.singer,
                    (requireActivity() as MyPublishAlbumDetailActivity).viewModel.albumLiveData.value?.zname
                )
            }
        }
    }

    companion object {
        private const val KEY_ALBUM_ID = "key_album_id"

        fun newInstance(albumId: Int) = MyPublishAlbumDetailPassedFragment().apply {
            arguments = bundleOf(KEY_ALBUM_ID to albumId)
        }
    }

}
