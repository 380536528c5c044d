/*
 * Shows one page of the download screen, a finished or in-progress list of songs or MVs, chosen by
 * the state and type arguments that initView copies into the view model. initData asks the view
 * model for data, and observe feeds each list into the adapter that matches the state. On
 * in-progress pages, download events update rows in place. A completed row is handed to the
 * finished page of a sibling DownloadFragment and then removed here.
 */
package com.talbelix.music.ui.mine.download

import androidx.core.os.bundleOf
import com.ixuea.android.downloader.domain.DownloadInfo
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.databinding.FragmentDownloadPagerBinding
import com.talbelix.music.play.playMusic
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity

class DownloadPagerFragment :
    BaseVmFragment<DownloadViewModel, FragmentDownloadPagerBinding>() {

    companion object {
        /**
         * State 0 builds a finished page and any other state an in-progress one, and type 0 means
         * songs and any other type MVs. Download events are handled only when state is 1, and
         * addDownloaded looks only for types 0 and 1.
         */
        fun newInstance(state: Int, type: Int): DownloadPagerFragment {
            val fragment = DownloadPagerFragment()
            fragment.arguments = bundleOf(
                "key_state" to state,
                "key_type" to type
            )
            return fragment
        }
    }

    /**
     * Each adapter is built on first use. initView attaches one, while observe and addDownloaded
     * can build others that this page does not attach.
     */
    private val downloadedSongAdapter by lazy {
        DownloadedSongAdapter(this).apply {
            setOnItemClickListener { _, _, position ->
                val song = getItem(position).song
                playMusic(this@DownloadPagerFragment, song)
            }
        }
    }
    private val downloadedMvAdapter by lazy {
        DownloadedMvAdapter(this).apply {
            setOnItemClickListener { _, _, position ->
                MvDetailActivity.start(requireContext(), getItem(position).mv)
            }
        }
    }
    private val downloadingSongAdapter by lazy {
        DownloadingSongAdapter(this).apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.btnCancel) {
                    //取消
                    viewModel.cancelDownload(getItem(position).downloadId)
                    // The item is read before removeAt because removal shifts the later rows. The
                    // row goes away at once, without waiting for the view model.
                    adapter.removeAt(position)
                }
            }
        }
    }
    private val downloadingMvAdapter by lazy {
        DownloadingMvAdapter(this).apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.btnCancel) {
                    //取消
                    viewModel.cancelDownload(getItem(position).downloadId)
                    adapter.removeAt(position)
                }
            }
        }
    }

    override fun initView() {
        // A missing key gives 0 from getInt, and missing arguments give 0 through the elvis, so a
        // bare fragment shows finished songs.
        viewModel.state = arguments?.getInt("key_state") ?: 0
        viewModel.type = arguments?.getInt("key_type") ?: 0
        if (viewModel.state == 0) {
            //下载完成
            if (viewModel.type == 0) {
                vb.recyclerView.adapter = downloadedSongAdapter
            } else {
                vb.recyclerView.adapter = downloadedMvAdapter
            }
        } else {
            //下载中
            if (viewModel.type == 0) vb.recyclerView.adapter = downloadingSongAdapter
            else vb.recyclerView.adapter = downloadingMvAdapter
        }
    }

    override fun initData() {
        super.initData()
        viewModel.requestData()
    }

    override fun observe() {
        super.observe()
        // Both list observers run on every page and pick the adapter by state alone. The empty
        // view is set after the list, so an empty result shows layout_no_data.
        viewModel.songListLiveData.observe(this) {
            if (viewModel.state == 0) {
                downloadedSongAdapter.setList(it)
                downloadedSongAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                downloadingSongAdapter.setList(it)
                downloadingSongAdapter.setEmptyView(R.layout.layout_no_data)
            }
        }
        viewModel.mvListLiveData.observe(this) {
            if (viewModel.state == 0) {
                downloadedMvAdapter.setList(it)
                downloadedMvAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                downloadingMvAdapter.setList(it)
                downloadingMvAdapter.setEmptyView(R.layout.layout_no_data)
            }
        }

        //接收到 下载进度消息
        viewModel.downloadInfoLiveData.observe(this) {
            if (viewModel.state == 1) {
                if (viewModel.type == 0) updateDownloadingSong(it)
                else updateDownloadingMv(it)
            }
        }
    }

    private fun updateDownloadingMv(downloadInfo: DownloadInfo) {
        val index =
            downloadingMvAdapter.data.indexOfFirst { it.downloadId == downloadInfo.id }
        // An id with no row, such as a download already cancelled here, is ignored.
        if (index < 0) return
        // On the completed status the row is copied to the finished page before removeAt, because
        // getItem(index) must still find it.
        if (downloadInfo.status == 5) {
            //下载完成
            addDownloaded(downloadingMvAdapter.getItem(index))
            downloadingMvAdapter.removeAt(index)
        } else {
            //更新下载进度
            val item = downloadingMvAdapter.getItemOrNull(index)
            if (item?.downloadId == downloadInfo.id) {
                item?.let {
                    it.progress = downloadInfo.progress
                    it.size = downloadInfo.size
                    it.status = downloadInfo.status
                }
                // The fields were changed in place, so notifyItemChanged makes the adapter's
                // convert recompute the percent from the new progress and size.
                downloadingMvAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Same steps as updateDownloadingMv, applied to the song adapter and the finished songs page.
     */
    private fun updateDownloadingSong(downloadInfo: DownloadInfo) {
        val index =
            downloadingSongAdapter.data.indexOfFirst { it.downloadId == downloadInfo.id }
        if (index < 0) return
        if (downloadInfo.status == 5) {
            //下载完成
            addDownloaded(downloadingSongAdapter.getItem(index))
            downloadingSongAdapter.removeAt(index)
        } else {
            //更新下载进度
            val item = downloadingSongAdapter.getItemOrNull(index)
            if (item?.downloadId == downloadInfo.id) {
                item?.let {
                    it.progress = downloadInfo.progress
                    it.size = downloadInfo.size
                    it.status = downloadInfo.status
                }
                downloadingSongAdapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Takes the first DownloadFragment in the parent fragment's manager whose view model has state
     * 0. It then looks among that fragment's child pages for a DownloadPagerFragment of type 0 for
     * songs or 1 for MVs and appends the item to that page's finished adapter. Every step is a
     * safe call, so if any of these fragments is missing the item is dropped without notice.
     */
    private fun addDownloaded(item: DownloadItem) {
        //下载完成
        val fragments = parentFragment?.parentFragmentManager?.fragments
        val completedFragment =
            fragments?.filterIsInstance<DownloadFragment>()
                ?.firstOrNull { it.viewModel.state == 0 }
        val downloadedFragments = completedFragment?.childFragmentManager?.fragments
            ?.filterIsInstance<DownloadPagerFragment>()
        if (item is DownloadItem.DownloadSong) {
            val songFragment =
                downloadedFragments?.firstOrNull { it.viewModel.type == 0 }
            songFragment?.downloadedSongAdapter?.addData(item)
        } else if (item is DownloadItem.DownloadMv) {
            val mvFragment =
                downloadedFragments?.firstOrNull { it.viewModel.type == 1 }
            mvFragment?.downloadedMvAdapter?.addData(item)
        }
    }

}
