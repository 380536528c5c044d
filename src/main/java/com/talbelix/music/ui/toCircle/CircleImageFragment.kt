/*
 * Shows one image post as a horizontally swiping pager of images. Above it sits a row of checkbox
 * segments that tracks the current page, and the pager moves on by itself every two seconds. An
 * info overlay carries the like, comment, share or delete, follow, help and download actions.
 * initView builds the segment row first and then the pager; the pager's page callback restarts the
 * timer and refreshes the segments. The follow button is drawn from circleLiveData, which initView
 * sets for other users' posts and which observe renders; user-info events repaint the same button.
 * A confirmed delete goes through the view model, and its result removes the post from the parent
 * pager when that parent is a CircleVideoPagerFragment.
 */
package com.talbelix.music.ui.toCircle

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.Event
import com.talbelix.base.util.delayDo
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.UserInfoChangedEvent
import com.talbelix.music.base.model.CircleListType
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.databinding.FragmentCircleImageBinding
import com.talbelix.music.ui.home.comment.CommentDialogFragment
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.toCircle.adapter.CircleVideoAdapter
import com.talbelix.music.util.Utils
import com.talbelix.music.view.dialog.BottomActionDialog
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.view.dialog.HelpAddDialog
import com.talbelix.music.view.dialog.ShareDialog
import com.talbelix.music.view.imagePreview.ImagePreviewActivity
import com.talbelix.music.base.WebViewActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe

class CircleImageFragment : CircleFragment<FragmentCircleImageBinding>() {

