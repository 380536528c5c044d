/*
 * Shows a paged list of related users and handles follow, unfollow, help, chat and row taps on it.
 * The arguments from newInstance set type and userType on the view model before the first request.
 * Each page arrives through userInfoListLiveData, whose observer replaces or appends rows and then
 * advances currentPage. Pull-to-refresh and unfollow both reset currentPage to 1 before
 * requesting, so the next delivery replaces the list instead of appending to it.
 */
package com.talbelix.music.ui.mine.myStarFollow

import androidx.core.os.bundleOf
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.toast
import com.talbelix.base.util.delayDo
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.FragmentMyStarFollowBinding
import com.talbelix.music.util.IMHelper
import com.talbelix.music.view.dialog.HelpAddDialog

class MyStarFollowFragment : BaseVmFragment<MyStarFollowViewModel, FragmentMyStarFollowBinding>() {

    companion object {
        /**
         * Both strings are stored in the arguments bundle and read back in initData through
         * getNotNull.
         */
        fun newInstance(type: String, userType: String): MyStarFollowFragment {
            return MyStarFollowFragment().apply {
                arguments = bundleOf("key_type" to type, "key_user_type" to userType)
            }
        }

    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    /**
     * Built on first access, which is in initView. Load-more requests the next page using the
     * currentPage value that the observer has already advanced.
     */
    private val adapter: MyStarFollowAdapter by lazy {
        MyStarFollowAdapter(this).apply {
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestData()
            }
            // The position is captured at click time and used again when the asynchronous follow
            // call returns.
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.tvHelp -> {
                        // Fetches the user's details and opens the help dialog with them. On
                        // failure, a toast appears only when format() returns a non-null message.
                        UserManager.getUserDetail(requireActivity(), item.id, result = {
                            it.onSuccess {
                                HelpAddDialog.show(requireActivity(), it)
                            }.onFailure {
                                it.format()?.let {
                                    toast(it)
                                }
                            }
                        })
                    }

                    R.id.tvFollow -> {
                        //关注
                        followUser(this@MyStarFollowFragment, item.id, true) {
                            // The row changes only on reported success. Flipping meFollow and
                            // calling notifyItemChanged swaps tvFollow for tvFollowed without a
                            // reload.
                            if (it) {
                                item.meFollow = true
                                notifyItemChanged(position)
                            }
                        }
                    }

                    R.id.tvFollowed -> {
                        //我的关注
                        followUser(this@MyStarFollowFragment, item.id, false) {
                            // Nothing is changed unless the unfollow call reports success.
                            if (!it)return@followUser
                            item.meFollow = false
                            notifyItemChanged(position)
                            // After 500 ms the list reloads from page 1 with the spinner shown, so
                            // the server's list replaces the local edit.
                            delayDo(this@MyStarFollowFragment,500){
                                vb.refreshLayout.isRefreshing = true
                                viewModel.currentPage = 1
                                viewModel.requestData()
                            }
                        }
                    }

                    R.id.tvFollowEach -> {
                        //互相关注
                        followUser(this@MyStarFollowFragment, item.id, false) {
                            if (!it)return@followUser
                            // With followMe still true, clearing meFollow rebinds the row with
                            // tvFollow visible until the delayed reload replaces it.
                            item.meFollow = false
                            notifyItemChanged(position)
                            delayDo(this@MyStarFollowFragment,500){
                                vb.refreshLayout.isRefreshing = true
                                viewModel.currentPage = 1
                                viewModel.requestData()
                            }
                        }
                    }

                    R.id.tvChat -> {
                        //私信
                        IMHelper.instance.startChatActivity(requireContext(), item.id.toString())
                    }

                    else -> {}
                }
            }
            // A tap on the row outside the registered buttons opens the detail page for the item's
            // id and ntype.
            setOnItemClickListener { _, _, position ->
                getItem(position).let { data ->
                    UserManager.toUserDetail(requireActivity(), data.id, data.ntype)
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addDivider()
        // Resetting currentPage to 1 makes the observer call setList rather than addData.
        vb.refreshLayout.setOnRefreshListener {
            viewModel.currentPage = 1
            viewModel.requestData()
        }
    }

    override fun initData() {
        viewModel.type = arguments?.getString("key_type").getNotNull()
        viewModel.userType = arguments?.getString("key_user_type").getNotNull()
        // Any list already held by the LiveData is remembered, so the observer can skip that list
        // when it attaches.
        stalePage = viewModel.userInfoListLiveData.value
        viewModel.apply {
            currentPage = 1
            // The first page is requested here, and its result returns through the observer set up
            // in observe.
            requestData()
        }
    }

    override fun observe() {
        viewModel.userInfoListLiveData.observe(this) {
            // LiveData hands a new observer its last value. Comparing by identity drops only that
            // replayed object, once, and clearing the marker lets every later list through.
            if (stalePage != null && it === stalePage) {
                stalePage = null
                return@observe
            }
            // Example: after a refresh, currentPage is 1, so the list is replaced and the counter
            // becomes 2. The next load-more delivery is then appended and sets it to 3.
            if (viewModel.currentPage == 1) {
                adapter.setList(it)
                adapter.setEmptyView(R.layout.layout_no_data)
            } else {
                adapter.addData(it)
            }
            viewModel.currentPage++
            if (it.isEmpty()) {
                // An empty page ends load-more, and passing true hides the end footer.
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.dialogStatus.observe(this) {
            // dialogStatus drives the refresh spinner, so it also clears the spinner switched on
            // after an unfollow.
            vb.refreshLayout.isRefreshing = it
        }
        viewModel.errorLiveData.observe(this) {
            // Load-more failure is signalled only beyond the first page. A failed first-page load
            // leaves the list as it was.
            if (viewModel.currentPage > 1) adapter.loadMoreModule.loadMoreFail()
        }
    }
}
