/*
 * Shows a paged list of the user's own comments for one content kind, chosen by an integer type
 * that comes from the fragment arguments and is kept on the view model. initView reads the type
 * and wires refresh, initData resets paging, and lazyLoad fires the first request. Pull-to-refresh
 * and load-more both call the same view model request. The observer then replaces or appends
 * adapter data according to the view model's currentPage and advances it, while row binding and
 * item clicks branch on the same type to pick a layout and a destination screen.
 */
package com.talbelix.music.ui.mine.comment

import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.util.EventBusUtil
import com.talbelix.music.R
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.databinding.FragmentMyCommentBinding
import com.talbelix.music.databinding.ItemMyCommentAlbumBinding
import com.talbelix.music.databinding.ItemMyCommentCircleBinding
import com.talbelix.music.databinding.ItemMyCommentMvBinding
import com.talbelix.music.databinding.ItemMyCommentSongBinding
import com.talbelix.music.databinding.ItemMyCommentSonglistBinding
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.util.Utils
import kotlinx.coroutines.launch

class MyCommentFragment : BaseVmFragment<MyCommentViewModel, FragmentMyCommentBinding>() {

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Built lazily so the adapter and its listeners read viewModel.type only when first used,
     * after initView has set it.
     */
    private val commentAdapter by lazy {
        object : BaseQuickAdapter<YjComment, BaseViewHolder>(R.layout.item_my_comment), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjComment) {
                holder.setText(R.id.tvTime, item.ptime)
                holder.setText(R.id.tvContent, item.pcontext)
                val container: LinearLayout = holder.getView(R.id.llContainer)
                // Rows are recycled, so the previous row's inflated content view must be removed
                // before a new one is attached; otherwise views from earlier items would pile up
                // in the container.
                container.removeAllViews()
                // 0 song, 1 album, 2 song list, 3 MV, 4 circle
                when (viewModel.type) {
                    0 -> {
                        // attachToRoot is true, so the inflated view goes straight into the
                        // container. Any type outside 0 to 4 leaves the container empty.
                        val binding = ItemMyCommentSongBinding.inflate(layoutInflater, container, true)
                        binding.tvSongTitle.text = item.musicContent?.sname
                        binding.tvSingerName.text = "歌手名称：${item.musicContent?.uname}"
                        binding.tvAlbumName.text = "专辑名称：《${item.musicContent?.albumName.getNotNull()}》"
                        binding.ivCover.loadImage(this@MyCommentFragment, url = item.musicContent?.backUrl)
                    }
                    1 -> {
                        val binding = ItemMyCommentAlbumBinding.inflate(layoutInflater, container, true)
                        binding.tvAlbumTitle.text = item.albumContent?.aname
                        binding.tvPublishTime.text = "发行时间：${item.albumContent?.createTime.getNotNull()}"
                        binding.tvPlayCount.text = "播放量：${Utils.getFormatRead(item.albumContent?.bfCount)}"
                        binding.ivCover.loadImage(this@MyCommentFragment, url = item.albumContent?.backUrl)
                    }
                    2 -> {
                        val binding = ItemMyCommentSonglistBinding.inflate(layoutInflater, container, true)
                        binding.tvSonglistTitle.text = item.gedanContent?.gname
                        binding.tvPublisherName.text = "发布人：${item.gedanContent?.uname.getNotNull()}"
                        // This count is shown raw, with 0 when absent, while the album and MV rows
                        // pass theirs through Utils.getFormatRead.
                        binding.tvPlayCount.text = "播放量：${item.gedanContent?.gCount ?: 0}"
                        binding.ivCover.loadImage(this@MyCommentFragment, url = item.gedanContent?.backUrl)
                    }
                    3 -> {
                        val binding = ItemMyCommentMvBinding.inflate(layoutInflater, container, true)
                        binding.tvMvTitle.text = item.mvContent?.name
                        binding.tvPublisherName.text = "发布人：${item.mvContent?.uname.getNotNull()}"
                        binding.tvPlayCount.text = "播放量：${Utils.getFormatRead(item.mvContent?.bfCount)}"
                        binding.ivCover.loadImage(this@MyCommentFragment, url = item.mvContent?.backUrl)
                    }
                    4 -> {
                        val binding = ItemMyCommentCircleBinding.inflate(layoutInflater, container, true)
                        binding.tvPublisherName.text = "发布人：${item.tuquanContent?.uname}"
                        binding.tvPublishTime.text = "发布时间：${item.tuquanContent?.createTime.getNotNull()}"
                        // Circle rows have no count to show here, so the field is blanked
                        // explicitly.
                        binding.tvPlayCount.text = ""
                        binding.ivCover.loadImage( this@MyCommentFragment, url = item.tuquanContent?.backUrl)
                    }
                }
            }
        }.apply {
            // Load-more issues a request without touching currentPage, relying on the observer
            // having already advanced it after the previous delivery.
            loadMoreModule.setOnLoadMoreListener { viewModel.requestCommentList() }
            // Each branch reads the nested content for the clicked row and toasts instead of
            // navigating when that content or its id is null. An unknown type does nothing.
            setOnItemClickListener { _, _, position ->
                when (viewModel.type) {
                    0 -> {
                        val song = getItem(position).musicContent?.toSong()
                        if (song == null) {
                            "歌曲不存在".toast()
                        } else {
                            CommentActivity.startSongComment(requireContext(), song.id)
                        }
                    }
                    1 -> {
                        val alumbDetail = getItem(position).albumContent?.toAlbumDetail()
                        if (alumbDetail == null) {
                            "专辑不存在".toast()
                        } else {
                            CommentActivity.startAlbumComment(requireContext(), alumbDetail.id)
                        }
                    }
                    2 -> {
                        val songListDetail = getItem(position).gedanContent?.toSongListDetail()
                        if (songListDetail == null) {
                            "歌单不存在".toast()
                        } else {
                            CommentActivity.startSonglistComment(requireContext(), songListDetail.id)
                        }
                    }
                    3 -> {
                        val mvId = getItem(position).mvContent?.id
                        if (mvId == null) {
                            "MV不存在".toast()
                        } else {
                            MvDetailActivity.startAndShowComment(requireContext(), mvId)
                        }
                    }
                    4 -> {
                        val id = getItem(position).tuquanContent?.id
                        if (id == null) {
                            "兔圈不存在".toast()
                        } else {
                            // Circles need their full detail fetched before the pager can open, so
                            // the request runs in lifecycleScope with the loading dialog shown.
                            lifecycleScope.launch {
                                showLoading()
                                kotlin.runCatching {
                                    CircleRepo.getCircleDetail(id)
                                }.fold({ circle ->
                                    dismissLoading()
                                    // The event carrying the circle id is posted before the pager
                                    // activity starts.
                                    EventBusUtil.sendStickyEvent(4, circle.id)
                                    // The pager receives a single-element list, so index 0 is the
                                    // only valid position.
                                    CircleDetailPagerActivity.start(requireContext(), listOf(circle), 0)
                                }, { e ->
                                    e.format().toast()
                                    dismissLoading()
                                })
                            }
                        }
                    }
                }
            }
        }
    }

    override fun initView() {
        // A missing argument or missing key both fall back to 0, the song type.
        viewModel.type = arguments?.getInt("key_type", 0) ?: 0
        vb.recyclerView.adapter = commentAdapter
        vb.recyclerView.addDivider(15f, 15f)
        // Resetting currentPage to 1 first makes the next delivered list replace the adapter
        // contents instead of being appended.
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestCommentList()
        }
    }

    override fun initData() {
        // Whatever list the view model already holds is recorded here so the observer can
        // recognise that exact instance when LiveData hands it to the new observer. This only
        // works if this runs before the first delivery.
        stalePage = viewModel.commentListLiveData.value
        viewModel.currentPage = 1
    }

    /**
     * The first fetch is deferred to lazyLoad; currentPage is already 1 from initData, so its
     * result replaces the list.
     */
    override fun lazyLoad() {
        viewModel.requestCommentList()
    }

    override fun observe() {
        viewModel.commentListLiveData.observe(this) { commentList ->
            if (stalePage != null && commentList === stalePage) {
                stalePage = null
                return@observe
            }
            // Example: the first response arrives with currentPage 1 and replaces the list, moving
            // the page to 2. The next load-more response is appended and moves it to 3.
            if (viewModel.currentPage == 1) {
                commentAdapter.setList(commentList)
                commentAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                commentAdapter.addData(commentList)
            }
            // The page advances on every delivery, including an empty one.
            viewModel.currentPage++
            if (commentList.isEmpty()) {
                // An empty page is taken as the end of the data, so load-more stops; a non-empty
                // page just finishes the current load.
                commentAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                commentAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        // The view model's dialog flag drives the refresh spinner directly, so it also shows
        // during load-more and first-load requests.
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
    }

    companion object {
        /**
         * The type is stored under the same key that initView reads, so fragments must be created
         * through this method to get anything other than type 0.
         */
        fun newInstance(type: Int): MyCommentFragment {
            val fragment = MyCommentFragment()
            fragment.arguments = bundleOf("key_type" to type)
            return fragment
        }
    }
}
