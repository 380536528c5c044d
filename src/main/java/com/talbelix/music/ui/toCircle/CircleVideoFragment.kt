/*
 * Shows one circle post as a looping video page with an overlay of author details, counts and
 * action buttons, all set up in initView from yjCircle and type. Player progress moves the seek
 * bar, releasing the seek bar seeks the player, and tapping the overlay toggles pause. Follow
 * state reaches the button two ways: the circleLiveData observer in observe() and
 * UserInfoChangedEvent over EventBus. A sticky Event can open the comment dialog for the matching
 * post. A delete result asks the parent pager's adapter to drop the item.
 */
package com.talbelix.music.ui.toCircle

import android.view.View
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope

import com.shuyu.gsyvideoplayer.GSYVideoManager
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
import com.talbelix.music.base.WebViewActivity
import com.talbelix.music.base.event.UserInfoChangedEvent
import com.talbelix.music.base.model.CircleListType
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.databinding.FragmentCircleVideoBinding
import com.talbelix.music.ui.home.comment.CommentDialogFragment
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.ui.toCircle.adapter.CircleVideoAdapter
import com.talbelix.music.util.Utils
import com.talbelix.music.view.dialog.BottomActionDialog
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.view.dialog.HelpAddDialog
import com.talbelix.music.view.dialog.ShareDialog

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException
import org.greenrobot.eventbus.Subscribe

class CircleVideoFragment : CircleFragment<FragmentCircleVideoBinding>() {

