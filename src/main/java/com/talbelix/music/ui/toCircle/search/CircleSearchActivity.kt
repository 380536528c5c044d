package com.talbelix.music.ui.toCircle.search

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.util.focusAndShowKeyboardDelayed
import com.talbelix.music.R
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.databinding.ActivityCircleSearchBinding
import com.talbelix.music.databinding.ItemMineCircleBinding
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity

/**
 * 搜索圈子页。
 */
class CircleSearchActivity : BaseVmActivity<CircleSearchViewModel, ActivityCircleSearchBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, CircleSearchActivity::class.java))
        }
    }

    private val adapter by lazy {
        object : BaseQuickAdapter<YjCircle, BaseDataBindingHolder<ItemMineCircleBinding>>(R.layout.item_mine_circle),
            LoadMoreModule {
            override fun convert(holder: BaseDataBindingHolder<ItemMineCircleBinding>, item: YjCircle) {
                holder.dataBinding?.run {
                    ivCover.loadImage(context = context, url = item.cover)
                    tvLikeCount.text = item.dianzan.toString()
                    tvCommentCount.text = item.commentCount.toString()
                }
            }
        }.apply {
            // Load-more reuses the stored keyword and page, so scrolling continues the last
            // submitted search, not the text currently typed.
            loadMoreModule.setOnLoadMoreListener { viewModel.searchCircles() }
            setOnItemClickListener { _, _, position ->
                CircleDetailPagerActivity.start(
                    this@CircleSearchActivity,
                    data,
                    position
                )
            }
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * 初始化页面交互。
     */
    private fun initView() {
        vb.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search()
            }
            // Returning false leaves the key event unconsumed, so the editor's default action
            // handling still runs after a search.
            false
        }
        vb.tvCancel.click { finish() }
        vb.recyclerView.adapter = adapter
        vb.etSearch.focusAndShowKeyboardDelayed()
    }

    /**
     * 发起第一页搜索。
     */
    private fun search() {
        val key = vb.etSearch.text.toString().trim()
        // A blank or whitespace-only query is rejected here, so page and keyword stay unchanged.
        if (key.isEmpty()) {
            toast("请输入搜索内容")
            return
        }
        viewModel.currentPage = 1
        viewModel.currentSearch = key
        viewModel.searchCircles()
    }

    override fun observe() {
        super.observe()
        viewModel.circleListLiveData.observe(this) {
            // Page 1 replaces the list and installs the empty view, so a new keyword never appends
            // to old results; later pages append.
            // A retained result redelivered to a recreated, still-empty adapter is shown as a list
            // of its own and does not advance the page again.
            val redelivered = adapter.data.isEmpty() && viewModel.currentPage > 1
            if (viewModel.currentPage == 1 || redelivered) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            // The page advances on every new delivery, including empty ones, so the next load-more
            // asks for the page after the one just shown; search() resets it to 1.
            if (!redelivered) viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
