/*
 * Shows a paged list of musicians with follow buttons. init attaches the adapter and asks
 * MusicianListViewModel for page 1. The observer replaces the list on page 1, appends on later
 * pages, and then advances currentPage, so scrolling to the end fetches the next page. currentPage
 * is shared: the ViewModel reads it to choose the page, and this screen resets and increments it.
 * Follow taps toggle the row through followUser, and row taps open the user detail.
 */
package com.talbelix.music.ui.home.musician.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.addDivider
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.ActivityMusicianListBinding

class MusicianListActivity : BaseVmActivity<MusicianListViewModel, ActivityMusicianListBinding>() {
    companion object {
        fun start(context: Context) {
            val intent = Intent(context, MusicianListActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Built on first use in initView; its listeners call back into viewModel and this Activity.
     */
    val adapter: MusicianListAdapter by lazy {
        MusicianListAdapter().apply {
            // currentPage has already moved past the last page shown, so this request fetches the
            // next one.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestMusicianList()
            }

            setOnItemChildClickListener { adapter, _, position ->
                this.getItem(position).let {
                    // Sends the opposite of the row's current state, so one tap follows or
                    // unfollows. The flag flips only when the callback reports success.
                    followUser(this@MusicianListActivity, it.uid, !it.guanzhuCheck) { success ->
                        if(success){
                            it.guanzhuCheck = !it.guanzhuCheck
                            // A non-null payload routes to the three-argument convert, which
                            // redraws only the follow button.
                            adapter.notifyItemChanged(position, "")
                        }

                    }
                }
            }

            setOnItemClickListener { _, _, position ->
                UserManager.toUserDetail(this@MusicianListActivity, this.getItem(position).uid, this.getItem(position).ntype)
            }

        }
    }

    // True when the ViewModel outlived the previous screen and its LiveData still holds the last page.
    private var skipStalePage = false

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    fun initView() {
        vb.recyclerView.addDivider(15f, 15f)
        vb.recyclerView.adapter = adapter
    }

    fun initData() {
        // A kept ViewModel has already advanced its page; the new, empty list starts again from page 1.
        skipStalePage = viewModel.currentPage > 1
        viewModel.currentPage = 1
        viewModel.requestMusicianList()
    }

    override fun observe() {
        super.observe()

        viewModel.errorLiveData.observe(this) {
            // Only load-more failures reach the footer; an error on page 1 leaves the list
            // unchanged.
            if (viewModel.currentPage > 1) adapter.loadMoreModule.loadMoreFail()
        }
        viewModel.musicianListLiveData.observe(this) {
            if (skipStalePage) {
                skipStalePage = false
                return@observe
            }
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            // Runs for empty pages too. For example, when page 1 arrives the value becomes 2, and
            // the next load-more asks for page 2.
            viewModel.currentPage += 1
            if (it.isEmpty()) {
                // An empty page is taken as the end of the data, so no further load-more requests
                // are made.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

}
