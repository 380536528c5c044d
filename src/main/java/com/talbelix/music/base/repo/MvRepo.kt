/*
 * Wraps the MV-related server calls and local storage in one singleton. Each call creates a
 * Retrofit MvApi or CommonApi service and turns a failed response into an ApiException. Fetch and
 * submit calls pass that exception to the caller. Like, play-count and download-count calls
 * swallow failures instead. Like and unlike post a LikeEvent only on success, and history writes
 * go to the Room database.
 */
package com.talbelix.music.base.repo

import android.graphics.Bitmap
import android.net.Uri

import com.talbelix.base.ext.format
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.LikeEvent
import com.talbelix.music.base.model.YjHistory
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.net.api.MvApi
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.util.YjFileUtil

import org.greenrobot.eventbus.EventBus

object MvRepo {

    /**
     * Returns the response data, which must be non-null, and throws ApiException when the response
     * reports failure.
     */
    suspend fun getMvs(page: Int) = HttpClient.retrofit.create(MvApi::class.java).getMvs(page).run {
        if (isFail()) throw ApiException(this)
        data.requireNotNull()
    }

    suspend fun getMvDetail(id: Int): YjMv {
        return HttpClient.retrofit.create(MvApi::class.java).getMvDetail(id).run {
            if (isFail()) throw ApiException(this)
            val data = data.requireNotNull()
            val mvInfo = data.mvInfo
            // The creator name is read from the "yname" field of userInfo after converting it to
            // JSON. The song name and singer stay null when musicInfo is absent.
            mvInfo.createUser = data.userInfo.toJsonObject().getString("yname")
            mvInfo.mname = data.musicInfo?.mname
            mvInfo.singer = data.musicInfo?.displaySinger
            mvInfo
        }
    }

    suspend fun mvLike(id: Int) {
        // runCatching keeps any failure from reaching the caller; it is only logged. Listeners get
        // the LikeEvent only after the server accepts the like.
        runCatching {
            HttpClient.retrofit.create(CommonApi::class.java).likeOrHistory(id, type = 4, pageType = 1).run {
                if (isFail()) throw ApiException(this)
                this
            }
        }.onFailure {
            it.format().llloge("接口异常")
        }.onSuccess {
            EventBus.getDefault().post(LikeEvent.MvLikeEvent(id, true))
        }
    }

    suspend fun mvCancelLike(id: Int) {
        runCatching {
            HttpClient.retrofit.create(CommonApi::class.java).removeLikeOrHistory(id, type = 4, pageType = 1).run {
                if (isFail()) throw ApiException(this)
                this
            }
        }.onFailure {
            it.format().llloge("接口异常")
        }.onSuccess {
            EventBus.getDefault().post(LikeEvent.MvLikeEvent(id, false))
        }
    }

    suspend fun mvAddToHistory(mv: YjMv) {
        val mvDao = RoomHelper.appDatabase.mvDao()
        mvDao.addMv(mv)
        val historyDao = RoomHelper.appDatabase.historyDao()
        // Reuses the existing history row for this MV so repeated views keep one entry. A new row
        // uses type 3, and either way the timestamp is set to the current time.
        val yjHistory = historyDao.selectHistoryByMvId(mv.id) ?: YjHistory(resourceId = mv.id, type = 3, timestamp = 0L)
        yjHistory.timestamp = System.currentTimeMillis()
        historyDao.addHistory(yjHistory)
    }

    suspend fun submitMv(songId: Int, videoUrl: Uri, videoCover: Bitmap?, title: String, width: Int, height: Int, duration: Int) {
        // Throws before any upload when no cover bitmap is given.
        val coverFile = YjFileUtil.bitmapToFile(videoCover.requireNotNull { "获取视频封面图失败" })
        // Treats duration as seconds: 125 gives 2 and 5, shown as "02:05"; 6000 gives "100:00".
        val minutes = duration / 60
        val seconds = duration % 60
        val minuteStr = if (minutes < 10) {
            "0$minutes"
        } else {
            minutes.toString()
        }
        val secondStr = if (seconds < 10) {
            "0$seconds"
        } else {
            seconds.toString()
        }
        val displayDuration = "$minuteStr:$secondStr"
        // The video is uploaded before the cover, and the MV is submitted only after both uploads
        // return names.
        val videoName = YjFileUtil.upload(videoUrl)
        val coverName = YjFileUtil.upload(coverFile)

        HttpClient.retrofit.create(MvApi::class.java).submitMV(songId, videoName, title, coverName, displayDuration).run {
            if (isFail()) throw ApiException(this)
        }
    }

    suspend fun addBfCount(mvId: Int) {
        // 未登录不做增加播放次数的操作
        if (!UserManager.isLogin()) return

        // Failures are dropped here without logging.
        runCatching {
            HttpClient.retrofit.create(CommonApi::class.java).addBfCount(mvId, type = 2).run {
                if (isFail()) throw ApiException(this)
                this
            }
        }
    }

    suspend fun addMvDownloadCount(mvId: Int) {
        runCatching {
            // No isFail check is made, so a failed response is ignored just like a thrown
            // exception.
            HttpClient.retrofit.create(CommonApi::class.java).addDownloadCount(mvId, type = 2)
        }
    }
}
