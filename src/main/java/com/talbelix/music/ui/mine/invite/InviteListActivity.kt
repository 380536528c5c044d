/*
 * Shows the user's invitation records as a paged list with pull-to-refresh and load-more. Start-up
 * and refresh set the view model's currentPage to 1 and request; load-more requests again with
 * whatever page the view model holds. The observer on inviteListLiveData replaces the list on page
 * 1, otherwise appends, then advances currentPage, so the page counter moves only when a result
 * arrives. stalePage relies on init capturing the held value before observe attaches the observer.
 */
package com.talbelix.music.ui.mine.invite

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.addDivider
import com.talbelix.music.R
import com.talbelix.music.base.model.YjInviteList
import com.talbelix.music.databinding.ActivityInviteListBinding
import com.talbelix.music.play.BaseMusicActivity

class InviteListActivity : BaseMusicActivity<InviteListViewModel, ActivityInviteListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, InviteListActivity::class.java))
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Load-more needs no page argument because the observer has already advanced currentPage past
     * the last page shown.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<YjInviteList, BaseViewHolder>(R.layout.item_invite_list), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjInviteList) {
                holder.setText(R.id.tvTime, item.invitationTime)
                holder.setText(R.id.tvGet, item.invitationYinYueMes)
                holder.setText(R.id.tvType, item.invitationContent)
                // 1: 成功, 2: 邀请中, 3: 过期
                when (item.invitationResult) {
                    1 -> {
                        holder.getView<TextView>(R.id.tvStatus).apply {
                            setText("邀请成功")
                            setTextColor(Color.parseColor("#62D6C5"))
                        }
                    }
                    2 -> {
                        holder.getView<TextView>(R.id.tvStatus).apply {
                            setText("邀请中")
                            setTextColor(Color.parseColor("#FF9143"))
                        }
                    }
                    3 -> {
                        holder.getView<TextView>(R.id.tvStatus).apply {
                            setText("邀请过期")
                            setTextColor(Color.parseColor("#a6000000"))
                        }
                    }
                }
            }
        }.apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestInviteList()
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addDivider(15f, 15f)
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestInviteList()
        }
        // Example: after recreation the view model still holds page 2 with currentPage 3. Without
        // this skip, the redelivered list would be shown as page 1 and bump currentPage to 2, so
        // the fresh page 1 would then be appended.
        stalePage = viewModel.inviteListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestInviteList()
        }
    }

    override fun observe() {
        // The loading status drives the pull-to-refresh spinner, so it also shows during load-more
        // requests.
        viewModel.dialogStatus.observe(this) { vb.refreshLayout.isRefreshing = it }
        viewModel.inviteListLiveData.observe(this) {
            // The check compares identity, so a new response whose contents equal the stale list
            // is still shown.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            // The increment happens for empty pages too, so an empty page 1 still ends with
            // currentPage at 2.
            viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
