/*
 * Lists the user's messages for the chosen tab, unread or read, in pages from MyMessageViewModel.
 * refresh resets currentPage to 1 and requests a page. The messagesLiveData observer then replaces
 * or extends the list according to currentPage and advances it. Tapping a message marks it read
 * locally and through the view model, then opens its target. The title's right action marks all
 * messages read and refreshes.
 */
package com.talbelix.music.ui.mine.message

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.model.YjMessage
import com.talbelix.music.databinding.ActivityMyMessageBinding
import com.talbelix.music.databinding.ItemMyMessageBinding

/**
 * 我的消息：未读/已读两个列表，点击消息标为已读并打开相关页面，一键已读
 */
class MyMessageActivity : BaseVmActivity<MyMessageViewModel, ActivityMyMessageBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MyMessageActivity::class.java))
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<YjMessage, BaseViewHolder>(R.layout.item_my_message), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjMessage) {
                ItemMyMessageBinding.bind(holder.itemView).apply {
                    tvTitle.text = item.headline ?: item.mtitle
                    tvType.text = item.sysTitle ?: item.mtitle
                    tvContent.text = item.mcontext
                    tvTime.text = item.mtime
                    viewUnread.isVisible = !item.isRead
                }
            }
        }.apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestMessages()
            }
            setOnItemClickListener { _, _, position ->
                val message = getItem(position)
                // Only an unread message is marked: the row updates at once and the view model is
                // told. A message that is already read just opens.
                if (!message.isRead) {
                    message.isRead = true
                    notifyItemChanged(position)
                    viewModel.readMessage(message)
                }
                openMessage(message)
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addDivider(15f, 15f)
        vb.rbUnread.isChecked = true
        vb.rgTab.setOnCheckedChangeListener { _, checkedId ->
            // 未读为 2，已读为 1
            viewModel.type = if (checkedId == R.id.rbRead) 1 else 2
            // The other tab's rows go at once, so only this tab's answer fills the list.
            adapter.setList(null)
            refresh()
        }
        vb.refreshLayout.setOnRefreshListener { refresh() }
        vb.mainTitle.setRightTitleClickListener {
            // On success the list is reloaded from page 1, so the rows and their unread dots match
            // the server's new state.
            viewModel.onKeyRead().observe(this) { success ->
                if (success) {
                    toast("已全部设为已读")
                    refresh()
                }
            }
        }
        // Captured before the first request, so the observer can tell a value the view model
        // already held apart from the answer to that request. If the value is null, nothing is
        // skipped.
        stalePage = viewModel.messagesLiveData.value
        refresh()
    }

    private fun refresh() {
        viewModel.currentPage = 1
        viewModel.requestMessages()
    }

    /**
     * 评论消息打开评论所在的页面，关注消息打开我的粉丝，带链接的消息打开网页
     */
    private fun openMessage(message: YjMessage) {
        // The first match wins. For example, a message with commentType 3 and a messageUrl opens
        // the comment page, not the web page. A message that matches no case does nothing.
        when {
            message.commentType in 1..5 -> viewModel.toCommentDetail(this, message)
            message.gzUid != 0 -> viewModel.toUserDetail(this, message.gzUid)
            !message.messageUrl.isNullOrBlank() -> WebViewActivity.start(this, message.messageUrl, message.headline ?: message.mtitle)
        }
    }

    override fun observe() {
        super.observe()
        viewModel.dialogStatus.observe(this) {
            if (!it) vb.refreshLayout.isRefreshing = false
        }
        viewModel.messagesLiveData.observe(this) {
            // Identity (===) is used instead of equality, so only that same object is skipped, and
            // only once; an equal new page is still shown.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // Page 1 replaces the list and sets the empty view, while later pages append.
            // currentPage is then advanced for the next load-more request.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
