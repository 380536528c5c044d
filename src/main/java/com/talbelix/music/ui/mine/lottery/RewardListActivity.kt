/*
 * Shows the user's draw and purchase history as a paged list backed by RewardViewModel. Both init
 * and pull-to-refresh reset myRewardListPage to 1 and request a page, and load-more requests the
 * page the counter currently names. The observer replaces the list when the counter is 1 and
 * appends otherwise. It then advances the counter, so the counter always holds the next page to
 * ask for. The refresh spinner follows dialogStatus.
 */
package com.talbelix.music.ui.mine.lottery

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.notNull
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRewardList
import com.talbelix.music.databinding.ActivityRewardListBinding

class RewardListActivity : BaseVmActivity<RewardViewModel, ActivityRewardListBinding>() {
    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, RewardListActivity::class.java))
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter by lazy {
        object : BaseQuickAdapter<YjRewardList, BaseViewHolder>(R.layout.item_reward_list), LoadMoreModule {
            /**
             * Holders are recycled, so every branch sets or clears both text views; otherwise text
             * from an earlier row would remain.
             */
            override fun convert(holder: BaseViewHolder, reward: YjRewardList) {
                holder.setText(R.id.tvTime, reward.createTime)
                // A jn1Desc of 1 marks a purchase row, which has no status or prize; every other
                // value is rendered as a draw row.
                if (reward.jn1Desc == 1) {
                    //购买记录
                    holder.setText(R.id.tvInfo, "购买1张抽奖券")
                    holder.setText(R.id.tvRewardStatus, "")
                    holder.setText(R.id.tvRewardName, "")
                } else {
                    //抽奖记录
                    holder.setText(R.id.tvInfo, "抽奖消耗1张抽奖券")
                    if (reward.jzx == 0) {
                        // 未中奖
                        holder.getView<TextView>(R.id.tvRewardStatus).text = "未中奖"
                        holder.getView<TextView>(R.id.tvRewardStatus)
                            .setTextColor(Color.parseColor("#BBBBBB"))
                        holder.setText(R.id.tvRewardName, "")
                    } else {
                        // 恭喜中奖
                        holder.getView<TextView>(R.id.tvRewardStatus).text = "恭喜中奖"
                        holder.getView<TextView>(R.id.tvRewardStatus)
                            .setTextColor(Color.parseColor("#56BA84"))
                        holder.setText(R.id.tvRewardName, "奖品：${reward.jn1.notNull}")
                    }
                }

            }
        }.apply {
            // Uses the counter the observer already advanced, so after page 1 this requests page
            // 2.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.getMyRewardList()

            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addDivider(15f, 15f)
        vb.refreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the next delivery replace the list instead of appending to it.
            viewModel.myRewardListPage = 1
            viewModel.getMyRewardList()
        }
        // Captured before the first request, so a replay of this earlier value is not treated as
        // the fresh page 1.
        stalePage = viewModel.myRewardListLiveData.value
        viewModel.apply {
            myRewardListPage = 1
            getMyRewardList()
        }
    }

    override fun observe() {
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.myRewardListLiveData.observe(this) {
            // The comparison is by identity, so only that exact list instance is skipped, and only
            // once.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            if (viewModel.myRewardListPage == 1) {
                adapter.setList(it)
                // Set after the first page is delivered, so an empty first page shows the no-data
                // layout.
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            // For example, after page 1 arrives the counter becomes 2, which the next load-more
            // request uses.
            viewModel.myRewardListPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
