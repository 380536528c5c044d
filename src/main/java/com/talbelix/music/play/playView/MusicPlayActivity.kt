/*
 * Full-screen player screen that mirrors the player's state and lets the user act on the current
 * song. Player LiveData (current item, duration, progress, state, mode) drives the controls, and
 * each new item triggers a song-detail request whose result fills the like, comment, download and
 * help counters. A tab group and a three-page ViewPager2 (lyrics, song, related) stay in sync
 * through each other's listeners. While the detail has singer photos, an RxJava one-second ticker
 * rotates them on the lyrics page; it is stopped before each new detail is bound and again on
 * destroy.
 */
package com.talbelix.music.play.playView

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.SeekBar
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2

import com.umeng.socialize.UMShareAPI
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.clickAnim
import com.talbelix.base.ext.click
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.repeatOnResume
import com.talbelix.base.ext.toast
import com.talbelix.base.ext.toastCenter
import com.talbelix.base.util.dp
import com.talbelix.music.R
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.databinding.ActivityMusicPlayBinding
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.MusicPlayListDialog
import com.talbelix.music.play.MusicUtils
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.home.makeCall.MakeCallActivity
import com.talbelix.music.ui.login.LoginActivity
import com.talbelix.music.util.DownloadUtils
import com.talbelix.music.util.adjustViewPager2Sensitivity
import com.talbelix.music.view.dialog.Dialog
import com.talbelix.music.view.dialog.HelpAddDialog
import com.talbelix.music.view.dialog.ShareDialog
import com.talbelix.music.view.dialog.SongPlayMoreDialog

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.launch

import me.jessyan.autosize.internal.CustomAdapt

import org.greenrobot.eventbus.Subscribe

import snow.player.PlayMode
import snow.player.PlaybackState
import snow.player.audio.MusicItem
import snow.player.util.ProgressClock

