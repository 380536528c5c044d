/*
 * Lists the users behind one relationship type and one user kind, page by page, with follow and
 * unfollow buttons on each row. Arguments carry the type, kind and user id into the view model,
 * and both refresh and load-more call its requestData. The observer replaces or appends adapter
 * rows depending on currentPage, then advances it. Follow clicks change the row's meFollow flag
 * locally and rebind only that row.
 */
package com.talbelix.music.ui.mine.userStarFollow

import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.common.BaseVmFragment
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.addDivider
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.notNull
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjRelationUser
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.FragmentMyStarFollowBinding
import com.talbelix.music.util.IMHelper
import com.talbelix.music.view.NTypeView

class UserStarFollowFragment : BaseVmFragment<UserStarFollowViewModel, FragmentMyStarFollowBinding>() {

    companion object {

        fun newInstance(type: String, userType: String, userId: Int) = UserStarFollowFragment().apply {
            arguments = bundleOf(
                "key_type" to type,
                "key_user_type" to userType,
                "key_user_id" to userId
            )
        }
    }

    // Page held by the view model from before this fragment was created; its redelivery is ignored.
    private var stalePage: Any? = null

    private val adapter: BaseQuickAdapter<YjRelationUser, BaseViewHolder> by lazy {
        object :
            BaseQuickAdapter<YjRelationUser, BaseViewHolder>(R.layout.item_star_follow_user), LoadMoreModule {
            init {
                // Only views listed here reach setOnItemChildClickListener, so a new button in the
                // row layout needs its id added.
                addChildClickViewIds(R.id.tvFollow, R.id.tvFollowed, R.id.tvFollowEach, R.id.tvChat)
            }

            override fun convert(holder: BaseViewHolder, item: YjRelationUser) {
                holder.getView<ImageView>(R.id.ivCover)
                    .loadImage(this@UserStarFollowFragment, url = item.uimg, options = ImageOptions().apply {
                        error = R.drawable.holder_head
                    })
                holder.getView<NTypeView>(R.id.nType).setType(item.ntype)
                holder.setText(R.id.tvName, item.yname)
                // On the "歌手" tab the second line shows fan, song and album counts; on any other
                // tab it shows the user's gexing text.
                if (viewModel.userType == "歌手") {
                    val sign = "粉丝：" + item.fs + "  歌曲：" + item.songsCount + "  专辑：" + item.albumCount
                    holder.setText(R.id.tvSign, sign)
                } else {
                    holder.setText(R.id.tvSign, item.gexing)
                }

                val tvFollow: TextView = holder.getView(R.id.tvFollow)
                val tvFollowed: TextView = holder.getView(R.id.tvFollowed)
                val tvFollowEach: TextView = holder.getView(R.id.tvFollowEach)
                val tvChat: TextView = holder.getView(R.id.tvChat)

                // Both flags true shows only the mutual button; otherwise exactly one of follow or
                // followed appears, chosen by meFollow. For example, meFollow true with followMe
                // false shows only followed.
                if (item.meFollow && item.followMe) {
                    tvFollowed.isVisible = false
                    tvFollow.isVisible = false
                    tvFollowEach.isVisible = true
                    tvChat.isVisible = true
                } else {
                    tvFollowEach.isVisible = false
                    tvChat.isVisible = false

                    tvFollow.isVisible = false
                    tvFollowed.isVisible = false
                    if (item.meFollow) {
                        tvFollowed.isVisible = true
                    } else {
                        tvFollow.isVisible = true
                    }
                }
                tvChat.isVisible = false
            }
        }.apply {
            // Load-more requests currentPage, which the observer has already moved past the last
            // delivered page.
            loadMoreModule.setOnLoadMoreListener {
                viewModel.requestData()
            }
            setOnItemChildClickListener { _, view, position ->
                val item = getItem(position)
                when (view.id) {
                    R.id.tvChat -> IMHelper.instance.startChatActivity(requireContext(), item.id.toString())
                    // followUser's callback gets a success flag, and only on success is the local
                    // flag changed, so a failed request leaves the row as it was.
                    R.id.tvFollow -> followUser(this@UserStarFollowFragment, item.id, true) {
                        if (it) {
                            item.meFollow = true
                            notifyItemChanged(position)
                        }
                    }

                    // Either the followed or the mutual button unfollows, and after the rebind
                    // convert shows the plain follow button because meFollow is false.
                    R.id.tvFollowed, R.id.tvFollowEach -> followUser(this@UserStarFollowFragment, item.id, false) {
                        if (it) {
                            item.meFollow = false
                            notifyItemChanged(position)
                        }
                    }
                }
            }
            setOnItemClickListener { adapter, view, position ->
                val item: YjRelationUser = getItem(position)
                // item.ntype, which the view model sets to 0 on the "用户" tab, is passed along with
                // the id.
                UserManager.toUserDetail(requireActivity(),item.id,item.ntype)
            }
        }
    }

    override fun initView() {
        super.initView()
        vb.recyclerView.adapter = adapter
        vb.recyclerView.addDivider()
        vb.refreshLayout.setOnRefreshListener {
            // Resetting to page 1 makes the next delivery replace the list rather than append to
            // it.
            viewModel.currentPage = 1
            viewModel.requestData()
        }
    }

    override fun initData() {
        viewModel.type = arguments?.getString("key_type").notNull
        viewModel.userType = arguments?.getString("key_user_type").notNull
        viewModel.userId = arguments?.getInt("key_user_id") ?: 0
        // Captures whatever list the view model already holds, so the observer can drop LiveData's
        // redelivery of that same object instead of treating it as a fresh page.
        stalePage = viewModel.userInfoListLiveData.value
        viewModel.apply {
            currentPage = 1
            requestData()
        }
    }

    override fun observe() {
        viewModel.userInfoListLiveData.observe(this) {
            // The comparison is by identity, so a new list with equal content still goes through,
            // and the skip happens only once because stalePage is cleared.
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
            // Example: page 1 arrives, the list is replaced and currentPage becomes 2; a load-more
            // then fetches page 2, appends it and sets 3.
            viewModel.currentPage++
            if (it.isEmpty()) {
                adapter.loadMoreModule.loadMoreEnd(true)
            } else {
                adapter.loadMoreModule.loadMoreComplete()
            }
        }
        viewModel.dialogStatus.observe(this) {
            // The refresh spinner follows the view model's dialog status, not the refresh gesture
            // alone.
            vb.refreshLayout.isRefreshing = it
        }
    }
}
