/*
 * Shows a paged list of MVs that loads more on scroll, reloads from page one on pull-to-refresh,
 * and opens search from the search icon. MvListViewModel holds the page number and publishes each
 * fetched page through mvListLiveData. The observer here decides from currentPage whether to
 * replace or append, then advances the page. Its dialog status drives the refresh spinner.
 */
package com.talbelix.music.ui.home.mv.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityMvListBinding
import com.talbelix.music.ui.home.search.SearchActivity
import com.talbelix.music.view.common.adapter.MVAdapter

class MvListActivity : BaseVmActivity<MvListViewModel, ActivityMvListBinding>() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MvListActivity::class.java))
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val mvAdapter: MVAdapter by lazy { MVAdapter() }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.adapter = mvAdapter
        mvAdapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.request()
        }
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.request()
        }
        vb.ivSearch.clickAnim {
            SearchActivity.start(this)
        }
    }

    fun initData() {
        // Captures whatever page the view model already holds, so the observer can skip that same
        // object once if it is redelivered.
        stalePage = viewModel.mvListLiveData.value
        viewModel.apply {
            // The first load always starts from page one, whatever page an earlier screen reached.
            currentPage = 1
            request()
        }
    }

    override fun observe() {

        viewModel.mvListLiveData.observe(this) {
            // Only an identical object is skipped, and only once; a freshly fetched list with
            // equal contents still passes.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // currentPage still names the page just fetched: 1 replaces the list and sets the
            // empty view, and any later page is appended.
            if (viewModel.currentPage == 1) {
                mvAdapter.setList(it)
                mvAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                mvAdapter.addData(it)
            }
            // Advancing here makes the next load-more request fetch the following page; for
            // example, after page 1 arrives, scrolling asks for page 2.
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page ends load-more for good, until a refresh starts again from page
                // one.
                mvAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                mvAdapter.loadMoreModule.loadMoreComplete()
            }
        }

        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
    }
}
