/*
 * Wraps the server calls for circle posts: submitting video and image posts, fetching details,
 * lists and search results, liking, deleting and counting plays. The submit methods upload media
 * through YjFileUtil first and only then call the circle API with the returned URLs. Calls
 * unwrapped with dataOrThrow and requireNotNull pass errors on to the caller. Like, unlike, play
 * count, my-info and search instead catch failures and only log them, ignore them, or return null
 * or an empty list.
 */
package com.talbelix.music.base.repo

import android.graphics.Bitmap
import android.net.Uri

import com.talbelix.base.ext.format
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.requireNotNull
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.event.LikeEvent
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjCircleMineInfo
import com.talbelix.music.util.YjFileUtil

import org.greenrobot.eventbus.EventBus

object CircleRepo {

    /**
     * 提交视频圈子
     */
    suspend fun submitVideoCircle(
        uri: Uri, firstFrame: Bitmap?, content: String, width: Int, height: Int, durationSeconds: Int,
        allowDownload: Boolean
    ): Int {
        // Fails before anything is uploaded when no first frame was captured.
        val cover = requireNotNull(firstFrame) {
            "获取视频封面图失败"
        }
        val coverFile = YjFileUtil.bitmapToFile(cover)
        // 时长格式为 分:秒
        val durationMinute = durationSeconds / 60
        val durationMinuteStr = if (durationMinute < 10) "0$durationMinute" else "$durationMinute"
        val durationSecond = durationSeconds % 60
        val durationSecondStr = if (durationSecond < 10) "0$durationSecond" else "$durationSecond"
        // Example: 125 seconds gives minute 2 and second 5, so "02:05"; minutes of 100 or more
        // keep all their digits.
        val viewTime = "$durationMinuteStr:$durationSecondStr"
        // The video is uploaded before the cover; if either upload throws, the post is never
        // submitted.
        val videoUrl = YjFileUtil.upload(uri)
        val videoCoverUrl = YjFileUtil.upload(coverFile)
        // allowDownload is sent as 2 when allowed and 1 otherwise; the third argument is 1 here
        // but 0 for image posts.
        val result = getCircleApi().submitVideoCircle(
            videoUrl,
            content,
            1,
            videoCoverUrl,
            width,
            height,
            viewTime,
            if (allowDownload) 2 else 1,
        ).dataOrThrow()
        return requireNotNull(result)
    }

    /**
     * 提交图文圈子
     */
    suspend fun submitImagesCircle(
        uris: List<Uri>, content: String,
        allowDownload: Boolean
    ): Int {
        // Uploads run one after another in list order, so the comma-joined URLs keep the order of
        // uris.
        val imagesUrl = uris.map {
            YjFileUtil.upload(it)
        }
        // The first uploaded image is used as the cover; an empty uris list makes first() throw.
        val result = getCircleApi().submitImageCircle(
            imagesUrl.joinToString(","),
            content,
            0,
            imagesUrl.first(),
            if (allowDownload) 2 else 1,
        ).dataOrThrow()
        return requireNotNull(result)
    }

    suspend fun getCircleDetail(id: Int): YjCircle {
        val result = getCircleApi().getCircleDetail(id).dataOrThrow()
        return requireNotNull(result)
    }

    /**
     * 点赞
     */
    suspend fun circleLike(id: Int) {
        // Failures are only logged, never rethrown; the LikeEvent is posted only after a
        // successful call.
        runCatching {
            getCommonApi().likeOrHistory(id,5,1).dataOrThrow()
        }.onFailure {
            it.format().llloge("接口异常")
        }.onSuccess {
            EventBus.getDefault().post(LikeEvent.CircleLikeEvent(id, true))
        }
    }

    /**
     * 取消点赞
     */
    suspend fun circleCancelLike(id: Int) {
        // Mirrors circleLike, posting the event with false.
        runCatching {
            getCommonApi().removeLikeOrHistory(id, 5, 1).dataOrThrow()
        }.onFailure {
            it.format().llloge("接口异常")
        }.onSuccess {
            EventBus.getDefault().post(LikeEvent.CircleLikeEvent(id, false))
        }
    }

    /**
     * 删除圈子
     */
    suspend fun deleteCircle(id: Int) {
        getCircleApi().deleteCircle(id).dataOrThrow()
    }

    /**
     * 获取圈子列表
     * @param queryType 2 为关注列表，结果均标记为已关注
     */
    suspend fun getCircleList(queryType: Int, page: Int): List<YjCircle> {
        val result = requireNotNull(getCircleApi().getCircles(queryType, page).pageDataOrThrow())
        if (queryType == 2) {
            // The list that map returns is discarded; only the in-place flag set on each item
            // matters.
            result.map {
                it.guanzhuCheck = true
            }
        }
        return result
    }

    /**
     * 增加圈子播放计数，仅登录时提交
     */
    suspend fun addBfCount(circleId: Int) {
        if (! UserManager.isLogin())
            return
        runCatching {
            getCommonApi().addBfCount(circleId, 3).dataOrThrow()
        }
    }

    /**
     * 获取我的圈子信息，未登录或失败时返回 null
     */
    suspend fun getMyCircleInfo(): YjCircleMineInfo? {
        if (! UserManager.isLogin())
            return null
        return runCatching {
            getCircleApi().getMyCircleInfo().dataOrThrow()
        }.getOrNull()
    }

    suspend fun searchCircles(search: String, page: Int): List<YjCircle> {
        // Both a failed call and a null page come back as an empty list.
        return runCatching {
            getCircleApi().searchCircles(search, page).pageDataOrThrow()
        }.getOrNull() ?: listOf()
    }

}