class MusicPlayActivity :
    BaseMusicActivity<MusicPlayViewModel, ActivityMusicPlayBinding>(), CustomAdapt {

    /**
     * Set from the playingMusicItem observer; refreshView and the detail-request block read it.
     */
    var currentPlayingItem: MusicItem? = null
    /**
     * Handle of the singer-photo ticker, kept so the next detail or onDestroy can stop it.
     */
    var tickDisposable: Disposable? = null

    /**
     * With AutoSize's CustomAdapt, returning false together with 750 scales this screen against
     * screen height, treated as 750 design units.
     */
    override fun isBaseOnWidth(): Boolean {
        return false
    }
    override fun getSizeInDp(): Float {
        return 750F
    }


    override fun isShowPlayBottomView(): Boolean {
        return false
    }

    override fun getStatusDarkFont(): Boolean {
        return false
    }

    companion object {
        const val KEY_START_BY_PENDING_INTENT = "START_BY_PENDING_INTENT"

        /**
         * Pairs the slide-in with the slide-out that finish() plays.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MusicPlayActivity::class.java))
            if (context is Activity) {
                context.overridePendingTransition(R.anim.slide_bottom_in, R.anim.no_anim)
            }
        }
    }

    /**
     * EventBus subscriber: the detail is replaced only when its id matches the one shown, so an
     * update for another song leaves the screen alone.
     */
    @Suppress("unused")
    @Subscribe
    fun onLrcUpdate(songDetail: YjSongDetail) {
        // 更新歌词时，刷新当前歌曲详情
        if (viewModel.songDetailLiveData.value?.id == songDetail.id) {
            viewModel.songDetailLiveData.value = songDetail
        }
    }

    override fun init(savedInstanceState: Bundle?) {
        initView()
    }

    /**
     * Created once and returned by createFragment, so the pager always shows these same three
     * instances.
     */
    private val songFragment = MusicPlaySongFragment.newInstance()
    private val lrcFragment = MusicPlayLrcFragment.newInstance()
    private val relatedFragment = MusicPlayRelatedFragment()

    private fun initView() {
        // Enlarges the checked button (23sp, medium) and resets the others (18sp), then passes the
        // checked position to checkTab.
        vb.rgTab.setOnCheckedChangeListener { group, checkedId ->
            var checkedIndex = -1
            group.children.forEachIndexed { index, view ->
                val radioButton = view as RadioButton
                if (checkedId == radioButton.id) {
                    radioButton.textSize = 23f
                    radioButton.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    checkedIndex = index
                } else {
                    radioButton.textSize = 18f
                    radioButton.typeface = Typeface.SANS_SERIF
                }
            }
            checkTab(checkedIndex)
        }
        vb.seekbar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
                playerViewModel.onStartTrackingTouch(seekBar)
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                playerViewModel.onStopTrackingTouch(seekBar)
            }
        })
        vb.ivCollapse.setOnClickListener { finish() }
        // Page order is fixed: 0 lyrics, 1 song, 2 related; the tab group's child order must match
        // it.
        vb.viewPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 3
            override fun createFragment(position: Int): Fragment {
                return when (position) {
                    0 -> lrcFragment
                    1 -> songFragment
                    else -> relatedFragment
                }
            }
        }
        vb.viewPager.adjustViewPager2Sensitivity()
        vb.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Checking the radio re-enters the tab listener, which calls checkTab; checkTab skips
            // setCurrentItem when the pager is already there, which ends the loop.
            override fun onPageSelected(position: Int) {
                (vb.rgTab[position] as RadioButton).isChecked = true
                // The action row is hidden only on the related page.
                vb.clAction.visibility = if (position == 2) View.GONE else View.VISIBLE
            }
        })
        // Opens on the song page without animation.
        vb.viewPager.setCurrentItem(1, false)
        vb.btnPlayMode.clickAnim {
            //切换播放模式
            val list = listOf(PlayMode.PLAYLIST_LOOP, PlayMode.LOOP, PlayMode.SHUFFLE)
            // A mode outside the list counts as index 0, so the next mode is LOOP.
            val currentModeIndex = list.indexOf(playerViewModel.playMode.value).let {
                if (it < 0) 0 else it
            }
            // Cycles through the list: PLAYLIST_LOOP (0) goes to LOOP (1), and SHUFFLE (2) goes to
            // (2 + 1) % 3 = 0, PLAYLIST_LOOP.
            val nextModeIndex = (currentModeIndex + 1) % list.size
            val nextMode = list[nextModeIndex]
            when (nextMode) {
                PlayMode.LOOP -> toast("单曲循环", 270.dp)
                PlayMode.SHUFFLE -> toast("随机播放", 270.dp)
                PlayMode.PLAYLIST_LOOP -> toast("列表循环", 270.dp)
            }
            playerViewModel.setPlayMode(nextMode)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A relaunch of the existing screen returns to the song page.
        vb.viewPager.setCurrentItem(1, true)
    }

    private fun checkTab(checkedIndex: Int) {
        val currentItem = vb.viewPager.currentItem
        if (currentItem != checkedIndex) {
            vb.viewPager.setCurrentItem(checkedIndex, true)
        }
        // On the lyrics page (0) the blurred cover is hidden and the singer photo with its
        // backdrop is shown; every other page does the reverse.
        vb.ivBg.visibility = if (checkedIndex == 0) View.GONE else View.VISIBLE
        vb.ivSingerAlbum.visibility = if (checkedIndex == 0) View.VISIBLE else View.GONE
        vb.vSingerAlbumBg.visibility = if (checkedIndex == 0) View.VISIBLE else View.GONE
    }

    override fun observe() {
        super.observe()
        playerViewModel.playingMusicItem.observe(this@MusicPlayActivity) { item ->
            if (item != null) {
                lllog("当前正在播放 ${item.title}, 时长 = ${item.duration}")
                // Stored before refreshView, which reads it, and before the block below, which
                // compares against it by identity.
                currentPlayingItem = item
                refreshView()
                repeatOnResume {
                    // Only the block of the song that is still playing requests its detail.
                    if (currentPlayingItem !== item) return@repeatOnResume
                    val id: Int = MusicUtils.toSong(item).id
                    viewModel.requestSongDetail(id)
                }
            }
        }
        playerViewModel.duration.observe(this@MusicPlayActivity) { duration ->
            lllog("获取到准确的时长，时长为 $duration 秒")
            // The seek bar works in seconds, the same unit as playProgress, so max and progress
            // stay comparable.
            vb.seekbar.max = duration
            vb.tvTimeEnd.text = ProgressClock.asText(duration)
        }
        playerViewModel.playbackState.observe(this@MusicPlayActivity) {
            if (it == PlaybackState.PLAYING) {
                // Shows the pause icon only while PLAYING; every other state shows play.
                vb.btnPlay.setImageResource(R.drawable.btn_music_pause)
            } else {
                vb.btnPlay.setImageResource(R.drawable.btn_music_play)
            }
        }
        playerViewModel.playProgress.observe(this@MusicPlayActivity) { progress ->
            lllog("当前播放进度：$progress 秒")
            vb.seekbar.progress = progress
            vb.tvTimeStart.text = ProgressClock.asText(progress)
        }
        playerViewModel.playMode.observe(this@MusicPlayActivity) { nextMode ->
            lllog("切换播放模式 : $nextMode")
            vb.btnPlayMode.setImageResource(
                when (nextMode) {
                    PlayMode.LOOP -> R.drawable.ic_music_play_single_repeat
                    PlayMode.SHUFFLE -> R.drawable.ic_music_play_random
                    PlayMode.PLAYLIST_LOOP -> R.drawable.ic_music_play_loop
                    else -> 0
                }
            )
        }
        viewModel.songDetailLiveData.observe(this) { songDetail ->
            refreshSongDetail(songDetail)
        }
    }

    private fun setCount(textView: TextView, count: Int) {
        // For example, 150 shows "99+", 42 shows "42", and 0 hides the view.
        if (count > 99) {
            textView.text = "99+"
        } else {
            textView.text = count.toString()
        }
        textView.visibility = if (count > 0) View.VISIBLE else View.GONE
    }

    private fun refreshSongDetail(songDetail: YjSongDetail) {
        // The listeners are re-bound on every detail so that they capture the latest detail
        // object.
        vb.ivMore.clickAnim {
            SongPlayMoreDialog.show(this, songDetail)
        }
        setCount(vb.tvCommentCount, songDetail.commentCount)
        setCount(vb.tvLikeCount, songDetail.scTotalCount)
        setCount(vb.tvDownloadCount, songDetail.xzTotalCount)
        setCount(vb.tvHelpCount, songDetail.getZlCount())
        vb.ivLike.apply {
            if (songDetail.zanCheck) {
                setImageResource(R.drawable.ic_music_play_like)
            } else {
                setImageResource(R.drawable.ic_music_play_unlike)
            }
            clickAnim {
                if (UserManager.isLogin()) {
                    // 已登录，直接点赞、取消点赞
                    songDetail.zanCheck = !songDetail.zanCheck
                    val likeCountText = vb.tvLikeCount.text.toString()
                    // The new count is taken from the text on screen, falling back to 0 when it
                    // doesn't parse.
                    var likeCount = likeCountText.toIntOrNull() ?: 0
                    if (songDetail.zanCheck) {
                        setImageResource(R.drawable.ic_music_play_like)
                        lifecycleScope.launch {
                            SongRepo.songLike(songDetail.id)
                        }
                        likeCount++
                        setCount(vb.tvLikeCount, likeCount)
                    } else {
                        setImageResource(R.drawable.ic_music_play_unlike)
                        lifecycleScope.launch {
                            SongRepo.songCancelLike(songDetail.id)
                        }
                        likeCount--
                        if (likeCount < 0) likeCount = 0
                        setCount(vb.tvLikeCount, likeCount)
                    }
                } else {
                    toastCenter("请先登录")
                    LoginActivity.start(this@MusicPlayActivity)
                }
            }
        }
        // Stops the previous detail's rotation before another ticker can start, and the photo is
        // cleared so no earlier singer stays visible.
        tickDisposable?.dispose()
        vb.ivSingerAlbum.setImageResource(0)
        if (songDetail.singerPhotos.isNotEmpty()) {
            // 每 5 秒轮换一张歌手图片
            var disposable: Disposable? = null
            // Ticks at once and then every second on the main thread; only every fifth tick loads
            // a photo.
            Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                        // RxJava calls onSubscribe before subscribe returns, so disposable is
                        // already set when it is used below.
                        disposable = d
                    }

                    override fun onNext(t: Long) {
                        val second = t.toInt()
                        // Photo index is (second / 5) % size; with three photos, ticks 0, 5, 10
                        // and 15 show photos 0, 1, 2 and then 0 again.
                        if (second % 5 == 0) {
                            vb.ivSingerAlbum.loadImage(
                                activity = this@MusicPlayActivity,
                                url = songDetail.singerPhotos[(second / 5) % songDetail.singerPhotos.size],
                                options = ImageOptions().apply {
                                    // The image currently shown is used as placeholder while the
                                    // next one loads.
                                    placeholderDrawable = vb.ivSingerAlbum.drawable
                                    centerCrop = true
                                }
                            )
                        }
                    }

                    override fun onError(e: Throwable) {
                        disposable?.dispose()
                    }

                    override fun onComplete() {
                        disposable?.dispose()
                    }
                })
            // Registered for disposal on destroy and also kept in tickDisposable so the next
            // detail can stop it sooner.
            disposeOnDestroy(disposable)
            tickDisposable = disposable
        }
    }

    private fun refreshView() {
        // Blurred, center-cropped cover of the current item, keeping the current image as
        // placeholder.
        vb.ivBg.loadImage(
            activity = this@MusicPlayActivity,
            url = currentPlayingItem?.iconUri,
            options = ImageOptions().apply {
                placeholderDrawable = vb.ivBg.drawable
                blurRadius = 300
                centerCrop = true
            }
        )
        // These four controls act on the player as a whole, so they are bound before the song
        // check below.
        vb.btnPlay.click {
            playerViewModel.playPause()
        }
        vb.btnNext.clickAnim {
            playerViewModel.skipToNext()
        }
        vb.btnPrevious.clickAnim {
            playerViewModel.skipToPrevious()
        }
        vb.btnPlayList.clickAnim {
            MusicPlayListDialog.show(this@MusicPlayActivity)
        }
        // Leaves the song-specific buttons unbound when there is no item or it can't be turned
        // into a song.
        val song = currentPlayingItem?.let { MusicUtils.toSong(it) } ?: return
        vb.ivComment.clickAnim {
            CommentActivity.startSongComment(this@MusicPlayActivity, song.id)
        }
        vb.ivHelp.clickAnim {
            currentPlayingItem?.let {
                MusicUtils.toSong(it)?.let { song ->
                    HelpAddDialog.show(this@MusicPlayActivity, song) {
                        // Re-reads the playing item when the dialog's callback runs, falling back
                        // to 0 when musicId isn't numeric.
                        val songId = currentPlayingItem?.musicId?.toIntOrNull() ?: 0
                        viewModel.requestSongDetail(songId)
                    }
                }
            }
        }
        vb.ivDownload.clickAnim {
            Dialog.showConfirmCancel(this@MusicPlayActivity, "确定要下载到本地？") {
                lifecycleScope.launch {
                    // The download runs first; the count increment and detail refresh follow in
                    // the same coroutine.
                    DownloadUtils.downloadSong(song)
                    // 下载后增加下载次数，并刷新歌曲详情
                    SongRepo.addSongDownloadCount(song.id) {
                        // As with help, the refresh targets whatever is playing when the count
                        // call finishes, not the song captured at bind time.
                        val songId = currentPlayingItem?.musicId?.toIntOrNull() ?: 0
                        viewModel.requestSongDetail(songId)
                    }
                }
            }
        }
        vb.tvMakeCall.clickAnim {
            MakeCallActivity.start(this@MusicPlayActivity, song.id)
        }
        vb.ivShare.clickAnim {
            ShareDialog.show(this@MusicPlayActivity, song)
        }
    }

    override fun finish() {
        super.finish()
        // Plays the slide-down exit that mirrors the entry animation in start.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_bottom_out)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes activity results on to UMShareAPI so share flows it started get their outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any singer-photo ticker that is still running.
        tickDisposable?.dispose()
    }
}
