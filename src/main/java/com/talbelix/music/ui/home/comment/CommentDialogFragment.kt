/*
 * Shows a bottom-sheet comment list for one resource, whose id and type come from the arguments
 * set in show(), and lets the user post, reply to, like, delete and report comments. The view
 * model is created in onCreate, before onViewCreated runs initView, initData and observe in that
 * order. The paged comment list flows from the view model through commentListLiveData into
 * commentAdapter. The count in tvCommentCount is both displayed and used as the base for local
 * increments, and each change is passed to onCommentAdd.
 */
package com.talbelix.music.ui.home.comment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.talbelix.base.common.BaseActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.ext.toast
import com.talbelix.base.util.delayDo
import com.talbelix.music.R
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.repo.CommonRepo
import com.talbelix.music.databinding.FragmentCommentDialogBinding
import com.talbelix.music.net.result.PageResult
import com.talbelix.music.view.dialog.BottomListCancelDialog
import com.talbelix.music.view.dialog.CommentReportDialog
import com.talbelix.music.view.dialog.Dialog
import kotlinx.coroutines.launch

class CommentDialogFragment : BottomSheetDialogFragment() {

    companion object {

        /**
         * The id and type go into the arguments bundle, while onCommentAdd is assigned straight to
         * the new instance's field.
         */
        fun show(
            fragmentManager: FragmentManager,
            id: Int,
            resourceType: Int,
            onCommentAdd: ((Int) -> Unit)? = null
        ) {
            val commentDialogFragment = CommentDialogFragment()
            commentDialogFragment.arguments = bundleOf(
                "key_ids" to id,
                "key_type" to resourceType
            )
            commentDialogFragment.onCommentAdd = onCommentAdd
            commentDialogFragment.show(fragmentManager, "")
        }

    }

    /**
     * Receives the new total after every count change made locally by posting, replying or
     * deleting.
     */
    var onCommentAdd: ((Int) -> Unit)? = null

    lateinit var vb: FragmentCommentDialogBinding

    lateinit var viewModel: CommentViewModel

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private var commentInputDialog: CommentFragmentInputDialog? = null

    /**
     * Sends a like when isZan is true and an unlike otherwise, in the fragment's lifecycleScope;
     * the request result is not used here.
     */
    private val zanClick: (Boolean, YjComment) -> Unit = { isZan, comment ->
        lifecycleScope.launch {
            if (isZan) {
                CommonRepo.commentLike(comment.id)
            } else {
                CommonRepo.cancelCommentLike(comment.id)
            }
        }
    }

