/*
 * Shows one music video with looping playback, a percentage seek bar and a panel of singer, like,
 * comment, share, download and follow controls. The MV comes either from the view model fetching
 * it by id or from a parcelled object in the intent, and each emission of the view model's
 * LiveData rebinds the whole panel through refreshView. The click handlers change the same YjMv
 * instance in place, so counts and follow flags shown later reflect local edits. Activity
 * lifecycle callbacks pass pause, resume, release, back and rotation events on to the GSY player
 * and its OrientationUtils.
 */
package com.talbelix.music.ui.home.mv.detail

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.widget.SeekBar
import androidx.core.view.isGone
import androidx.lifecycle.lifecycleScope
import com.gyf.immersionbar.ImmersionBar
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.click
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.format
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.common.keyboardMode
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.repo.MvRepo
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.base.repo.followUser
import com.talbelix.music.databinding.ActivityMvDetailBinding
import com.talbelix.music.databinding.ItemCircleHeadBinding
import com.talbelix.music.ui.home.comment.CommentDialogFragment
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.util.DownloadUtils
import com.talbelix.music.util.Utils
import com.talbelix.music.view.dialog.HelpAddDialog
import com.talbelix.music.view.dialog.ShareDialog
import kotlinx.coroutines.launch

class MvDetailActivity : BaseVmActivity<MvDetailViewModel, ActivityMvDetailBinding>() {

    /**
     * Created in initView and kept until onDestroy releases its listener; every use is null-safe.
     */
    private var orientationUtils: OrientationUtils? = null

    override fun init(savedInstanceState: Bundle?) {
        initView()
        initData()
    }


    fun initView() {
        vb.ivLeft.click {
            onBackPressed()
        }
        // Rotation handling starts disabled and is switched on only once the player reports it is
        // prepared, so turning the device before the video is ready does not change the player's
        // layout.
        orientationUtils = OrientationUtils(this, vb.videoPlayer, null)
        orientationUtils?.isEnable = false
        vb.videoPlayer.onPrepared = {
            orientationUtils?.isEnable = true
        }
    }

    fun initData() {
        // An id of 0 means "no id", so the activity then reads the parcelled YjMv instead;
        // starting it with id 0 therefore goes down the parcel path.
        val mvId = intent.getIntExtra(KEY_MV_ID, 0)
        if (mvId != 0) {
            viewModel.requestVideoDetail(mvId)
        } else {
            // Setting the LiveData directly lets the parcel path reach refreshView through the
            // same observer as a fetched result.
            viewModel.mvDetailLiveData.value = intent.getParcelableExtra(KEY_MV)
        }
    }

    override fun observe() {
        super.observe()
        viewModel.mvDetailLiveData.observe(this)  {
            refreshView(it)
        }
    }

