/*
 * Wraps a screen's content in a layout with a bottom playback bar, and binds that bar to a music
 * player. setContentView must run first. It gets the activity-scoped PlayerViewModel, and only
 * when that view model is not yet initialized does it create and connect a PlayerClient for
 * YinjiuPlayerService. It then lays the content out above the bar. observeMusicPlay drives the bar
 * from the view model's LiveData and records play counts, and onResume reconnects the client if
 * the connection dropped.
 */
package com.talbelix.music.play

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.lllog
import com.talbelix.music.R
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.databinding.ActivityBaseMusicBinding
import kotlinx.coroutines.launch
import snow.player.PlaybackState
import snow.player.PlayerClient
import snow.player.lifecycle.PlayerViewModel

open class BaseMusicActivity<VM : BaseViewModel, VB : ViewBinding> : BaseVmActivity<VM, VB>() {
    lateinit var playerViewModel: PlayerViewModel
    private var musicVb: ActivityBaseMusicBinding? = null

    companion object {
        /**
         * Shared by every instance through the companion, this holds the id whose play count was
         * last recorded, so a song is counted once until another song is counted. For example,
         * after 42 is recorded later ticks of 42 are skipped, but 42 counts again once 7 has been
         * counted in between.
         */
        var currentAddBfCountSongId = 0
    }

    override fun setContentView(view: View?) {

        playerViewModel = ViewModelProvider(this).get(PlayerViewModel::class.java)

        // A ViewModel is retained across configuration changes, so this check stops a second
        // client being created and connected for the same activity.
        if (!playerViewModel.isInitialized) {
            //尚未进行PlayerViewModel 的初始化，继续下面代码
            val playerClient = PlayerClient.newInstance(this, YinjiuPlayerService::class.java)

            playerClient.setAutoConnect(true)//连接底层播放服务
            playerClient.connect()
            //进行PlayerViewModel 的初始化
            playerViewModel.init(this, playerClient)

        }
        // When a subclass returns false, its content is set directly, musicVb stays null, and the
        // bar observers below return early.
        if (!isShowPlayBottomView()) {
            super.setContentView(view)
            return
        }
        musicVb = ActivityBaseMusicBinding.inflate(layoutInflater)
        // ConstraintSet addresses views by id, so the content needs one, and view must be non-null
        // on this path.
        view!!.id = View.generateViewId()

        // 将 view 添加到根容器并设置约束
        musicVb!!.root.addView(view, ConstraintLayout.LayoutParams(0, 0))

        // 动态调整约束条件
        val constraintSet = ConstraintSet()
        constraintSet.clone(musicVb!!.root)
        // Sizes of 0 mean match-constraint, so these four connections stretch the content from the
        // top of the parent down to the top of bottomPlay, and the bar stays uncovered.
        constraintSet.connect(view.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
        constraintSet.connect(view.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END)
        constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.connect(view.id, ConstraintSet.BOTTOM, musicVb!!.bottomPlay.id, ConstraintSet.TOP)
        constraintSet.applyTo(musicVb!!.root)
        musicVb!!.bottomPlay.playStateChange {
            playerViewModel.playerClient.playPause()
        }
        musicVb!!.bottomPlay.findViewById<View>(R.id.btnPlayList).setOnClickListener {
            MusicPlayListDialog.show(this)
        }
        super.setContentView(musicVb!!.root)
    }

    override fun onResume() {
        super.onResume()
        // playerViewModel is lateinit, so setContentView must have run before onResume.
        if (!playerViewModel.playerClient.isConnected) {
            playerViewModel.playerClient.connect()
        }
    }

    open fun isShowPlayBottomView(): Boolean {
        return true
    }

    override fun observe() {
        super.observe()
        observeMusicPlay()
    }


    open fun observeMusicPlay() {
        playerViewModel.connected.observe(this) {
            lllog("当前连接状态：$it")
        }
        playerViewModel.errorMessage.observe(this) { errorMessage ->
            if (errorMessage != null && errorMessage.isNotEmpty()) {
                llloge("播放器错误： $errorMessage")
            }
        }
        playerViewModel.isError.observe(this) { errorMessage ->
            if (errorMessage) {
                llloge("播放器错误： $errorMessage")
            }
        }
        playerViewModel.playingMusicItem.observe(this) {
            lllog("当前正在播放1 ${it?.title}")
            // The bar shows the current item and hides when nothing is playing; these guards skip
            // screens without the bar.
            if (!isShowPlayBottomView()) return@observe
            if (musicVb == null) return@observe
            if (it != null) {
                musicVb!!.bottomPlay.setPlay(MusicUtils.toSong(it), false)
                if (musicVb!!.bottomPlay.visibility != View.VISIBLE) {
                    musicVb!!.bottomPlay.visibility = View.VISIBLE
                }
            } else {
                if (musicVb!!.bottomPlay.visibility == View.VISIBLE) {
                    musicVb!!.bottomPlay.visibility = View.GONE
                }
            }

        }
        playerViewModel.playbackState.observe(this) {
            if (!isShowPlayBottomView()) return@observe
            if (musicVb == null) return@observe
            if (it == null) return@observe
            // Every state other than PLAYING shows the bar as not playing.
            musicVb!!.bottomPlay.setState(it == PlaybackState.PLAYING)
        }
        playerViewModel.playProgress.observe(this) {
            // A musicId that does not parse as an Int skips counting entirely.
            val id = playerViewModel.playingMusicItem.value?.musicId?.toIntOrNull()
            if (id != null) {
                // A song is counted only with progress above 10, an id different from the last one
                // recorded, and the PLAYING state. For example, id 42 at progress 11 while
                // playing, with 7 as the last id, records 42, and ticks 12 and 13 then do nothing.
                if (it > 10 && currentAddBfCountSongId != id && playerViewModel.playbackState.value == PlaybackState.PLAYING) {
                    //添加播放次数
                    lllog("当前歌曲：${playerViewModel.playingMusicItem.value?.title}播放超过了10秒，记录播放")
                    // The id is set before launching, so later progress ticks cannot start a
                    // second count while addBfCount runs; lifecycleScope cancels the call if the
                    // activity is destroyed.
                    currentAddBfCountSongId = id
                    lifecycleScope.launch {
                        SongRepo.addBfCount(id)
                    }
                }
            }
        }
    }


}
