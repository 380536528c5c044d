/*
 * Fetches home-screen data and runs an app update check. Each fetch creates a Retrofit service and
 * throws ApiException when the response reports failure; otherwise it returns the response data
 * after a not-null check. The update check works differently: any failure becomes null, and it
 * compares the server version name with the installed one part by part.
 */
package com.talbelix.music.ui.home

import com.blankj.utilcode.util.AppUtils
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjHomeMusician
import com.talbelix.music.base.model.YjHomeRecommend
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.base.model.YjSong
import com.talbelix.music.base.model.YjVersion
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.net.api.SongApi

/** 数据仓库 */
object HomeRepo {

    // 获取app最新版，无需更新或请求失败时返回 null
    suspend fun getYjAppNewVersion(): YjVersion? {
        // runCatching turns any exception into a null result instead of passing it to the caller.
        // This covers a failed response, missing data, a missing naddress or a missing
        // currentVersion.
        val result = runCatching {
            val model = HttpClient.retrofit.create(CommonApi::class.java).getAppVersion().let {
                if (it.isFail()) throw ApiException(it)
                it.data.requireNotNull()
            }
            // The returned value is not used; the call only makes a model without naddress fail
            // the whole check.
            model.naddress.requireNotNull()
            // A missing or non-numeric part counts as 0, so "2.1" becomes (2,1,0) and "2.x.3"
            // becomes (2,0,3); any part after the third is ignored.
            val serverV = with(model.currentVersion.requireNotNull().split(".")) {
                Triple(this.getOrNull(0)?.toIntOrNull() ?: 0, // 主版本号
                    this.getOrNull(1)?.toIntOrNull() ?: 0, // 副版本号
                    this.getOrNull(2)?.toIntOrNull() ?: 0) // 阶段版本号
            }
            val localV = with(AppUtils.getAppVersionName().split(".")) {
                Triple(this.getOrNull(0)?.toIntOrNull() ?: 0, // 主版本号
                    this.getOrNull(1)?.toIntOrNull() ?: 0, // 副版本号
                    this.getOrNull(2)?.toIntOrNull() ?: 0) // 阶段版本号
            }
            // The first part that differs decides. For example, server (2,0,0) against local
            // (1,9,9) differs in the first part, and 2 > 1, so an update is needed. Equal versions
            // give false.
            val needUpdate = serverV.run {
                when {
                    this.first != localV.first -> this.first > localV.first
                    this.second != localV.second -> this.second > localV.second
                    else -> this.third > localV.third
                }
            }
            if (needUpdate) model else null
        }
        return result.getOrNull()
    }

    // 搜索歌曲
    suspend fun searchSongs(search: String): List<YjSong> {
        // A blank query returns at once, without a network request.
        if (search.isBlank()) return emptyList()
        return HttpClient.retrofit.create(SongApi::class.java)
            .queryMusic(search).let {
                if (it.isFail()) throw ApiException(it)
                it.data.requireNotNull()
            }
    }


    /**
     * As in searchSongs, a failed response or missing data throws to the caller.
     */
    suspend fun getHomeRankList(): List<YjRank> {
        return HttpClient.retrofit.create(SongApi::class.java)
            .getRankList().let {
                if (it.isFail()) throw ApiException(it)
                it.data.requireNotNull()
            }
    }

    suspend fun getHomeRecommend(): YjHomeRecommend {
        return HttpClient.retrofit.create(CommonApi::class.java)
            .homeRecommend().let {
                if (it.isFail()) throw ApiException(it)
                it.data.requireNotNull()
            }
    }

    suspend fun getHomeMusician(): YjHomeMusician {
        return HttpClient.retrofit.create(CommonApi::class.java)
            .homeMusician().let {
                if (it.isFail()) throw ApiException(it)
                it.data.requireNotNull()
            }
    }
}