    /**
     * Runs again on each LiveData emission, replacing the player source and all click listeners
     * for the new YjMv; the lambdas capture that instance and change its counters and flags in
     * place.
     */
    private fun refreshView(yjMv: YjMv) {


        // A non-blank local file path is played in place of the remote URL, with the same cover
        // image either way.
        if (yjMv.localPath.isNullOrBlank()) {
            vb.videoPlayer.setUpLazy(yjMv.mvUrl, yjMv.nvideoFirstPic)
        } else {
            vb.videoPlayer.setUpLazy(yjMv.localPath, yjMv.nvideoFirstPic)
        }
        vb.videoPlayer.startPlayLogic()
        vb.videoPlayer.setGSYVideoProgressListener { progress, secProgress, currentPosition, duration ->
            lllog("progress = $progress, secProgress = $secProgress, currentPosition = $currentPosition, duration = $duration")
            // The progress value reported by the player is written straight to the seek bar, so
            // the bar's position is a percentage.
            vb.seekbar.progress = progress.toInt()
        }
        vb.videoPlayer.isLooping = true
        vb.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                seekBar ?: return
                val duration = vb.videoPlayer.duration
                // Converts the bar position back to milliseconds as a percentage of duration: for
                // a duration of 250,000 ms and progress 40, 250,000 / 100 × 40 = 100,000 ms.
                val seek = duration / 100L * seekBar.progress
                vb.videoPlayer.seekTo(seek)

            }
        })

        // Tapping the info panel pauses while playing, resumes from pause, and restarts after
        // completion; in any other player state it does nothing.
        vb.circleInfo.root.setOnClickListener {
            if (vb.videoPlayer.gsyVideoManager.isPlaying) {
                vb.videoPlayer.onVideoPause()
            } else if (vb.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
                vb.videoPlayer.onVideoResume(false)
            } else if (vb.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_AUTO_COMPLETE) {
                vb.videoPlayer.startPlayLogic()
            }
        }
        vb.circleInfo.tvTitle.text = yjMv.mvTitle

        vb.circleInfo.ivLike.setImageResource(
            if (yjMv.zanCheck) {
                R.drawable.ic_like_checked
            } else {
                R.drawable.ic_like
            }
        )

        vb.circleInfo.tvLikeCount.text = Utils.getFormatRead(yjMv.zanCount)

        vb.circleInfo.tvCommentCount.text = Utils.getFormatRead(yjMv.commentCount)

        vb.circleInfo.tvShareCount.text = Utils.getFormatRead(yjMv.fenxiangCount)

        // Any count other than one, including zero, uses the row of up to five small avatars and
        // hides the single-musician name and type; with an empty list the row is simply cleared.
        if (yjMv.singerInfo.size != 1) {
            vb.circleInfo.llHead.removeAllViews()
            for (singer in yjMv.singerInfo.take(5)) {
                val binding = ItemCircleHeadBinding.inflate(
                    layoutInflater,
                    vb.circleInfo.llHead,
                    false
                )
                binding.ivHead.loadImage(activity = this, url = singer.uimg, options = ImageOptions().apply {
                    error = R.drawable.holder_head
                })
                binding.ivHead.clickAnim {
                    UserManager.toUserDetail(this, singer.id, singer.ntype)
                }
                vb.circleInfo.llHead.addView(binding.root)
            }
            vb.circleInfo.tvMusician.isGone = true
            vb.circleInfo.nType.isGone = true
        } else {
            vb.circleInfo.ivHead.loadImage(activity = this, url = yjMv.singerInfo[0].uimg, options = ImageOptions().apply {
                centerCrop = true
                error = R.drawable.holder_head
            })
            vb.circleInfo.ivHead.clickAnim {
                UserManager.toUserDetail(
                    this,
                    yjMv.singerInfo.first().id,
                    yjMv.singerInfo.first().ntype
                )
            }
            vb.circleInfo.tvMusician.text = yjMv.singerInfo[0].yname
            vb.circleInfo.nType.setType(yjMv.singerInfo[0].ntype)

        }


        // all() is true for an empty list, so the follow button is hidden both when every singer
        // is the logged-in user and when there are no singers.
        if (yjMv.singerInfo.all { singer ->
                val currentUser = UserManager.getCurrentUser()
                currentUser != null && singer.id == currentUser.id
            }) {
            vb.circleInfo.btnFollow.isGone = true
        }
        refreshFollowButtonState(yjMv)
        vb.circleInfo.btnHelp.clickAnim {
            // With one singer this loads that user's detail and opens the help dialog; with
            // several it reuses the follow button's handler, whose singer-list dialog offers the
            // same help action per singer.
            if (yjMv.singerInfo.size == 1) {
                UserManager.getUserDetail(this, yjMv.singerInfo.first().id) {
                    if (it.isSuccess) {
                        HelpAddDialog.show(this, it.getOrThrow())
                    } else {
                        // A failed lookup shows only the formatted exception text as a toast.
                        it.exceptionOrNull()?.format()?.let { msg -> msg.toast() }
                    }
                }
            } else {
                vb.circleInfo.btnFollow.performClick()
            }

        }
        vb.circleInfo.btnFollow.clickAnim {
            if (UserManager.isLogin()) {
                if (yjMv.singerInfo.size == 1) {
                    // The requested state is the inverse of the current flag, and the local flag
                    // is flipped only when the callback reports success, so a failed request
                    // leaves the button unchanged.
                    followUser(
                        this,
                        yjMv.singerInfo.first().id,
                        !yjMv.singerInfo.first().guanzhuCheck
                    ) { success ->
                        if (success) {
                            yjMv.singerInfo.first().guanzhuCheck =
                                !yjMv.singerInfo.first().guanzhuCheck
                            refreshFollowButtonState(yjMv)
                        }
                    }
                } else {
                    // The first callback handles a picked singer by opening the help dialog; the
                    // trailing callback recomputes the button from the shared singer objects.
                    MvSingerListDialog.show(this, yjMv.singerInfo, { singerId ->
                        UserManager.getUserDetail(this, singerId) {
                            if (it.isSuccess) {
                                HelpAddDialog.show(this, it.getOrThrow())
                            } else {
                                it.exceptionOrNull()?.format()?.let { msg -> msg.toast() }
                            }
                        }
                    }) {
                        refreshFollowButtonState(yjMv)
                    }
                }
            } else {
                "请先登录".toastCenter()
                LoginActivity.start(this)
            }
        }

        vb.circleInfo.tvDownloadCount.text = Utils.getFormatRead(yjMv.downCount)
        vb.circleInfo.ivDownload.clickAnim {
            lifecycleScope.launch {
                // The server download counter is called only after downloadMv returns without
                // throwing, and the visible count goes up only if both calls succeed.
                runCatching {
                    DownloadUtils.downloadMv(yjMv)
                    MvRepo.addMvDownloadCount(yjMv.id)
                }.onSuccess {
                    ++yjMv.downCount
                    vb.circleInfo.tvDownloadCount.text = Utils.getFormatRead(yjMv.downCount)
                }
            }
        }
        vb.circleInfo.ivComment.clickAnim {
            // Uses the LiveData's current value for the id; the callback stores the new comment
            // count on the captured YjMv and shows it unformatted.
            viewModel.mvDetailLiveData.value?.let { song ->
                CommentDialogFragment.show(supportFragmentManager, song.id, 4) {
                    yjMv.commentCount = it
                    vb.circleInfo.tvCommentCount.text = yjMv.commentCount.toString()
                }
            }
        }
        vb.circleInfo.ivLike.clickAnim {
            if (UserManager.isLogin()) {
                // The icon and count change at once, without waiting on the like or unlike request
                // launched in the background.
                if (!yjMv.zanCheck) {
                    yjMv.zanCheck = true
                    ++yjMv.zanCount
                    lifecycleScope.launch {
                        MvRepo.mvLike(yjMv.id)
                    }
                    vb.circleInfo.ivLike.setImageResource(R.drawable.ic_like_checked)
                } else {
                    yjMv.zanCheck = false
                    --yjMv.zanCount
                    // Keeps an unlike from leaving a negative count, e.g. when the loaded count
                    // was already 0.
                    if (yjMv.zanCount < 0) {
                        yjMv.zanCount = 0
                    }
                    lifecycleScope.launch {
                        MvRepo.mvCancelLike(yjMv.id)
                    }
                    vb.circleInfo.ivLike.setImageResource(R.drawable.ic_like)
                }
                vb.circleInfo.tvLikeCount.text = yjMv.zanCount.toString()
            } else {
                "请先登录".toastCenter()
                LoginActivity.start(this)
            }
        }
        vb.circleInfo.ivShare.clickAnim {
            lifecycleScope.launch {
                // The share dialog needs the song detail for the MV's mid; a failed fetch shows a
                // toast instead, and the share count rises only when the dialog's callback runs.
                val songDetail = runCatching {
                    SongRepo.getSongDetail(yjMv.mid)
                }
                if (songDetail.isSuccess) {
                    ShareDialog.show(
                        this@MvDetailActivity,
                        yjMv, songDetail.getOrThrow()
                    ) {
                        yjMv.fenxiangCount += 1
                        vb.circleInfo.tvShareCount.text = Utils.getFormatRead(yjMv.fenxiangCount)
                    }
                }

                if (songDetail.isFailure) {
                    "获取MV信息失败".toast()
                }
            }
        }

        // Opening the comment dialog happens here, after the comment handler above has been set,
        // so performClick reaches it; this extra is set only by startAndShowComment.
        if (intent.getBooleanExtra(KEY_SHOW_COMMENT, false)) {
            vb.circleInfo.ivComment.performClick()
        }
    }

    /**
     * 刷新关注按钮状态
     */
    private fun refreshFollowButtonState(yjMv: YjMv) {

        // Singers who are the current user are left out; if none remain the result defaults to
        // "followed", otherwise it is followed only when every remaining singer is. Example: two
        // singers, one being the user and the other already followed, gives the followed text and
        // background.
        vb.circleInfo.btnFollow.let { button ->
            val b = yjMv.singerInfo.filterNot { singer ->
                val currentUser = UserManager.getCurrentUser()
                currentUser != null && singer.id == currentUser.id
            }.takeIf {
                it.isNotEmpty()
            }?.all {
                it.guanzhuCheck
            } ?: true
            button.text = if (b) {
                "已关注"
            } else "关注"
            button.setBackgroundResource(if (b) {
                R.drawable.bg_singer_followed
            } else R.drawable.bg_singer_not_follow)
        }
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .keyboardEnable(true, keyboardMode)
            .statusBarDarkFont(false)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun onResume() {
        super.onResume()
        // Only a player left in the paused state is resumed, so returning to the screen does not
        // start one the user never began.
        if (vb.videoPlayer.currentState == GSYVideoView.CURRENT_STATE_PAUSE) {
            GSYVideoManager.onResume(true)
        }
        // Keeps OrientationUtils in step with the activity's paused state, matching the pause call
        // in onPause.
        orientationUtils ?. setIsPause (false)
    }

    override fun onPause() {
        super.onPause()
        GSYVideoManager.onPause()
        orientationUtils ?. setIsPause (true)
    }

    override fun onDestroy() {
        super.onDestroy()
        orientationUtils?.releaseListener()
        // Releases every video held by the shared GSY manager when this screen is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onBackPressed() {
        //先返回正常状态
        orientationUtils?.backToProtVideo()
        // If the player was in window fullscreen, this back press only leaves fullscreen and the
        // activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Hands the new configuration to the player together with the orientation helper so its
        // layout follows the rotation.
        vb.videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
    }

    companion object {
        private const val KEY_MV_ID = "key_mv_id"
        private const val KEY_SHOW_COMMENT = "key_show_comment"
        private const val KEY_MV = "key_mv"

        /**
         * Loads the MV by id through the view model.
         */
        fun start(context: Context, mvId: Int) {
            val starter = Intent(context, MvDetailActivity::class.java)
                .putExtra(KEY_MV_ID, mvId)
            context.startActivity(starter)
        }

        /**
         * Loads by id and opens the comment dialog once the detail is shown.
         */
        fun startAndShowComment(context: Context, mvId: Int) {
            val starter = Intent(context, MvDetailActivity::class.java)
                .putExtra(KEY_MV_ID, mvId)
                .putExtra(KEY_SHOW_COMMENT, true)
            context.startActivity(starter)
        }

        /**
         * Passes the whole object, so no request is made; the missing id extra reads as 0 in
         * initData.
         */
        fun start(context: Context, yjMv: YjMv) {
            val starter = Intent(context, MvDetailActivity::class.java)
                .putExtra(KEY_MV, yjMv)
            context.startActivity(starter)
        }
    }
}
