/*
 * Fills homeRecommendLiveData with home recommendations, first from a local cache and then from
 * the network, and adds a song to the player's queue from the recommend screen. update reads the
 * cache before the network call so the screen can render early, then writes the network result
 * back to the cache for the next call.
 */
package com.talbelix.music.ui.home.tab.recommend

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSON
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.toast
import com.talbelix.music.base.model.YjHomeRecommend
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.play.BaseMusicActivity
import com.talbelix.music.play.MusicUtils
import com.talbelix.music.ui.home.HomeRepo
import com.talbelix.music.util.ACache

class HomeRecommendVm : BaseViewModel() {

    val homeRecommendLiveData = MutableLiveData<YjHomeRecommend>()

    fun update(
        context: Context,
        forceOnline: Boolean = false,
    ) {
        launch({
            // With forceOnline false, a cached JSON copy is shown first; a blank cache or a parse
            // failure just leaves the current value as it is.
            if (!forceOnline) {
                val aCache = ACache.get(context)
                val cache = aCache.getAsString("cache_home_recommend")
                if (!cache.isNullOrBlank()) {
                    val result = runCatching {
                        JSON.parseObject(cache, YjHomeRecommend::class.java)
                    }
                    if (result.isSuccess) {
                        homeRecommendLiveData.value = result.getOrThrow()
                    }
                }
            }
            // The dialog is turned on only when nothing is on screen yet, for example on a first
            // launch with no cache, since showDialog is passed as false below.
            val dialog = homeRecommendLiveData.value == null
            if (dialog) {
                dialogStatus.value = true
            }
            val result = HomeRepo.getHomeRecommend()
            // A value already on screen is replaced by the fresh result only when forceOnline is
            // set. A normal update keeps showing the cache, and the newer copy written below is
            // read on the next call.
            if (homeRecommendLiveData.value == null || forceOnline) {
                homeRecommendLiveData.value = result
            }
            // keep the cached copy for 180 days
            ACache.get(context).put(
                "cache_home_recommend",
                JSON.toJSONString(result),
                15552000
            )
        }, showLog = true, showDialog = false)
    }

    fun addSongToPlayList(fragment: HomeRecommendFragment, yjSong: YjSong) {
        val activity = fragment.activity

        // Only a BaseMusicActivity host has a player client. For any other host the song is not
        // appended, but the toast below still shows.
        if (activity is BaseMusicActivity<*, *>) {
            activity.playerViewModel.playerClient.appendMusicItem(MusicUtils.toMusicItem(yjSong))
        }
        toast("已添加到播放列表")
    }
}
