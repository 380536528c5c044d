/*
 * Shows and pages the comments for one resource whose type and id come from the launching intent,
 * with a header loaded by the view model for a song, song list or album. The list observer
 * replaces or appends rows based on currentPage and then advances it, so refresh and load-more
 * only set the page and call requestComments. Posting, replying, liking, deleting and reporting go
 * through the view model or CommonRepo. After a post, reply or delete, the new total is shown,
 * posted on EventBus, and returned as the activity result on back.
 */
package com.talbelix.music.ui.home.comment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.click
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.ext.toast
import com.talbelix.base.util.formatDateString
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.base.util.hideInputKeyboard
import com.talbelix.base.util.parseDateAuto
import com.talbelix.music.R
import com.talbelix.music.base.event.AddCommentEvent
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.repo.CommonRepo
import com.talbelix.music.databinding.ActivityCommentBinding
import com.talbelix.music.view.dialog.BottomListCancelDialog
import com.talbelix.music.view.dialog.CommentReportDialog
import com.talbelix.music.view.dialog.Dialog
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class CommentActivity : BaseVmActivity<CommentViewModel, ActivityCommentBinding>() {

    /**
     * The three starters differ only in the key_type value (1, 2 or 3), which initParams reads
     * back together with key_resource_id.
     */
    companion object {
        /** 查看歌曲评论 */
        fun startSongComment(context: Context, songId: Int) {
            val intent = Intent(context, CommentActivity::class.java)
            intent.apply {
                putExtra("key_resource_id", songId)
                putExtra("key_type", 1)
            }
            context.startActivity(intent)
        }

        /** 查看歌单评论 */
        fun startSonglistComment(context: Context, songlistId: Int) {
            val intent = Intent(context, CommentActivity::class.java)
            intent.apply {
                putExtra("key_resource_id", songlistId)
                putExtra("key_type", 2)
            }
            context.startActivity(intent)
        }

        /** 查看专辑评论 */
        fun startAlbumComment(context: Context, albumId: Int) {
            val intent = Intent(context, CommentActivity::class.java)
            intent.apply {
                putExtra("key_resource_id", albumId)
                putExtra("key_type", 3)
            }
            context.startActivity(intent)
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Built on first access, when initView assigns it to the list; the load-more listener calls
     * requestComments without touching currentPage, relying on the list observer having already
     * advanced it past the last loaded page.
     */
    private val commentAdapter: CommentAdapter by lazy {
        val adapter = CommentAdapter(zanClick, viewModel::requestSubComments, ::replyComment, moreClick)
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.requestComments()
        }
        adapter
    }

    /**
     * Sends a like or an unlike for the tapped comment in lifecycleScope, so the call is cancelled
     * if the activity is destroyed; the repo result is not read here.
     */
    private val zanClick: (Boolean, YjComment) -> Unit = lambda@{ isLiked, bean ->
        lifecycleScope.launch {
            if (isLiked) {
                CommonRepo.commentLike(bean.id)
            } else {
                CommonRepo.cancelCommentLike(bean.id)
            }
        }
    }
    /**
     * Adds the delete entry only when bean.canDelete; the selected index is mapped back through
     * listData, so the label check stays correct whether the sheet has one entry or two.
     */
    private val moreClick: (YjComment, (YjComment) -> Unit) -> Unit = { bean, subListener ->
        val listData = mutableListOf<String>()
        if (bean.canDelete) {
            listData.add("删除")
        }
        listData.add("举报")
        BottomListCancelDialog.show(this, listData, listOf(0, 1)) {
            val clickName = listData[it]
            if (clickName == "删除") {
                Dialog.showConfirmCancel(context = this@CommentActivity, content = "确定要删除该评论？") {
                    // The view model calls back with the new total, which is shown and posted, and
                    // subListener receives the deleted comment.
                    viewModel.deleteComment(bean) {
                        subListener.invoke(bean)
                        commentCountChanged(it)
                    }
                }
            } else if (clickName == "举报") {
                // The report dialog opens once reportTypes delivers a value; the submission
                // carries the comment id, the chosen type id and the entered text.
                viewModel.reportTypes.observe(this@CommentActivity) { types ->
                    CommentReportDialog.show(this@CommentActivity, types) { type, content ->
                        viewModel.submitCommentReport(bean.id, type.id, content) {
                            "提交举报成功"
                        }
                    }
                }
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        // initParams must run first, because initView and initData use the type and id it stores
        // in the view model.
        initParams()
        initView()
        initData()
    }

    private fun initParams() {
        // Missing extras default to 0, which falls through to the generic title in initView.
        viewModel.resourcesType = intent.getIntExtra("key_type", 0)
        viewModel.resourceId = intent.getIntExtra("key_resource_id", 0)
    }

    private fun initView() {
        // Types 4 and 5 get titles here, but no starter in the companion sets them.
        vb.tvMainTitle.text = when (viewModel.resourcesType) {
            1 -> "歌曲评论"
            2 -> "歌单评论"
            3 -> "专辑评论"
            4 -> "MV评论"
            5 -> "兔圈评论"
            else -> "评论"
        }
        vb.rvComment.adapter = commentAdapter
        vb.rvComment.addDivider(15f, 15f, 1, Color.parseColor("#82979797"), false)
        vb.refreshLayout.setOnRefreshListener {
            // A refresh while a page is still loading is cancelled, so a first page and an
            // appended page are never requested at the same time.
            if (commentAdapter.loadMoreModule.isLoading) {
                vb.refreshLayout.isRefreshing = false
                return@setOnRefreshListener
            }
            // Resetting to page 1 makes the list observer replace the rows instead of appending
            // them.
            viewModel.currentPage = 1
            viewModel.requestComments()
        }
        vb.etComment.addTextChangedListener(object : TextWatcher {
            // Only swaps the send icon depending on whether the text has non-blank characters; the
            // click handler is not changed here.
            override fun afterTextChanged(p0: Editable?) {
                if (p0.toString().isNotBlank())
                    vb.btnSend.setImageResource(R.drawable.iv_comment_send_enabled)
                else
                    vb.btnSend.setImageResource(R.drawable.iv_comment_send)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

        })
        vb.btnSend.click {
            addComment()
        }
    }

    private fun initData() {
        viewModel.requestResource()
        // Captures any page the view model already holds before the new request, so the observer
        // can skip its redelivery once; when nothing was held this stays null and nothing is
        // skipped.
        stalePage = viewModel.commentListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestComments()
        }
    }

    override fun observe() {
        super.observe()
        viewModel.songDetailLiveData.observe(this) { bean ->
            vb.ivCover.loadImage(activity = this@CommentActivity, url = bean.mimg)
            vb.tvTitle.text = bean.mname
            vb.tvTime.text = "歌手名称：${getNotNull(bean?.displaySinger)}\n专辑名称：《${getNotNull(bean?.albumName)}》"
        }
        viewModel.songlistDetailLiveData.observe(this) { bean ->
            vb.ivCover.loadImage(activity = this@CommentActivity, url = bean.gimg)
            vb.tvTitle.text = bean.gname
            vb.tvTime.text = "创建时间：${getNotNull(
                bean?.createTime?.let { parseDateAuto(it) }?.let { formatDateString(it) }
            )}"
        }
        viewModel.albumDetailLiveData.observe(this) { bean ->
            vb.ivCover.loadImage(activity = this@CommentActivity, url = bean.zimg)
            vb.tvTitle.text = bean.zname
            vb.tvTime.text = "发行时间：${getNotNull(bean?.ztime)}"
        }
        viewModel.commentListLiveData.observe(this) {
            // The check is by identity, so only that exact held object is skipped, and the marker
            // is cleared so later pages are shown.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            vb.refreshLayout.isRefreshing = false
            // The count comes from the commentCount field of the ext JSON; a missing field or a
            // parse error gives 0.
            vb.tvCommentCount.text = runCatching {
                it.ext.toString().toJsonObject().getIntValue("commentCount")
            }.getOrDefault(0).toString()
            // Example: the first load has currentPage 1, so its rows replace the list and
            // currentPage becomes 2; the next load-more then requests page 2, whose rows are
            // appended.
            if (viewModel.currentPage == 1) {
                commentAdapter.setList(it.rows)
                commentAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                commentAdapter.addData(it.rows)
            }
            viewModel.currentPage++
            if (it.rows.isEmpty())
                commentAdapter.loadMoreModule.loadMoreEnd(true)
            else
                commentAdapter.loadMoreModule.loadMoreComplete()
        }
    }

    /**
     * Points the send button at a reply to bean. On success, onSuccess receives the new reply, the
     * count rises by one, the input is reset, and the button goes back to posting a top-level
     * comment.
     */
    private fun replyComment(bean: YjComment, onSuccess: (YjComment) -> Unit) {
        vb.etComment.hint = "回复 ${bean.uname} "
        focusAndShowKeyboardDelayed(vb.etComment)
        vb.btnSend.click {
            viewModel.replyComment(vb.etComment.text.toString(), bean.id).observe(this) { comment ->
                onSuccess.invoke(comment)
                toast("发布成功")
                // The count is read back from the text view, so text that is not a number restarts
                // it from 0.
                val current = vb.tvCommentCount.text.toString().toIntOrNull() ?: 0
                commentCountChanged(current + 1)
                hideInputKeyboard(vb.etComment)
                vb.etComment.setText("")
                vb.etComment.hint = "说说我的想法"
                vb.etComment.clearFocus()

                // 回复完成后，发送按钮恢复为发表评论
                vb.btnSend.click {
                    addComment()
                }
            }
        }
    }

    private fun addComment() {
        viewModel.addComment(vb.etComment.text.toString()).observe(this) { comment ->
            commentAdapter.addData(0, comment)
            toast("发布成功")
            val current = vb.tvCommentCount.text.toString().toIntOrNull() ?: 0
            commentCountChanged(current + 1)
            hideInputKeyboard(vb.etComment)
            vb.etComment.setText("")
            vb.etComment.hint = "说说我的想法"
            vb.etComment.clearFocus()

            // Rebinds send to posting, matching the state that replyComment leaves behind.
            vb.btnSend.click {
                addComment()
            }
        }
    }

    /**
     * Shows the new total and posts AddCommentEvent with this resource's type and id for EventBus
     * subscribers.
     */
    private fun commentCountChanged(current: Int) {
        vb.tvCommentCount.text = current.toString()
        EventBus.getDefault().post(
            AddCommentEvent(
                resourcesType = viewModel.resourcesType,
                resourceId = viewModel.resourceId,
                commentCount = current
            )
        )
    }

    override fun onBackPressed() {
        // Returns the shown count to a caller that started this screen for a result, using 0 if
        // the text is not a number.
        setResult(RESULT_OK, Intent().apply {
            putExtra("commentCount", vb.tvCommentCount.text.toString().toIntOrNull() ?: 0)
        })
        super.onBackPressed()
    }

    override fun getKeyboardMode(): Int {
        // ADJUST_RESIZE shrinks the window so the input bar stays above the keyboard; STATE_HIDDEN
        // keeps the keyboard closed on entry.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    }
}
