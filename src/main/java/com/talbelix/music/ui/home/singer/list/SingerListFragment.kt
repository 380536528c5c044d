/*
 * One tab page of singers for a single type id, using the shared SingerListVm. Paging works as in
 * the song tab: page 1 replaces the list, later pages are appended, currentPage advances after
 * each page, and an empty page ends load-more. Tapping a row opens the singer's detail. Tapping
 * the follow button toggles the follow state through followUser, but only for a logged-in user,
 * and updates the row with a payload. Errors stop the spinner and mark load-more as failed.
 */
package com.talbelix.music.ui.home.singer.list

import androidx.core.os.bundleOf
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.FragmentSingerListBinding
import com.talbelix.music.ui.login.LoginActivity

class SingerListFragment : BaseVmFragment<SingerListVm, FragmentSingerListBinding>() {
    companion object {
        /**
         * The key must match the one read in initData.
         */
        fun newInstance(typeId: Int): SingerListFragment {
            val fragment = SingerListFragment()
            fragment.arguments = bundleOf("key_type" to typeId)
            return fragment
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Listeners are attached once, on first access from initView.
     */
    val adapter: SingerListAdapter by lazy {
        val adapter = SingerListAdapter()
        adapter.loadMoreModule.setOnLoadMoreListener {
            viewModel.requestSingerList()
        }
        adapter.setOnItemChildClickListener { _, _, position ->
            val context = requireContext()
            // Without a login, the user gets a toast and is sent to the login screen instead.
            if (UserManager.isLogin) {
                val item = adapter.getItem(position)
                // Sends the wanted new state. For example, if guanzhuCheck is false, it requests
                // true, and on success the flag flips and the button shows the followed state.
                followUser(this, item.uid, !item.guanzhuCheck) {
                    if (it) {
                        item.guanzhuCheck = !item.guanzhuCheck
                        // A non-null payload makes the adapter use its payload convert, which
                        // refreshes only the follow button.
                        adapter.notifyItemChanged(position, "")
                    }
                }
            } else {
                "请先登录".toastCenter()
                LoginActivity.start(context)
            }
        }
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            val context = requireContext()
            UserManager.toSingerDetail(context, item.uid)
        }
        adapter
    }

    override fun initView() {
        vb.recyclerView.addDivider(15f, 15f)
        vb.recyclerView.adapter = adapter
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestSingerList()
        }
    }

    override fun initData() {
        // Falls back to type 0 when arguments or the key are missing.
        viewModel.typeId = arguments?.getInt("key_type", 0) ?: 0
        // A new observer receives the current value, so the earlier list is remembered here and
        // skipped once by identity.
        stalePage = viewModel.singerListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestSingerList()
        }
    }

    override fun observe() {
        viewModel.singerListLiveData.observe(this) { list ->
            if (stalePage != null && list === stalePage) {
                // Clearing it lets all later lists through, including ones with equal content.
                stalePage = null
                return@observe
            }
            // Any delivered page ends a pull-to-refresh.
            vb.refreshLayout.isRefreshing = false
            if (viewModel.currentPage == 1) {
                adapter.setList(list)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(list)
            }
            // For example, after page 1 arrives, currentPage becomes 2, and the next load-more
            // requests page 2 and appends it.
            viewModel.currentPage++
            if (list.isEmpty()) {
                // An empty page is treated as the end of the list.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.dialogStatus.observe(this) {
            vb.refreshLayout.isRefreshing = it
        }
        // On error the refresh indicator is cleared and load-more is marked failed; the page
        // number stays as it was, so the same page is requested again.
        viewModel.errorLiveData.observe(this) {
            vb.refreshLayout.isRefreshing = false
            adapter.loadMoreModule.loadMoreFail()
        }
    }
}
