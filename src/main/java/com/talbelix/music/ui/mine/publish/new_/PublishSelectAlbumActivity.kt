/*
 * Lets the user pick one of their own albums, searching by text and paging through the results,
 * then passes the picked album and the musician flag to the upload-song screen from the title's
 * right button. The view model holds the search text and page counter. Starting up, searching and
 * scrolling to the end all send a request. The observer either replaces or appends the delivered
 * page, based on the counter, and then advances it. The adapter reads selectedAlbum to draw its
 * checkboxes.
 */
package com.talbelix.music.ui.mine.publish.new_

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import com.talbelix.base.ext.toastCenter
import com.talbelix.music.R
import com.talbelix.music.base.model.YjAlbum
import com.talbelix.music.databinding.ActivityPublishSelectAlbumBinding
import com.talbelix.music.play.BaseMusicActivity

class PublishSelectAlbumActivity :
    BaseMusicActivity<PublishSongViewModel, ActivityPublishSelectAlbumBinding>() {

    companion object {
        /**
         * The flag is stored in the intent and later read back unchanged when opening the upload
         * screen.
         */
        fun start(context: Context, isApplyMusician: Boolean = false) {
            Intent(
                context,
                PublishSelectAlbumActivity::class.java
            ).apply {
                putExtra("key_is_apply_musician", isApplyMusician)
            }.run(context::startActivity)
        }
    }

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val albumAdapter: PublishSelectAlbumAdapter by lazy {
        PublishSelectAlbumAdapter(this).apply {
            // Notifying the whole adapter rebinds every visible row, so the old tick clears and
            // the new one appears.
            setOnItemClickListener { adapter, _, position ->
                selectedAlbum = getItem(position)
                adapter.notifyDataSetChanged()
            }
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestMyAlbumList()
            }
        }
    }

    internal var selectedAlbum: YjAlbum? = null

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.adapter = albumAdapter
        vb.mainTitle.setRightTitleClickListener {
            // With nothing selected, for example after an empty search, the button does nothing.
            selectedAlbum?.let {
                PublishUploadSongActivity.start(
                    this,
                    it,
                    isApplyMusician = intent.getBooleanExtra("key_is_apply_musician", false)
                )
            }
        }
        vb.etSearch.setOnEditorActionListener { _, actionId, _ ->
            // 搜索按钮点击事件
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(vb.etSearch.text.toString().trim())
                true
            } else {
                false
            }
        }
    }

    /**
     * Resetting to page 1 makes the observer replace the list instead of appending to it.
     */
    private fun doSearch(s: String) {
        viewModel.currentSearch = s
        viewModel.currentPage = 1
        viewModel.requestMyAlbumList()
    }

    private fun initData() {
        // This is captured before the new request because observing redelivers the current value,
        // which is matched later by identity.
        stalePage = viewModel.myAlbumListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestMyAlbumList()
        }
    }

    override fun observe() {
        super.observe()
        viewModel.myAlbumListLiveData.observe(this) {
            // The stale value is skipped only once and then cleared, so later pages are never
            // mistaken for it.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            it ?: return@observe

            // 没有专辑直接提示关闭
            if (viewModel.currentSearch.isBlank() && it.isEmpty() && viewModel.currentPage == 1) {
                // An empty search result does not close the screen; it shows the no-data layout
                // instead.
                toastCenter("您还没有专辑，请新建专辑")
                finish()
                return@observe
            }

            // Page 1 replaces the list and preselects its first album.
            if (viewModel.currentPage == 1) {
                selectedAlbum = it.firstOrNull()
                albumAdapter.setList(it)
                albumAdapter.setEmptyView(R.layout.layout_no_data)
            } else {
                albumAdapter.addData(it)
            }
            // The counter advances after each applied page, so if page 1 arrives the next
            // load-more asks for page 2.
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page ends paging, so the load-more listener stops requesting more.
                albumAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                albumAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }
}