    /**
     * Builds the segments before the pager, because the page callback reads llProgress's children
     * and expects one checkbox per image.
     */
    override fun initView() {
        val images = yjCircle.imageUrls
        makeProgress(images)
        vb.viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Layout id 0 is never inflated, because onCreateDefViewHolder below builds each page as a
        // full-size ImageView in code. The image list is copied into a mutable list for the
        // adapter.
        vb.viewPager.adapter = object : BaseQuickAdapter<String, BaseViewHolder>(0, images.toMutableList()) {
            override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
                val iv = ImageView(context)
                iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                return createBaseViewHolder(iv)
            }

            override fun convert(holder: BaseViewHolder, item: String) {
                val iv: ImageView = holder.itemView as ImageView
                // centerInside with centerCrop off shows each whole image scaled down to fit
                // instead of cropping it.
                iv.loadImage(this@CircleImageFragment, item, ImageOptions().apply {
                    centerCrop = false
                    centerInside = true
                })
            }
        }.apply {
            // Tapping any page opens the preview with the adapter's whole image list, not just the
            // tapped one.
            setOnItemClickListener { _, _, _ ->
                ImagePreviewActivity.start(requireContext(), this.data)
            }
        }
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Each selection restarts the auto-advance countdown and checks every segment up to
            // and including the selected page. For example, with 4 images and position 2, segments
            // 0 to 2 are checked and segment 3 is cleared.
            override fun onPageSelected(position: Int) {
                startTimer()
                for (i in 0 until vb.llProgress.childCount) {
                    val checkBox = vb.llProgress.getChildAt(i) as AppCompatCheckBox
                    checkBox.isChecked = i <= position
                }
            }
        })

        vb.circleInfo.run {
            // Runs after layout so the widths are measured. The room left for the name is the
            // follow button's left edge minus the avatar's right edge minus the type badge width.
            // For example, 600 − 150 − 100 = 350, so a name wider than 350 is narrowed to 350. The
            // left > 0 check skips the resize when the follow button has no position yet.
            vb.root.post {
                val right = ivHead.right
                val left = btnFollow.left
                val nameRemaining = left - right - nType.width
                lllog("right = $right, left = $left, nameRemaining = $nameRemaining, ntypeWidth = ${nType.width}")
                if (nameRemaining < tvMusician.width
                    && left > 0
                ) {
                    lllog("重新设置宽度")
                    tvMusician.layoutParams = tvMusician.layoutParams.apply {
                        width = nameRemaining
                    }
                }
            }
            ivLike.setImageResource(if (yjCircle.zanCheck) R.drawable.ic_like_checked else R.drawable.ic_like)
            tvLikeCount.text = Utils.getFormatRead(yjCircle.dianzan)
            tvCommentCount.text = Utils.getFormatRead(yjCircle.commentCount)
            tvShareCount.text = Utils.getFormatRead(yjCircle.fenxiangCount)
            ivHead.loadImage(this@CircleImageFragment, yjCircle.uimg, ImageOptions().apply {
                centerCrop = true
                error = R.drawable.holder_head
            })
            ivHead.click {
                UserManager.toUserDetail(requireContext(), yjCircle.uid, this@CircleImageFragment.yjCircle.userNtype)
            }
            tvMusician.text = yjCircle.yname
            nType.setType(yjCircle.userNtype)
            ivComment.clickAnim {
                with(this@CircleImageFragment.childFragmentManager) {
                    // The callback gets the new comment count, stores it on the post and rewrites
                    // the label.
                    CommentDialogFragment.show(this, this@CircleImageFragment.yjCircle.id, 5) {
                        this@CircleImageFragment.yjCircle.commentCount = it
                        tvCommentCount.text = this@CircleImageFragment.yjCircle.commentCount.toString()
                    }
                }
            }
            tvTime.text = yjCircle.ttime
            // The MINE list type hides the author block, shows the time, and turns the share icon
            // into a "more" icon. The checks that follow run after this and can override these
            // settings.
            if (type == CircleListType.MINE.value) {
                //作品界面
                ivShare.setImageResource(R.drawable.ic_circle_more)
                tvShareCount.visibility = View.INVISIBLE
                tvTime.visibility = View.VISIBLE
                btnFollow.visibility = View.GONE
                btnHelp.visibility = View.GONE
                ivHead.visibility = View.GONE
                tvMusician.visibility = View.GONE
                nType.visibility = View.GONE
            } else {
                ivShare.setImageResource(R.drawable.ic_share)
                tvShareCount.visibility = View.VISIBLE
                tvTime.visibility = View.GONE
                btnFollow.visibility = View.VISIBLE
                btnHelp.visibility = View.VISIBLE
                ivHead.visibility = View.VISIBLE
                tvMusician.visibility = View.VISIBLE
                nType.visibility = View.VISIBLE
            }
            // Hides help for a userNtype of 0 whatever the list type.
            if (yjCircle.userNtype == 0) {
                btnHelp.visibility = View.GONE
            }
            val currentUser = UserManager.currentUser
            // Whether the post belongs to the logged-in user decides the share icon, the share
            // count and the follow button last, so this overrides the list-type branch. For
            // example, a MINE list showing another user's post ends up with a visible share count.
            if (currentUser != null && yjCircle.uid == currentUser.id) {
                ivShare.setImageResource(R.drawable.ic_circle_more)
                tvShareCount.visibility = View.GONE
                btnFollow.visibility = View.GONE
            } else {
                ivShare.setImageResource(R.drawable.ic_share)
                tvShareCount.visibility = View.VISIBLE
                (viewModel as ToCircleViewModel).circleLiveData.value = yjCircle
                // A follow attempt while logged out shows a toast and opens login instead of
                // calling the view model.
                btnFollow.click {
                    val context = requireContext()
                    if (UserManager.isLogin) {
                        viewModel.followUser(yjCircle)
                    } else {
                        "请先登录".toastCenter()
                        LoginActivity.start(context)
                    }
                }
            }
            tvDesc.setFullString(yjCircle.vcontext)
            tvCircleType.visibility = View.VISIBLE
            tvCircleType.text = "图片"
            // Likes update the post object, the icon and the count at once, while the server call
            // runs in lifecycleScope without being awaited. Unliking clamps the count at 0, so a
            // liked post with a count of 0 stays at 0 instead of going to −1.
            ivLike.clickAnim {
                val context = requireContext()
                if (UserManager.isLogin) {
                    if (!yjCircle.zanCheck) {
                        yjCircle.zanCheck = true
                        yjCircle.dianzan++
                        lifecycleScope.launch {
                            CircleRepo.circleLike(yjCircle.id)
                        }
                        ivLike.setImageResource(R.drawable.ic_like_checked)
                    } else {
                        yjCircle.zanCheck = false
                        yjCircle.dianzan--
                        if (yjCircle.dianzan < 0) {
                            yjCircle.dianzan = 0
                        }
                        lifecycleScope.launch {
                            CircleRepo.circleCancelLike(yjCircle.id)
                        }
                        ivLike.setImageResource(R.drawable.ic_like)
                    }
                    tvLikeCount.text = yjCircle.dianzan.toString()
                } else {
                    "请先登录".toastCenter()
                    LoginActivity.start(context)
                }
            }
            // The owner gets a sheet where position 0 shares and any other position deletes.
            // Everyone else, including logged-out users, shares directly.
            ivShare.clickAnim {
                UserManager.currentUser?.let {
                    if (yjCircle.uid == it.id) {
                        BottomActionDialog.show(
                            requireContext(),
                            "更多", listOf(
                                BottomActionDialog.BottomAction(R.drawable.ic_share_green, "分享"), BottomActionDialog.BottomAction(R.drawable.ic_delete_green, "删除")
                            )
                        ) { pos, _ ->
                            if (pos == 0) {
                                shareCircle(yjCircle)
                            } else {
                                deleteCircle(yjCircle)
                            }
                        }
                        // Returning here keeps the owner's tap from also falling through to the
                        // direct share below.
                        return@clickAnim
                    }
                }
                shareCircle(yjCircle)
            }
            btnHelp.click {
                // Fetches the author's details before showing the help dialog. On failure it
                // toasts the formatted error, if there is one.
                UserManager.getUserDetail(requireActivity(), yjCircle.uid) {
                    if (it.isSuccess) {
                        HelpAddDialog.show(requireActivity(), it.getOrThrow())
                    } else {
                        it.exceptionOrNull()?.format()?.run {
                            toast()
                        }
                    }
                }
            }
            // An isBanner of 1 hides follow and help, shows the vAd marker, and shows uname in
            // place of yname. A tap on the avatar opens jumpLink in a web view only when the link
            // is non-empty.
            if (yjCircle.isBanner == 1) {
                lllog("当前是广告。。。")
                vb.circleInfo.btnFollow.visibility = View.GONE
                vb.circleInfo.btnHelp.visibility = View.GONE
                vb.circleInfo.ivHead.clickAnim {
                    if (!yjCircle.jumpLink.isNullOrEmpty()) {
                        WebViewActivity.start(requireContext(), yjCircle.jumpLink.getNotNull())
                    }
                }
                vb.circleInfo.vAd.visibility = View.VISIBLE
                vb.circleInfo.tvMusician.text = yjCircle.uname
            } else {
                lllog("当前不是广告。。。")
                vb.circleInfo.vAd.visibility = View.GONE
            }
            vb.circleInfo.ivDownload.run {
                // The download icon appears only when isDownload equals 2.
                visibility = if (yjCircle.isDownload == 2) View.VISIBLE else View.GONE
                clickAnim {
                    downloadCircle(this@CircleImageFragment.yjCircle)
                }
            }
        }
    }

    override fun initViewModel() {
        // Scoped to this fragment, so each post page gets its own view model and LiveData.
        viewModel = ViewModelProvider(this).get(ToCircleViewModel::class.java)
    }

    override fun registerEventBus() = true

    private fun deleteCircle(yjCircle: YjCircle) {
        // Deletion happens only after confirmation; the removal from the list is handled in
        // observe through deleteCircleResult.
        Dialog.showConfirmCancel(requireContext(), "提示", "您确定要删除当前内容吗？") {
            viewModel.deleteCircle(yjCircle)
        }
    }

    private fun shareCircle(yjCircle: YjCircle) {
        // The callback counts a share locally and refreshes the label with the same formatting
        // used in initView.
        ShareDialog.show(requireActivity(), yjCircle) {
            yjCircle.fenxiangCount++
            vb.circleInfo.tvShareCount.text = Utils.getFormatRead(yjCircle.fenxiangCount)
        }
    }

    /**
     * Sticky subscriber that acts only when the event code is 4 and the event data equals the id
     * of the post in this fragment's arguments. It then opens the comment dialog one second later
     * by clicking the comment icon.
     */
    @Subscribe(sticky = true)
    fun showCommentEvent(event: Event<Int>) {
        arguments?.run {
            val yjCircle = getParcelable<YjCircle>("key_circle")
            if (yjCircle != null && event.code == 4 && event.data != null && event.data == yjCircle.id) {
                delayDo(this@CircleImageFragment, 1000) {
                    vb.circleInfo.ivComment.performClick()
                }
                // EventBus throws EventBusException when cancelEventDelivery is called outside a
                // post on the posting thread, as when a sticky event is replayed at registration.
                // The fallback then removes the sticky event so it is not delivered again.
                try {
                    EventBus.getDefault().cancelEventDelivery(event)
                } catch (e: EventBusException) {
                    EventBus.getDefault().removeStickyEvent(event)
                }
            }
        }

    }

    @Subscribe
    fun onUserInfoChanged(userEvent: UserInfoChangedEvent) {
        // Reacts only to events for this post's author. It stores the follow flag on
        // viewModel.circle and repaints the button the same way observe does.
        if (userEvent.user != null && userEvent.user?.id == viewModel.circle.uid) {
            if (userEvent.user!!.guanzhuCheck) {
                viewModel.circle.guanzhuCheck = true
                vb.circleInfo.btnFollow.text = "已关注"
                vb.circleInfo.btnFollow.setBackgroundResource(R.drawable.bg_singer_followed)
                vb.circleInfo.btnFollow.icon = null
            } else {
                viewModel.circle.guanzhuCheck = false
                vb.circleInfo.btnFollow.text = "关注"
                vb.circleInfo.btnFollow.setBackgroundResource(R.drawable.bg_singer_not_follow)
                vb.circleInfo.btnFollow.icon = ContextCompat.getDrawable(this@CircleImageFragment.requireContext(), R.drawable.ic_add_white)
            }
        }
    }

    /**
     * Holds the one pending auto-advance; startTimer cancels it before scheduling another.
     */
    var timerJob: Job? = null
    private fun startTimer() {
        // Cancelling first means any page change, whether swiped, tapped or automatic, restarts
        // the full two seconds.
        timerJob?.cancel()
        timerJob = lifecycleScope.launch {
            delay(2000)
            // Wraps past the end. For example, with 3 images on page 2 the index becomes 3, which
            // is not below 3, so it goes back to page 0. Setting currentItem fires onPageSelected,
            // which schedules the next advance and keeps the cycle running.
            var index = vb.viewPager.currentItem + 1
            if (index >= (vb.viewPager.adapter as BaseQuickAdapter<*, *>).data.size) {
                index = 0
            }
            vb.viewPager.currentItem = index
        }
    }

    /**
     * Clears old segments so a repeated call does not duplicate them. Each segment gets zero
     * width, weight 1 and full height, so n images give n equal segments.
     */
    private fun makeProgress(images: List<String>) {
        vb.llProgress.removeAllViews()
        images.forEachIndexed { index, _ ->
            val checkBox = AppCompatCheckBox(requireContext())
            checkBox.layoutParams = LinearLayout.LayoutParams(0, -1, 1f)
            checkBox.buttonDrawable = null
            checkBox.setBackgroundResource(R.drawable.bg_circle_image_progress)
            // A segment tap jumps the pager to that image; onPageSelected then resets the checked
            // state of every segment.
            checkBox.setOnClickListener {
                checkBox.isChecked = true
                vb.viewPager.currentItem = index
            }
            vb.llProgress.addView(checkBox)
        }
    }

    override fun observe() {
        // Both observers are bound to this fragment's lifecycle. The first paints the follow
        // button from guanzhuCheck; the second removes a deleted post from the parent pager's
        // adapter only when the parent is a CircleVideoPagerFragment.
        super.observe()
        (viewModel as ToCircleViewModel).circleLiveData.observe(this) {
            if (it.guanzhuCheck) {
                vb.circleInfo.btnFollow.text = "已关注"
                vb.circleInfo.btnFollow.setBackgroundResource(R.drawable.bg_singer_followed)
                vb.circleInfo.btnFollow.icon = null
            } else {
                vb.circleInfo.btnFollow.text = "关注"
                vb.circleInfo.btnFollow.setBackgroundResource(R.drawable.bg_singer_not_follow)
                vb.circleInfo.btnFollow.icon = ContextCompat.getDrawable(this@CircleImageFragment.requireContext(), R.drawable.ic_add_white)
            }
        }
        (viewModel as ToCircleViewModel).deleteCircleResult.observe(this) { data ->
            parentFragment.takeIf { it is CircleVideoPagerFragment }?.run {
                ((this as CircleVideoPagerFragment).vb.viewPager.adapter as CircleVideoAdapter).removeItem(data)
            }
        }
    }

    companion object {
        /**
         * Packs the post and the list type into the arguments under "key_circle" and "key_type".
         * showCommentEvent reads the post back from "key_circle".
         */
        fun newInstance(yjCircle: YjCircle, type: Int): CircleImageFragment {
            return CircleImageFragment().apply {
                arguments = bundleOf("key_circle" to yjCircle, "key_type" to type)
            }
        }
    }

}