    override fun initView() {
        // Only the source and cover are set here; playback starts in onResume, through
        // startPlayLogic or a resume of the paused player.
        vb.videoPlayer.setUpLazy(yjCircle.videoUrl, yjCircle.cover)
        // The player's progress is cut to an Int and written to the bar, so the bar and
        // onStopTrackingTouch share the same percent scale.
        vb.videoPlayer.setGSYVideoProgressListener { progress, _, _, _ ->
            vb.seekbar.progress = progress.toInt()
        }
        vb.videoPlayer.isLooping = true
        vb.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // The seek happens only when the finger lifts, so dragging does not seek on every
                // step.
                if (seekBar == null) return
                // Maps percent to time, for example duration 90000 ms and progress 40 gives 90000
                // / 100 * 40 = 36000 ms.
                vb.videoPlayer.seekTo(vb.videoPlayer.duration / 100 * seekBar.progress)
            }

        })
        // The whole overlay acts as a play/pause toggle, based on whether the player's manager
        // reports playing.
        vb.circleInfo.root.setOnClickListener {
            if (vb.videoPlayer.gsyVideoManager.isPlaying) {
                vb.videoPlayer.onVideoPause()
            } else {
                vb.videoPlayer.onVideoResume(false)
            }
        }
        vb.circleInfo.ivLike.setImageResource(if (yjCircle.zanCheck) R.drawable.ic_like_checked else R.drawable.ic_like)
        vb.circleInfo.tvLikeCount.text = Utils.getFormatRead(yjCircle.dianzan)
        vb.circleInfo.tvCommentCount.text = Utils.getFormatRead(yjCircle.commentCount)
        vb.circleInfo.tvShareCount.text = Utils.getFormatRead(yjCircle.fenxiangCount)
        vb.circleInfo.ivHead.loadImage(
            this,
            url = yjCircle.uimg,
            options = ImageOptions().apply {
                centerCrop = true
                error = R.drawable.holder_head
            }
        )
        vb.circleInfo.ivHead.click {
            UserManager.toUserDetail(requireContext(), yjCircle.uid, yjCircle.userNtype)
        }
        vb.circleInfo.tvMusician.text = yjCircle.yname
        vb.circleInfo.nType.setType(yjCircle.userNtype)
        vb.circleInfo.tvTime.text = yjCircle.ttime
        vb.circleInfo.run {
            // Narrow the name so it fits between the avatar and the follow button
            vb.root.post {
                val right = ivHead.right
                val left = btnFollow.left
                // For example ivHead.right 160, btnFollow.left 700 and nType width 60 leave 700 -
                // 160 - 60 = 480 px for the name.
                val nameRemaining = left - right - nType.width
                lllog("right = $right, left = $left, nameRemaining = $nameRemaining, ntypeWidth = ${nType.width}")
                // The name is narrowed only when it is wider than the space left, and only when
                // btnFollow's left edge is above 0.
                if (nameRemaining < tvMusician.width && left > 0) {
                    lllog("重新设置宽度")
                    val layoutParams = vb.circleInfo.tvMusician.layoutParams
                    layoutParams.width = nameRemaining
                    vb.circleInfo.tvMusician.layoutParams = layoutParams
                }
            }
        }
        // For the MINE list, author details, follow and help are hidden and the post time is shown
        // instead.
        if (type == CircleListType.MINE.value) {
            vb.circleInfo.ivShare.setImageResource(R.drawable.ic_circle_more)
            vb.circleInfo.tvShareCount.visibility = View.INVISIBLE
            vb.circleInfo.tvTime.visibility = View.VISIBLE
            vb.circleInfo.btnFollow.visibility = View.GONE
            vb.circleInfo.btnHelp.visibility = View.GONE
            vb.circleInfo.ivHead.visibility = View.GONE
            vb.circleInfo.tvMusician.visibility = View.GONE
            vb.circleInfo.nType.visibility = View.GONE
        } else {
            vb.circleInfo.ivShare.setImageResource(R.drawable.ic_share)
            vb.circleInfo.tvShareCount.visibility = View.VISIBLE
            vb.circleInfo.tvTime.visibility = View.GONE
            vb.circleInfo.btnFollow.visibility = View.VISIBLE
            vb.circleInfo.btnHelp.visibility = View.VISIBLE
            vb.circleInfo.ivHead.visibility = View.VISIBLE
            vb.circleInfo.tvMusician.visibility = View.VISIBLE
            vb.circleInfo.nType.visibility = View.VISIBLE
        }
        // A userNtype of 0 hides the help button whichever branch ran above.
        if (yjCircle.userNtype == 0) {
            vb.circleInfo.btnHelp.visibility = View.GONE
        }
        // This runs after the type branch, so it decides the share icon and tvShareCount
        // visibility in every case. Only posts by other users push yjCircle into circleLiveData,
        // which styles the follow button through the observer in observe(), and get a follow click
        // handler.
        if ((UserManager.currentUser != null) && yjCircle.uid == UserManager.currentUser?.id) {
            vb.circleInfo.ivShare.setImageResource(R.drawable.ic_circle_more)
            vb.circleInfo.tvShareCount.visibility = View.GONE
            vb.circleInfo.btnFollow.visibility = View.GONE
        } else {
            vb.circleInfo.ivShare.setImageResource(R.drawable.ic_share)
            vb.circleInfo.tvShareCount.visibility = View.VISIBLE
            viewModel.circleLiveData.value = yjCircle
            vb.circleInfo.btnFollow.click {
                // Without a login, a centered toast is shown and the login screen opens instead of
                // following.
                if (UserManager.isLogin) {
                    viewModel.followUser(yjCircle)
                } else {
                    "请先登录".toastCenter()
                    LoginActivity.start(requireContext())
                }
            }
        }
        vb.circleInfo.ivComment.clickAnim {
            // The dialog calls back with the new comment count, which is stored on yjCircle and
            // shown.
            CommentDialogFragment.show(childFragmentManager, yjCircle.id, 5) {
                yjCircle.commentCount = it
                vb.circleInfo.tvCommentCount.text = yjCircle.commentCount.toString()
            }
        }
        vb.circleInfo.tvDesc.setFullString(yjCircle.vcontext)
        vb.circleInfo.ivLike.clickAnim {
            if (UserManager.isLogin) {
                // The icon, flag and count change at once. The like or unlike request runs in
                // lifecycleScope, and its result is not read here.
                if (!yjCircle.zanCheck) {
                    yjCircle.zanCheck = true
                    yjCircle.dianzan++
                    lifecycleScope.launch {
                        CircleRepo.circleLike(yjCircle.id)
                    }
                    vb.circleInfo.ivLike.setImageResource(R.drawable.ic_like_checked)
                } else {
                    yjCircle.zanCheck = false
                    yjCircle.dianzan--
                    if (yjCircle.dianzan < 0) {
                        yjCircle.dianzan = 0
                    }
                    lifecycleScope.launch {
                        CircleRepo.circleCancelLike(yjCircle.id)
                    }
                    vb.circleInfo.ivLike.setImageResource(R.drawable.ic_like)
                }
                vb.circleInfo.tvLikeCount.text = yjCircle.dianzan.toString()
            } else {
                "请先登录".toastCenter()
                LoginActivity.start(requireContext())
            }
        }
        vb.circleInfo.ivShare.clickAnim {
            // In the MINE list the button opens a sheet: index 0 shares and any other index goes
            // to deleteCircle.
            if (type == CircleListType.MINE.value) {
                BottomActionDialog.show(
                    requireContext(),
                    "更多",
                    listOf(
                        BottomActionDialog.BottomAction(R.drawable.ic_share_green, "分享"),
                        BottomActionDialog.BottomAction(R.drawable.ic_delete_green, "删除")
                    )
                ) { index, _ ->
                    if (index == 0) {
                        shareCircle(yjCircle)
                    } else {
                        deleteCircle(yjCircle)
                    }
                }
            } else {
                shareCircle(yjCircle)
            }
        }
        vb.circleInfo.btnHelp.click {
            // Fetches the author's details first; the help dialog opens with them on success,
            // otherwise the formatted error is toasted.
            UserManager.getUserDetail(requireActivity(), yjCircle.uid) {
                if (it.isSuccess) {
                    HelpAddDialog.show(requireActivity(), it.getOrThrow())
                } else {
                    it.exceptionOrNull()?.format()?.toast()
                }
            }
        }

        // When isBanner is 1, follow and help are hidden and the name shows uname instead of
        // yname. Tapping the head opens jumpLink in the web view, or does nothing when the link is
        // null or empty.
        if (yjCircle.isBanner == 1) {
            lllog("当前是广告。。。")
            vb.circleInfo.btnFollow.visibility = View.GONE
            vb.circleInfo.btnHelp.visibility = View.GONE
            vb.circleInfo.ivHead.clickAnim {
                if (yjCircle.jumpLink.isNullOrEmpty()) return@clickAnim
                WebViewActivity.start(requireContext(), yjCircle.jumpLink.getNotNull())
            }
            vb.circleInfo.vAd.visibility = View.VISIBLE
            vb.circleInfo.tvMusician.text = yjCircle.uname
        } else {
            lllog("当前不是广告。。。")
            vb.circleInfo.vAd.visibility = View.GONE
        }
        // The download icon is visible only when isDownload equals 2.
        vb.circleInfo.ivDownload.visibility = if (yjCircle.isDownload == 2) View.VISIBLE else View.GONE
        vb.circleInfo.ivDownload.clickAnim {
            downloadCircle(yjCircle)
        }
    }

    /**
     * Nothing is removed here; once the user confirms, the view model deletes the post and the
     * page drops it when deleteCircleResult fires in observe().
     */
    fun deleteCircle(yjCircle: YjCircle) {
        Dialog.showConfirmCancel(requireContext(), "提示", "您确定要删除当前内容吗？") {
            viewModel.deleteCircle(yjCircle)
        }
    }

    fun shareCircle(yjCircle: YjCircle) {
        // The callback counts one more share and redraws the count with the same formatting used
        // in initView.
        ShareDialog.show(requireActivity(), yjCircle) {
            yjCircle.fenxiangCount += 1
            vb.circleInfo.tvShareCount.text = Utils.getFormatRead(yjCircle.fenxiangCount)
        }
    }

    /**
     * Being sticky, this also runs when the fragment registers if a matching Event was posted
     * earlier.
     */
    @Subscribe(sticky = true)
    fun showCommentEvent(event: Event<Int>) {
        // The post is read back from the "key_circle" argument written by newInstance; without it
        // the event is ignored.
        val yjCircle: YjCircle = arguments?.getParcelable("key_circle") ?: return
        // Only code 4 events whose data equals this post's id are handled; others pass on to other
        // subscribers.
        if (event.code == 4 && event.data == yjCircle.id) {
            // After one second the comment icon is clicked in code, so the comment dialog opens
            // through the same handler as a user tap.
            delayDo(1000) {
                vb.circleInfo.ivComment.performClick()
            }
            // Cancelling stops other subscribers, such as neighbouring pages, from also acting on
            // the same event. EventBus only allows this during an active post; when the event
            // arrives during registration, the stored sticky copy is removed instead, so that
            // pages created later do not act on it again.
            try {
                EventBus.getDefault().cancelEventDelivery(event)
            } catch (e: EventBusException) {
                EventBus.getDefault().removeStickyEvent(event)
            }
        }
    }

    @Subscribe
    fun onUserInfoChanged(userEvent: UserInfoChangedEvent) {
        // The event applies only when the changed user's id equals the uid of viewModel.circle.
        val id = userEvent.user?.id
        val cId = viewModel.circle?.uid
        if (id == cId) {
            // Same styling as the circleLiveData observer in observe(): a followed user gets the
            // followed background and no icon, otherwise the add icon returns.
            if (userEvent.user?.guanzhuCheck == true) {
                vb.circleInfo.btnFollow.text = "已关注"
                vb.circleInfo.btnFollow.setBackgroundResource(R.drawable.bg_singer_followed)
                vb.circleInfo.btnFollow.icon = null
            } else {
                vb.circleInfo.btnFollow.text = "关注"
                vb.circleInfo.btnFollow.setBackgroundResource(R.drawable.bg_singer_not_follow)
                vb.circleInfo.btnFollow.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_white)
            }
        }
    }

    override fun observe() {
        super.observe()
        // Fires when initView puts another user's post into circleLiveData, setting the follow
        // button to match guanzhuCheck.
        viewModel.circleLiveData.observe(this, Observer {
            if (it.guanzhuCheck) {
                vb.circleInfo.btnFollow.text = "已关注"
                vb.circleInfo.btnFollow.setBackgroundResource(R.drawable.bg_singer_followed)
                vb.circleInfo.btnFollow.icon = null
            } else {
                vb.circleInfo.btnFollow.text = "关注"
                vb.circleInfo.btnFollow.setBackgroundResource(R.drawable.bg_singer_not_follow)
                vb.circleInfo.btnFollow.icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_add_white)
            }
        })
        // The removal only happens when this page sits inside CircleVideoPagerFragment; the
        // deleted item from the result is removed from its adapter.
        viewModel.deleteCircleResult.observe(this) {
            val parentFragment = parentFragment
            if (parentFragment is CircleVideoPagerFragment) {
                val adapter = parentFragment.vb.viewPager.adapter as CircleVideoAdapter
                adapter.removeItem(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // 5 is the player's paused state
        if (vb.videoPlayer.currentState == 5) {
            GSYVideoManager.onResume(true)
        } else {
            // Any other state, such as the first show after setUpLazy, starts playback through
            // startPlayLogic.
            vb.videoPlayer.startPlayLogic()
        }
    }

    companion object {
        /**
         * Stores the post under "key_circle", which showCommentEvent reads back, and the list type
         * under "key_type".
         */
        fun newInstance(yjCircle: YjCircle, type: Int): CircleVideoFragment {
            return CircleVideoFragment().apply {
                arguments = bundleOf("key_circle" to yjCircle, "key_type" to type)
            }
        }
    }

    override fun initViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so each video page has
        // its own instance and its own circleLiveData.
        viewModel = ViewModelProvider(this).get(ToCircleViewModel::class.java)
    }

    override fun registerEventBus(): Boolean {
        // Returning true opts this fragment into EventBus, which the two @Subscribe methods need
        // to receive events.
        return true
    }
}
