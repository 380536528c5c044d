/*
 * Runs a four-page lyric flow in a ViewPager that moves only through the top bar's right title and
 * the back key. Each page fragment gets the song detail passed to start, and the lyric text is
 * read from the shared view model. Pressing next on the third page saves the lyric into the local
 * song table, posts fresh song detail on EventBus and, when the song's user matches the current
 * user, uploads a lyric file. Success moves to the fourth page, where next closes the activity.
 */
package com.talbelix.music.play.makeLrc

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.KeyboardUtils
import com.talbelix.base.ext.format
import com.talbelix.base.ext.getNotNull
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.databinding.ActivityMakeLrcBinding
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.util.Utils
import com.talbelix.music.util.YjFileUtil
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MakeLrcActivity : BaseMusicActivity<MakeLrcViewModel, ActivityMakeLrcBinding>() {


    /**
     * Assigned in init from the intent extra before any page or click listener exists.
     */
    private lateinit var songDetail: YjSongDetail

    override fun isShowPlayBottomView(): Boolean {
        return false
    }

    override fun getKeyboardMode(): Int {
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or
                WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
    }

    override fun init(savedInstanceState: Bundle?) {
        // Playback is paused as soon as the screen opens.
        playerViewModel.playerClient.pause()

        // Without the extra, init returns early and sets up no pages or listeners.
        val songDetail = intent.getParcelableExtra<YjSongDetail>(KEY_SONG) ?: return
        this.songDetail = songDetail

        val fragmentList: List<BaseMakeLrcFragment<*, *>> = listOf(
            MakeLrcAddLrcFragment.newInstance(songDetail),
            MakeLrcEditRhythmFragment.newInstance(songDetail),
            MakeLrcPreviewFragment.newInstance(songDetail),
            MakeLrcSubmitFragment.newInstance(songDetail)
        )

        Utils.attachViewPagerRadioGroup(
            this,
            vb.rgTab,
            vb.viewPager,
            fragmentList,
            0
        ) { _, _ ->
            // tab selection needs no extra handling
        }
        // Swiping is disabled, so only next and onBackPressed change pages.
        vb.viewPager.isUserInputEnabled = false

        vb.topBar.setRightTitleClickListener {
            // If the keyboard is showing, it is hidden first and next runs 500 ms later; otherwise
            // next runs at once.
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
                lifecycleScope.launch {
                    delay(500)
                    next()
                }
            } else {
                next()
            }
        }
    }

    private fun next() {
        val lrcContent = viewModel.currentLrcContentLiveData.value
        // A null or empty lyric blocks every step, including closing from the last page.
        if (lrcContent.isNullOrEmpty()) {
            toast("歌词文本内容不能为空")
            return
        }
        val currentItem = vb.viewPager.currentItem
        // Trace: page 0 goes to 1 and page 1 goes to 2. Page 2 submits, and page 3 calls
        // onBackPressed, which finishes because 3 is neither 1 nor 2.
        if (currentItem == 2) {
            submitLrc()
        } else if (currentItem < 3) {
            vb.viewPager.currentItem = currentItem + 1
        } else if (currentItem == 3) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {
        val currentItem = vb.viewPager.currentItem
        // Pages 1 and 2 step back one page; pages 0 and 3 fall through to the default back
        // handling.
        if (currentItem == 1 || currentItem == 2) {
            vb.viewPager.currentItem = currentItem - 1
            return
        }
        super.onBackPressed()
    }

    private fun submitLrc() {
        lifecycleScope.launch {
            try {
                showLoading()
                val songEntity = songDetail.zTmusic
                //从数据库获取本地文件路径
                val localSong = RoomHelper.songsDao.getSongById(songDetail.id)
                // Copies the stored local path onto the entity so saving it again keeps that path.
                localSong?.let {
                    songEntity.localPath = it.localPath
                }
                //本地保存歌词
                val lrcContent = viewModel.currentLrcContentLiveData.value.getNotNull()
                songEntity.geciEdit = lrcContent
                RoomHelper.songsDao.addSong(songEntity)
                //同步到播放详情页面
                val songNewDetail = SongRepo.getSongDetail(songEntity.id)
                songNewDetail.geciEdit = lrcContent
                EventBus.getDefault().post(songNewDetail)
                // Two null ids also compare equal here, so the upload then runs as well.
                if (songNewDetail.zTuser?.id == UserManager.currentUser?.id) {
                    //提交歌词
                    val api = HttpClient.retrofit.create(SongApi::class.java)
                    // Reuses one cache file per song id and overwrites it on each submit.
                    val lrcFile = File(cacheDir, "${songEntity.id}.lrc").apply { writeText(lrcContent) }
                    val apiResult = api.submitLrc(songEntity.id, YjFileUtil.upload(lrcFile))
                    // Throwing sends a failed upload to the catch, which hides loading, shows the
                    // message and leaves the page unchanged.
                    if (apiResult.isFail) {
                        throw ApiException(apiResult)
                    } else {
                        lllog("提交歌词结果：$apiResult")
                    }
                }
                dismissLoading()

                // The fourth page is reached only after the save and any upload succeed.
                vb.viewPager.currentItem = 3
            } catch (e: Throwable) {
                dismissLoading()
                toast(format(e))
            }
        }
    }

    companion object {
        private const val KEY_SONG = "key_song"
        fun start(context: Context, song: YjSongDetail) {
            val intent = Intent(context, MakeLrcActivity::class.java)
            intent.putExtra(KEY_SONG, song)
            context.startActivity(intent)
        }
    }

}
