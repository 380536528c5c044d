/*
 * Loads the home musician screen data and, for logged-in users, refuel-center data, each published
 * through its own LiveData. update() first shows a cached YjHomeMusician. It then fetches fresh
 * data, writes it back to the cache and, when the user's nType is non-zero, requests the user's
 * music data. requestRefuelCenterData() fetches the remaining coin count and then the first recent
 * refuel song in one coroutine; any failure is only logged.
 */
package com.talbelix.music.ui.home.tab.musician

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.JSON
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjHomeMusician
import com.talbelix.music.base.model.YjMyMusicData
import com.talbelix.music.base.model.YjRefuelSong
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MoneyApi
import com.talbelix.music.ui.home.HomeRepo
import com.talbelix.music.util.ACache
import kotlinx.coroutines.launch

class HomeMusicianVm : BaseViewModel() {

    val homeMusicianLiveData = MutableLiveData<YjHomeMusician>()

    val myMusicDataLiveData = MutableLiveData<YjMyMusicData>()

    val myRefuelCoinRemainingLiveData = MutableLiveData<Int>()
    val recentRefuelSongLiveData = MutableLiveData<YjRefuelSong>()

    fun update(context: Context) {
        launch({
            val cacheJson = ACache.get(context).getAsString("cache_home_musician")
            if (!cacheJson.isNullOrBlank()) {
                // A cache entry that cannot be parsed is ignored, and the network result is used
                // instead.
                runCatching {
                    JSON.parseObject(cacheJson, YjHomeMusician::class.java)
                }.onSuccess {
                    homeMusicianLiveData.value = it
                }
            }
            // The loading state is raised only when nothing is on screen yet, so cached content is
            // not covered by it.
            if (homeMusicianLiveData.value == null) {
                dialogStatus.value = true
            }

            val homeMusician = HomeRepo.getHomeMusician()

            // If a value is already present, from the cache or an earlier call, the fresh response
            // only updates the cache, and the screen keeps the older value.
            if (homeMusicianLiveData.value == null) {
                homeMusicianLiveData.value = homeMusician
            }
            ACache.get(context).put(
                "cache_home_musician",
                JSON.toJSONString(homeMusician),
                7 * 24 * 60 * 60 // 缓存7天
            )
            //已经鉴权才拉取数据
            if ((UserManager.getCurrentUser()?.nType ?: 0) != 0) {
                requestMyMusicData()
            }
        }, showErrorToast = true, isShowDialog = false)
    }

    private fun requestMyMusicData() {
        launch({
            myMusicDataLiveData.value = MineRepo.getMyMusicData()
        }, isShowDialog = false)
    }

    fun requestRefuelCenterData() {
        if (!UserManager.isLogin()) return //非登录状态下不请求
        viewModelScope.launch {
            try {
                // If this call throws, the song request below is skipped.
                myRefuelCoinRemainingLiveData.value = UserRepo.requestCurrentUserDetail().zTuser.jy
                recentRefuelSongLiveData.value = HttpClient.retrofit.create(MoneyApi::class.java)
                    .getRefuelSongList(1, "", 1).apply {
                        // A failed response becomes an ApiException, which is caught and logged
                        // below; the coin count may already have been published by then.
                        if (isFail()) {
                            throw ApiException(this)
                        }
                    }.data.requireNotNull().firstOrNull()
            } catch (throwable: Throwable) {
                throwable.llloge()
            }
        }
    }

}
