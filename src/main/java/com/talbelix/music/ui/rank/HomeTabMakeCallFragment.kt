/*
 * Fragment for a home tab that shows a recommended song list and lets the user search for songs,
 * pick one, and go on to MakeCallActivity with that song's id. Search results arrive through the
 * view model's LiveData and fill a paged, single-select list that can load more pages. The
 * selected song is held in checkedSong, which drives both the row checkboxes and whether btnNext
 * is enabled. Calling onBackPressed, or launching the activity, resets the screen to the recommend
 * view.
 */
package com.talbelix.music.ui.rank

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.KeyboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.delayDo
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.databinding.FragmentHomeTabMakeCallBinding
import com.talbelix.music.ui.home.makeCall.MakeCallActivity
import com.talbelix.music.ui.home.makeCall.MakeCallViewModel
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.main.BaseMainTabFragment
import com.talbelix.music.view.dialog.CallRulesDialog

class HomeTabMakeCallFragment : BaseMainTabFragment<MakeCallViewModel, FragmentHomeTabMakeCallBinding>() {

    /**
     * Every assignment goes through this setter, including resets to null, so btnNext is enabled
     * exactly when a song is selected.
     */
    private var checkedSong: YjSong? = null
        set(value) {
            field = value
            vb.btnNext.isEnabled = checkedSong != null
        }

    private val adapter by lazy {
        object : BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_make_call_select_song),
            LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: YjSong) {
                holder.getView<TextView>(R.id.tvSongTitle).text = item.mname
                holder.getView<ImageView>(R.id.ivCover).loadImage(context = context, url = item.mimg)
                holder.getView<TextView>(R.id.tvSinger).text = item.displaySinger
                // The checked state comes only from equality with checkedSong, so at most one row
                // shows as checked.
                holder.getView<CheckBox>(R.id.chk).isChecked = item == checkedSong
            }

            /**
             * Payload updates from notifyItemChanged with "" only refresh the checkbox and leave
             * the title, cover and singer as they are.
             */
            override fun convert(holder: BaseViewHolder, item: YjSong, payloads: List<Any>) {
                holder.getView<CheckBox>(R.id.chk).isChecked = item == checkedSong
            }
        }.apply {
            // The old index is read before checkedSong changes. For example, if row 2 was selected
            // and row 5 is clicked, both rows are refreshed. Clicking the selected row again
            // refreshes the same position twice, and the row stays checked.
            setOnItemClickListener { adapter, _, position ->
                //当前选中条目的下角标
                val index = data.indexOf(checkedSong)
                //设置选中条目
                checkedSong = getItem(position)
                //如果之前有选中条目, 刷新之前选中的条目
                if (index >= 0) {
                    adapter.notifyItemChanged(index, "")
                }
                //刷新当前条目
                adapter.notifyItemChanged(position, "")
            }
            // Load-more only calls searchSongs. The observer in observe decides whether the result
            // replaces the list or is appended to it.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.searchSongs()
            }
        }
    }

    private val recommendSongAdapter by lazy {
        object : BaseQuickAdapter<YjSong, BaseViewHolder>(R.layout.item_search_recommend_song) {
            override fun convert(holder: BaseViewHolder, item: YjSong) {
                holder.setText(R.id.tvSongTitle, item.mname)
                holder.setText(R.id.tvSinger, item.displaySinger)
                // The number shown is one-based and zero-padded below 10. Position 0 shows "01",
                // and position 9 shows "10".
                val position = holder.bindingAdapterPosition + 1
                holder.setText(
                    R.id.tvNumber,
                    if (position < 10) "0${position}" else position.toString()
                )
            }
        }.apply {
            // Recommended songs skip selection and open MakeCallActivity directly, but only for a
            // logged-in user.
            setOnItemClickListener { _, _, position ->
                val context = requireContext()
                if (UserManager.isLogin()) {
                    MakeCallActivity.start(requireActivity(), getItem(position).id)
                } else {
                    toastCenter("请先登录")
                    LoginActivity.start(context)
                }
            }
        }
    }

    companion object {
        fun newInstance(): HomeTabMakeCallFragment = HomeTabMakeCallFragment()
    }

    override fun initView() {
        // Blank input shows a toast and consumes the action. A valid search returns false, so the
        // action is not marked as consumed.
        vb.etSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val trim = vb.etSearch.text.toString().trim()
                if (trim.isBlank()) {
                    toast("请输入搜索内容")
                    true
                } else {
                    // The trimmed text is stored on the view model before the search is started.
                    viewModel.currentSearch = trim
                    viewModel.searchSongs()
                    false
                }
            } else false
        }
        vb.recyclerView.adapter = adapter
        clickAnim(vb.tvRule) {
            CallRulesDialog.show(requireContext())
        }
        vb.rvRecommendSongs.adapter = recommendSongAdapter
        clickAnim(vb.btnNext) {
            val context = requireContext()
            if (UserManager.isLogin()) {
                // With no song selected nothing happens. The button is disabled in that state
                // anyway.
                checkedSong?.apply {
                    MakeCallActivity.start(requireContext(), this.id)
                    // The delay is tied to this fragment. After 500 ms the screen returns to the
                    // recommend view, and the search text, selection and result list are cleared.
                    delayDo(this@HomeTabMakeCallFragment, 500L) {
                        vb.slRecommend.visibility = View.VISIBLE
                        vb.llSearchResult.visibility = View.GONE
                        vb.etSearch.setText("")
                        KeyboardUtils.hideSoftInput(requireActivity())
                        viewModel.currentSearch = ""
                        checkedSong = null
                        adapter.setList(emptyList())
                    }
                }
            } else {
                toastCenter("请先登录")
                LoginActivity.start(context)
            }
        }
    }

    override fun initData() {
        viewModel.requestRecommendSongs {
            recommendSongAdapter.setList(it)
        }
    }

    /**
     * Returns true when it handles back itself. It first hides the keyboard, then leaves the
     * search results. It returns false only when the recommend view is already showing.
     */
    fun onBackPressed(): Boolean {
        //当软键盘显示时, 隐藏软键盘
        if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
            KeyboardUtils.hideSoftInput(requireActivity())
            return true
        }
        return if (vb.slRecommend.visibility == View.VISIBLE) {
            false
        } else {
            vb.slRecommend.visibility = View.VISIBLE
            vb.llSearchResult.visibility = View.GONE
            viewModel.currentSearch = ""
            vb.etSearch.setText("")
            checkedSong = null
            // With the page back at 1, the next emitted result replaces the list instead of being
            // appended.
            viewModel.currentPage = 1
            adapter.setList(emptyList())
            true
        }
    }

    override fun observe() {
        super.observe()
        // Each emission switches to the result view. Page 1 replaces the list and sets the empty
        // view, and later pages are appended. The page is then incremented, so after the first
        // search currentPage is 2 and the next load-more result is appended.
        viewModel.searchSongsLiveData.observe(this) {
            vb.slRecommend.visibility = View.GONE
            vb.llSearchResult.visibility = View.VISIBLE
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data) //设置空视图
            } else {
                adapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true) //结束加载更多并隐藏加载更多视图
            } else {
                adapter.loadMoreModule.loadMoreComplete() //结束加载更多
            }
        }
    }

}