    /**
     * Lazy because it reads viewModel and moreClick. Its first use in initView comes after
     * onCreate has set viewModel and after construction has set moreClick, which is declared
     * below. Scrolling to the end loads the next page.
     */
    private val commentAdapter by lazy {
        CommentFragmentAdapter(
            zanClick,
            viewModel::requestSubComments,
            ::replyComment,
            moreClick
        ).apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestComments()
            }
        }
    }

    /**
     * Builds the option list for a comment. "删除" is added only when comment.canDelete is true, and
     * "举报" is always added, so the chosen index is looked up in this same list.
     */
    private val moreClick: (YjComment, (YjComment) -> Unit) -> Unit = { comment, onDelete ->
        val list = mutableListOf<String>()
        if (comment.canDelete) {
            list.add("删除")
        }
        list.add("举报")
        BottomListCancelDialog.show(
            requireContext(),
            list,
            listOf(0, 1)
        ) { index ->
            val value = list[index]
            if (value == "删除") {
                Dialog.showConfirmCancel(requireContext(), "确定要删除该评论？") {
                    // Once the delete succeeds, onDelete gets the comment and the count is set to
                    // the total supplied by the view model.
                    viewModel.deleteComment(comment) { newCount ->
                        onDelete.invoke(comment)
                        commentCountChanged(newCount)
                    }
                }
            } else if (value == "举报") {
                // Observes the report types with the fragment as owner and opens the report dialog
                // each time they are delivered.
                viewModel.getReportTypes().observe(this) { list ->
                    CommentReportDialog.show(requireContext(), list) { yjReportType, content ->
                        viewModel.submitCommentReport(
                            comment.id,
                            yjReportType.id,
                            content
                        ) { "提交举报成功" }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to this fragment, so the view model lasts as long as the fragment instance.
        viewModel = ViewModelProvider(this)[CommentViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        vb = FragmentCommentDialogBinding.inflate(inflater, container, false)
        return vb.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        observe()
    }

    override fun onStart() {
        super.onStart()
        // The binding root's parent is the sheet container, so the behavior is read from it. With
        // skipCollapsed set, the sheet opens fully and a swipe down hides it instead of stopping
        // at the collapsed state.
        val bottomSheet = vb.root.parent as View
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        behavior.skipCollapsed = true
        behavior.isHideable = true
    }

    private fun replyComment(comment: YjComment, onSuccess: (YjComment) -> Unit) {
        // The input dialog is created once and reused. Each call replaces its send handler, so a
        // send goes to whichever comment or post action set it last.
        if (commentInputDialog == null) {
            commentInputDialog = CommentFragmentInputDialog.show(requireContext())
        }
        commentInputDialog?.setSend("回复 ${comment.uname} ") { strContent ->
            viewModel.replyComment(strContent, comment.id).observe(this) { myComment ->
                toast("发布成功")
                // Adds one to the number currently shown: "12" becomes 13, and unparsable text
                // counts as 0, giving 1.
                val count = (vb.tvCommentCount.text.toString().toIntOrNull() ?: 0) + 1
                commentCountChanged(count)
                onSuccess.invoke(myComment)
                commentInputDialog?.clear()
            }
        }
        commentInputDialog?.show()
    }

    private fun commentCountChanged(newCount: Int) {
        onCommentAdd?.invoke(newCount)
        vb.tvCommentCount.text = "$newCount"
    }

    private fun showCommentInput() {
        if (commentInputDialog == null) {
            commentInputDialog = CommentFragmentInputDialog.show(requireContext())
        }
        commentInputDialog?.setSend("说出我的想法") { strContent ->
            viewModel.addComment(strContent).observe(this) { comment ->
                toast("发布成功")
                val count = (vb.tvCommentCount.text.toString().toIntOrNull() ?: 0) + 1
                commentCountChanged(count)
                commentInputDialog?.clear()

                // Puts the new comment at the top, then scrolls there after delayDo(300).
                commentAdapter.addData(0, comment)
                delayDo(300) {
                    vb.rvComment.smoothScrollToPosition(0)
                }
            }
        }
        commentInputDialog?.show()
    }

    private fun initView() {
        // A missing argument falls back to 0 for both the id and the type.
        viewModel.setResourceId(arguments?.getInt("key_ids", 0) ?: 0)
        viewModel.setResourcesType(arguments?.getInt("key_type", 0) ?: 0)
        vb.rvComment.adapter = commentAdapter
        vb.rvComment.addDivider(
            15f,
            15f,
            1,
            Color.parseColor("#82979797")
        )

        vb.tvComment.click {
            showCommentInput()
        }
        vb.ivClose.clickAnim {
            dismissAllowingStateLoss()
        }
    }

    private fun initData() {
        // Remembers the value the view model already holds so that its redelivery to the new
        // observer can be skipped.
        stalePage = viewModel.commentListLiveData.value
        viewModel.apply {
            // Resets paging so the first response replaces the list.
            currentPage = 1
            requestComments()
        }
    }

    fun observe() {
        // Casts the host activity to BaseActivity to show or hide loading, so the host must be
        // one.
        viewModel.dialogStatus.observe(this) {
            if (it) {
                (requireActivity() as BaseActivity).showLoading()
            } else {
                (requireActivity() as BaseActivity).dismissLoading()
            }
        }
        viewModel.commentListLiveData.observe(this) { result ->
            if (stalePage != null && result === stalePage) {
                stalePage = null
                return@observe
            }
            // Reads commentCount from the JSON in result.ext; any failure or a null result shows
            // 0.
            val commentCount = kotlin.runCatching {
                result.ext.toString().toJsonObject().getIntValue("commentCount")
            }.getOrNull() ?: 0
            vb.tvCommentCount.text = "$commentCount"

            if (viewModel.currentPage == 1) {
                commentAdapter.setList(result.rows)
                commentAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                commentAdapter.addData(result.rows)
            }
            // After each page the counter moves on: page 1 is shown with setList and currentPage
            // becomes 2, so later pages are appended.
            viewModel.currentPage++
            if (result.rows.isEmpty()) {
                commentAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                commentAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

}
