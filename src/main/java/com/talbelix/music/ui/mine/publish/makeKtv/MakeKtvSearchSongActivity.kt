/*
 * Lets the user pick songs from their own works for KTV making, by search and paged scrolling, and
 * hands the picks back to the caller. SelectSongLauncher passes already-checked ids in and reads
 * the picked songs out. The activity seeds its selection from those ids and asks MakeKtvViewModel
 * for pages; the observer fills the list and records each delivered song by id. The page number is
 * shared: the activity resets it to 1 before each new search and advances it after every delivered
 * page.
 */
package com.talbelix.music.ui.mine.publish.makeKtv

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContract
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.model.YjMakeKtvSong
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.ActivityMakeKtvSearchSongBinding
import com.talbelix.music.databinding.ItemMakeKtvSearchSongBinding

class MakeKtvSearchSongActivity : BaseVmActivity<MakeKtvViewModel, ActivityMakeKtvSearchSongBinding>() {

    /**
     * Ids the user has checked, in click order; they are kept across searches, so picks made under
     * an earlier search are still returned.
     */
    val selectSongIds = mutableListOf<Int>()

    /**
     * Every song delivered to the list so far, keyed by id, across all searches; onBackPressed
     * turns checked ids back into songs through this map.
     */
    private val loadedSongs = mutableMapOf<Int, YjMakeKtvSong>()

    // Page held by the view model from before this activity was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Rows show a checkbox driven by selectSongIds; reaching the end of the list asks the view
     * model for whatever page currentPage names at that moment.
     */
    private val songAdapter by lazy {
        object : BaseQuickAdapter<YjMakeKtvSong, BaseDataBindingHolder<ItemMakeKtvSearchSongBinding>>(
            R.layout.item_make_ktv_search_song
        ), LoadMoreModule {
            override fun convert(
                holder: BaseDataBindingHolder<ItemMakeKtvSearchSongBinding>,
                item: YjMakeKtvSong
            ) {
                holder.dataBinding?.let {
                    it.chk.isChecked = selectSongIds.contains(item.id)
                    it.ivCover.loadImage(null, this@MakeKtvSearchSongActivity.activity, null, item.mimg)
                    it.tvSongName.text = item.mname
                    // Comma-separated singer names are shown with slashes, so "A,B" displays as
                    // "A/B".
                    it.tvSingerName.text = item.singer?.replace(',', '/').getNotNull()
                }
            }
        }.apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestMySongs()
            }
            // Clicking a row toggles its id in the selection; the contains check keeps an id from
            // being added twice.
            setOnItemClickListener { adapter, _, position ->
                val item = getItem(position)
                if (selectSongIds.contains(item.id)) {
                    selectSongIds.remove(item.id)
                } else {
                    selectSongIds.add(item.id)
                }
                // Rebinding only this row lets convert refresh its checkbox from selectSongIds.
                adapter.notifyItemChanged(position)
            }
        }
    }

    private fun selectSong(item: YjMakeKtvSong) {
        setResult(
            Activity.RESULT_OK, Intent().putExtra(
                "key_song", YjSong(
                    item.id, item.mname, item.yname, 0, item.mimg, "", 0, 0, "", albumName = item.zname
                )
            )
        )
        finish()
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }

    private fun initView() {
        vb.recyclerView.adapter = songAdapter
        // Only the keyboard's search action starts a search; returning false for other actions
        // leaves them to default handling.
        vb.etSearch.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch(vb.etSearch.text.toString().trim())
                true
            } else false
        }
        // The right-hand title confirms the selection exactly as the back key does.
        vb.topBar.setRightTitleClickListener { onBackPressed() }
    }

    /**
     * Back always reports RESULT_OK with the current selection, so leaving with nothing checked
     * returns an empty list rather than a cancel.
     */
    override fun onBackPressed() {
        val intent = Intent()
        // Only songs loaded by some search can be returned; an id passed in as pre-checked
        // but never loaded is dropped from the result.
        intent.putExtra("key_select_songs", ArrayList(selectSongIds
            .mapNotNull { loadedSongs[it] }
            .map {
                YjSong(it.id, it.mname, it.yname, 0, it.mimg, "", 0, 0, "", albumName = it.zname, singer = it.singer)
            }
        ))
        setResult(Activity.RESULT_OK, intent)
        super.onBackPressed()
    }

    /**
     * A new search starts again from page 1, so the observer replaces the list instead of
     * appending to it.
     */
    private fun doSearch(key: String) {
        viewModel.currentSearch = key
        viewModel.currentPage = 1
        viewModel.requestMySongs()
    }

    private fun initData() {
        val checkedSongIds = intent.getIntegerArrayListExtra("key_checked_song_ids").orEmpty()
        selectSongIds.addAll(checkedSongIds)
        // The value the view model already holds before this first request is recorded, so the
        // observer can skip it when LiveData hands it over on subscription.
        stalePage = viewModel.mySongsLiveData.value
        viewModel.apply {
            currentPage = 1
            requestMySongs()
        }
    }

    override fun observe() {
        super.observe()
        // The identity check drops only that exact old object; a fresh page with the same contents
        // is still shown.
        viewModel.mySongsLiveData.observe(this) { songs ->
            if (stalePage != null && songs === stalePage) {
                stalePage = null
                return@observe
            }
            songs.forEach { loadedSongs[it.id] = it }
            // Page 1 replaces the list and installs the empty view; later pages append.
            if (viewModel.currentPage == 1) {
                songAdapter.setList(songs)
                songAdapter.setEmptyView(com.talbelix.music.R.layout.layout_no_data)
            } else {
                songAdapter.addData(songs)
            }
            // Advancing here moves paging on: after page 1 arrives currentPage is 2, so the next
            // load-more fetches page 2. An empty page ends loading, since the view model delivers
            // an empty list only when the server page itself was empty.
            viewModel.currentPage++
            if (songs.isEmpty()) {
                songAdapter.loadMoreModule.loadMoreEnd(true)
            } else {
                songAdapter.loadMoreModule.loadMoreComplete()
            }
        }
    }

    /**
     * Input is the ids to show as already checked, with null meaning none; output is the picked
     * songs.
     */
    class SelectSongLauncher : ActivityResultContract<List<Int>?, List<YjSong>>() {
        override fun createIntent(context: Context, input: List<Int>?): Intent {
            val intent = Intent(context, MakeKtvSearchSongActivity::class.java)
            intent.putExtra("key_checked_song_ids", ArrayList(input.orEmpty()))
            return intent
        }

        /**
         * Any result code other than RESULT_OK, or a missing extra, yields an empty list.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): List<YjSong> {
            return if (resultCode == Activity.RESULT_OK) intent?.getParcelableArrayListExtra<YjSong>("key_select_songs")?.toList().orEmpty() else emptyList()
        }
    }
}
