/*
 * Shows a bottom sheet with a paged comment list for one resource, whose id and type arrive as
 * fragment arguments set by the companion show. Once the view exists, the view model gets the
 * resource id and type, the adapter is attached and the first load starts. Observers on the view
 * model then fill the list page by page and redraw reply sections. Posting, replying and deleting
 * all push the new count to the header and to onCommentAdd; likes go straight to CommonRepo.
 */
package com.talbelix.music.ui.toCircle.comment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talbelix.base.common.BaseActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toast
import com.talbelix.base.util.delayDo
import com.talbelix.music.R
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.repo.CommonRepo
import com.talbelix.music.databinding.FragmentCircleCommentDialogBinding
import com.talbelix.music.ui.home.comment.CommentViewModel
import com.talbelix.music.util.Utils
import com.talbelix.music.view.dialog.CommentReportDialog
import com.talbelix.music.view.dialog.Dialog
import kotlinx.coroutines.launch

class CircleCommentDialogFragment : BottomSheetDialogFragment() {
    lateinit var viewModel: CommentViewModel
    /**
     * Gets the new comment total after a post, reply or delete; show sets it before the dialog
     * opens.
     */
    var onCommentAdd: ((Int) -> Unit)? = null
    lateinit var vb: FragmentCircleCommentDialogBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(CommentViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        vb = FragmentCircleCommentDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    /**
     * The header gets the raw number here, while the list observer formats the server total
     * through Utils.getFormatRead.
     */
    private fun commentCountChanged(newCount: Int) {
        onCommentAdd?.invoke(newCount)
        vb.tvCommentCount.text = "${newCount}条评论"
    }

    /**
     * Created on first use and reused for new comments and replies; each setSend call replaces the
     * send handler and hint.
     */
    var commentInputDialog: CircleCommentInputDialog? = null
    private val replyClick: (YjComment, Int) -> Unit = { comment, position ->
        if (commentInputDialog == null) commentInputDialog =
            CircleCommentInputDialog.show(requireContext())
        commentInputDialog?.setSend("回复 ${comment.uname} ") { input ->
            viewModel.replyComment(input, comment.id).observe(this) { myComment ->
                toast("发布成功")
                // The count is the last loaded page's total plus one, so a total of 12 shows 13.
                commentCountChanged((viewModel.commentListLiveData.value?.total ?: 0) + 1)
                // Attach the reply to its parent comment
                val index = commentAdapter.data.indexOfFirst { data -> data?.id == myComment.pid }
                commentAdapter.data.getOrNull(index)?.let {
                    // The reply is put at the front, so the newest reply shows first in the
                    // parent's section.
                    it.sonSize++
                    it.sonCommentList.add(0, myComment)
                    commentAdapter.notifyItemChanged(index)
                }
                commentInputDialog?.clear()
            }
        }
        commentInputDialog?.show()
    }
    /**
     * Report types come from the view model; the chosen type and text are sent with this comment's
     * id.
     */
    private val reportClick: (YjComment) -> Unit = { comment ->
        viewModel.reportTypes.observe(this@CircleCommentDialogFragment) {
            CommentReportDialog.show(requireContext(), it) { type, content ->
                viewModel.submitCommentReport(comment.id, type.id, content) {
                    "提交举报成功"
                }
            }

        }
    }

    private val zanClick: (Boolean, YjComment) -> Unit = { isZan, comment ->
        lifecycleScope.launch {
            if (isZan)
                CommonRepo.commentLike(comment.id)
            else
                CommonRepo.cancelCommentLike(comment.id)
        }
    }

    private val delClick: (BaseQuickAdapter<*, *>, Int, YjComment) -> Unit =
        { adapter, pos, comment ->
            Dialog.showConfirmCancel(requireContext(), "删除评论", "确定删除该条评论?") {
                // On success, the row is removed at the position captured at click time, and the
                // count passed back by deleteComment is shown.
                viewModel.deleteComment(comment){
                    adapter.removeAt(pos)
                    commentCountChanged(it)
                }
            }
        }

    /**
     * Built lazily on first access in initView, after onCreate has set the view model the click
     * lambdas use.
     */
    val commentAdapter: CircleCommentAdapter by lazy {
        CircleCommentAdapter(replyClick, reportClick, zanClick, delClick).apply {
            setOnItemChildClickListener { adapter, view, position ->
                if (view.id == R.id.btnExpand) {
                    val item = getItem(position)
                    // Collapsing redraws only the reply section through the update_sublist
                    // payload; expanding waits for subCommentLiveData to deliver the loaded
                    // replies.
                    if (item.isExpanded) {
                        item.isExpanded = false
                        adapter.notifyItemChanged(position, "update_sublist")
                    } else {
                        item.isExpanded = true
                        viewModel.requestSubComments(item)
                    }
                }
            }
            // Reading viewModel.comments starts the next page, which arrives through
            // commentListLiveData.
            loadMoreModule.setOnLoadMoreListener { viewModel.comments }
        }
    }

    private fun showCommentInput() {
        if (commentInputDialog == null) commentInputDialog =
            CircleCommentInputDialog.show(requireContext())
        commentInputDialog?.setSend("说出我的想法") {
            viewModel.addComment(it).observe(this) {
                toast("发布成功")
                commentCountChanged((viewModel.commentListLiveData.value?.total ?: 0) + 1)
                commentInputDialog?.clear()

                // The new comment goes to the top; the scroll waits 300 ms so the inserted row has
                // been laid out first.
                commentAdapter.addData(0, it)
                delayDo(300) {
                    vb.rvComment.smoothScrollToPosition(0)
                }

            }
        }
        commentInputDialog?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView must run before initData, because the request needs the resource id and type
        // set there.
        initView()
        initData()
        observe()
    }

    private fun initView() {
        // If the arguments are missing, the id and type fall back to 0.
        viewModel.setResourceId(arguments?.getInt("key_ids") ?: 0)
        viewModel.setResourcesType(arguments?.getInt("key_type") ?: 0)

        vb.rvComment.adapter = commentAdapter
        vb.rvComment.addDivider(15f, 15f, 1, Color.parseColor("#82979797"))
        vb.tvComment.click {
            showCommentInput()
        }
        vb.ivClose.clickAnim {
            dismissAllowingStateLoss()
        }
    }

    private fun initData() {
        viewModel.requestResource()
    }

    override fun onStart() {
        super.onStart()
        // The sheet container is the parent of the root view, and it exists only once the dialog
        // is showing, which is why this runs in onStart.
        val parent = vb.root.parent as View
        val behavior: BottomSheetBehavior<View> = BottomSheetBehavior.from(parent)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed, the sheet opens fully and skips the peek state when it is dragged
        // down to hide.
        behavior.skipCollapsed = true
        behavior.isHideable = true
    }

    fun observe() {

        viewModel.dialogStatus.observe(this@CircleCommentDialogFragment) {
            // The hosting activity must be a BaseActivity, or this cast throws.
            if (it) (requireActivity() as BaseActivity).showLoading() else (requireActivity() as BaseActivity).dismissLoading()
        }

        viewModel.commentListLiveData.observe(this@CircleCommentDialogFragment) {
            vb.tvCommentCount.text = "${Utils.getFormatRead(it.total)}条评论"
            // Page 1 replaces the list and later pages append to it; currentPage then goes up
            // after each delivery. An empty page marks the end of loading.
            if (viewModel.currentPage == 1) {
                this.commentAdapter.setList(it.rows)
                commentAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                this.commentAdapter.addData(it.rows)
            }
            viewModel.currentPage++
            if (it.rows.isEmpty()) commentAdapter.loadMoreModule.loadMoreEnd(true)
            else commentAdapter.loadMoreModule.loadMoreComplete()

        }

        viewModel.subCommentLiveData.observe(this@CircleCommentDialogFragment) { comment ->
            val pos = commentAdapter.data.indexOf(comment)
            if (pos >= 0) {
                comment.isExpanded = true
                this@CircleCommentDialogFragment.commentAdapter.notifyItemChanged(
                    pos,
                    "update_sublist"
                )
            }

        }

    }


    companion object {
        fun show(
            fragmentManager: FragmentManager,
            id: Int,
            resourceType: Int,
            onCommentAdd: ((Int) -> Unit)? = null
        ) {
            val dialog = CircleCommentDialogFragment()
            // These keys must match the ones initView reads.
            dialog.arguments = bundleOf("key_ids" to id, "key_type" to resourceType)
            dialog.onCommentAdd = onCommentAdd
            dialog.show(fragmentManager, "")
        }
    }
}
