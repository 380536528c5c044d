/*
 * Main-screen view model holding LiveData for the theme type, the latest app version and a play
 * list. checkYjAppUpdate fetches the newest version quietly and publishes it only when one is
 * returned. handleSchemaExtras takes a deep-link URI with scheme yjyy and reads integer id and
 * type query values. It uses type to pick what to open, and song and circle links load data in a
 * coroutine before navigating.
 */
package com.talbelix.music.ui.main

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjVersion
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.playMusic
import com.talbelix.music.play.playView.MusicPlayActivity
import com.talbelix.music.ui.home.HomeRepo
import com.talbelix.music.ui.home.album.detail.AlbumDetailActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.home.songlist.detail.SonglistDetailActivity
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity

class MainViewModel : BaseViewModel() {

    val themeTypeLiveData = MutableLiveData<Int>()
    val yjVersionLiveData = MutableLiveData<YjVersion>()

    val myPlayListLiveData = MutableLiveData<List<YjSong>>()

    fun checkYjAppUpdate() {
        // Loading and error toasts are off, so a failed or empty check leaves yjVersionLiveData
        // unchanged without telling the user.
        launch({
            HomeRepo.getYjAppNewVersion()?.let {
                yjVersionLiveData.value = it
            }
        }, showLoading = false, showErrorToast = false)
    }

    /**
     * 负责外链跳转
     */
    fun handleSchemaExtras(activity: MainActivity, data: Uri?) {
        // For example, a URI with scheme yjyy, id=12 and type=3 opens album detail for 12.
        if (data == null || data.scheme != "yjyy") return
        // A missing or non-numeric id or type ends handling silently.
        val id = data.getQueryParameter("id")?.toIntOrNull() ?: return
        val type = data.getQueryParameter("type")?.toIntOrNull() ?: return
        when (type) {
            1 -> {//歌曲
                launch({
                    val api = HttpClient.retrofit.create(SongApi::class.java)
                    val res = api.getSongDetail(id)
                    // A failed response becomes an ApiException, which ends the coroutine before
                    // anything is played.
                    if (res.isFail) {
                        throw ApiException(res)
                    }
                    val yjSong = res.data.requireNotNull()
                    // The cast requires MainActivity to be a BaseMusicActivity; playback is
                    // requested before the player screen opens.
                    playMusic(activity as BaseMusicActivity<*, *>,yjSong.zTmusic)
                    MusicPlayActivity.start(activity)
                })
            }
            2 -> {//歌单
                SonglistDetailActivity.start(activity, id)
            }
            3 -> {//专辑
                AlbumDetailActivity.start(activity, id)
            }
            4 -> {//mv
                MvDetailActivity.start(activity, id)
            }
            5 -> {//圈子
                // The circle is fetched first, then shown as a one-item pager starting at index 0.
                launch({
                    val circleDetail =
                        CircleRepo.getCircleDetail(id)
                    CircleDetailPagerActivity.start(activity, listOf(circleDetail), 0)
                })
            }
            6 -> {//用户主页动态
                UserManager.toUserDetail(activity, id, 0)
            }
            7 -> {//用户主页圈子
                // Same user page as type 6; only the last argument changes, 5 here against 0
                // there.
                UserManager.toUserDetail(activity, id, 5)
            }
            else -> {
                // Unknown type values are ignored.
                return
            }
        }
    }
}
