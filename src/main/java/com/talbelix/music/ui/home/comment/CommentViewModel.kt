/*
 * Backs a comment screen for one resource, picked by resourceId and resourcesType, whose codes 1
 * to 5 choose which detail LiveData and which repository are used. Callers set both fields, call
 * requestResource to load the resource detail, then page top-level comments with requestComments;
 * one ad row may be inserted into each page. Every fetched or created comment gets a canDelete
 * flag from the login state and canResourceDelete, which reads the detail LiveData, so the flag
 * depends on whether requestResource has delivered. Failed API results are rethrown as
 * ApiException and handled by launch or runCatching, and dialogStatus is cleared on both outcomes.
 */
package com.talbelix.music.ui.home.comment

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope

import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.format
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjAlbumDetail
import com.talbelix.music.base.model.YjBanner
import com.talbelix.music.base.model.YjCircle
import com.talbelix.music.base.model.YjComment
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjReportType
import com.talbelix.music.base.model.YjSongDetail
import com.talbelix.music.base.model.YjSongListDetail
import com.talbelix.music.base.repo.AlbumRepo
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.base.repo.MvRepo
import com.talbelix.music.base.repo.SongListRepo
import com.talbelix.music.base.repo.SongRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CommentApi
import com.talbelix.music.net.api.CommonApi
import com.talbelix.music.net.result.PageResult

import kotlinx.coroutines.launch

class CommentViewModel : BaseViewModel() {
    //评论的资源id
    var resourceId: Int = 0
    //资源的类型
    var resourcesType: Int = 0
    /**
     * The JvmName is needed because the var property already generates a JVM method named
     * setResourceId(int), and this explicit function would clash with it.
     */
    @JvmName("resourceIdTo") fun setResourceId(id: Int) { resourceId = id }
    @JvmName("resourcesTypeTo") fun setResourcesType(type: Int) { resourcesType = type }
    //评论分页信息
    var currentPage = 1
    val pageSize = 10

    /**
     * Receives each page result, including the ad row when one was inserted.
     */
    val commentListLiveData = MutableLiveData<PageResult<YjComment>>()
    val songDetailLiveData = MutableLiveData<YjSongDetail>()
    val songlistDetailLiveData = MutableLiveData<YjSongListDetail>()
    val albumDetailLiveData = MutableLiveData<YjAlbumDetail>()
    val mvDetailLiveData = MutableLiveData<YjMv>()
    val circleDetailLiveData = MutableLiveData<YjCircle>()

    /**
     * Cached ad list; once set, later pages reuse it instead of fetching again.
     */
    val commentAds = MutableLiveData<List<YjBanner>>()

    private suspend fun getAds(): List<YjBanner> {
        val api = HttpClient.retrofit.create(CommonApi::class.java)
        val result = api.getCommentAds()
        if (result.isFail) throw ApiException(result)
        return result.data.requireNotNull()
    }

    fun requestComments() {
        launch({
            // An empty ad list is cached too, so the ads are fetched at most once while the value
            // stays set.
            val adsList = if (commentAds.value != null) {
                commentAds.value!!
            } else {
                val adsList = getAds()
                commentAds.value = adsList
                adsList
            }
            val api = HttpClient.retrofit.create(CommentApi::class.java)
            val result = api.getParentComment(resourceId, resourcesType, currentPage, pageSize)
            if (result.isFail) throw ApiException(result)
            result.rows.forEach {
                //用户登录了，并且是作者或者有删除权限，那么评论就可以被当前用户删除
                it.canDelete = UserManager.isLogin && (UserManager.currentUser?.id == it.uid || canResourceDelete())
            }
            // With pageSize 10 an ad row is inserted at index 5, and only when the page has at
            // least 5 rows. The banner rotates by page: with 2 ads, page 3 gives (3 - 1) % 2 = 0,
            // which is the first banner.
            if (adsList.isNotEmpty() && result.rows.size >= pageSize / 2) {
                (result.rows as MutableList).add(
                    pageSize / 2,
                    YjComment(
                        yjBanner = adsList[(currentPage - 1) % adsList.size]
                    ),
                )
            }
            // Posts the whole page at once, so observers see the rows only after the ad has been
            // inserted.
            commentListLiveData.value = result
        }, isSilent = currentPage == 1)
    }

    /**
     * Fetches all replies of one comment in a single call, with no paging.
     */
    fun requestSubComments(comment: YjComment, onSuccess: (YjComment) -> Unit) {
        launch({
            val api = HttpClient.retrofit.create(CommentApi::class.java)
            val result = api.getSubComment(comment.id)
            if (result.isFail) throw ApiException(result)
            val commentList = result.data.requireNotNull()
            commentList.forEach {
                it.canDelete =
                    UserManager.isLogin && (UserManager.currentUser?.id == it.uid || canResourceDelete())
            }
            // Replaces the replies on the passed comment object itself, so onSuccess receives the
            // same instance, now updated.
            comment.sonCommentList.clear()
            comment.sonCommentList.addAll(commentList)
            onSuccess(comment)
        })
    }

    /**
     * Each call returns a new LiveData that runs its own request. Blank content shows a toast and
     * emits nothing.
     */
    fun addComment(content: String) = liveData<YjComment> {
        if (content.isBlank()) {
            toast("请输入评论内容")
            return@liveData
        }
        runCatching {
            dialogStatus.value = true
            val api = HttpClient.retrofit.create(CommonApi::class.java)
            val result = api.addComment(resourceId, resourcesType, content)
            if (result.isFail) throw ApiException(result)
            result.data.requireNotNull()
        }.onSuccess { comment ->
            comment.canDelete =
                UserManager.isLogin && (UserManager.currentUser?.id == comment.uid || canResourceDelete())
            // Emits before the dialog is cleared, so observers get the new comment while
            // dialogStatus is still true.
            emit(comment)
            dialogStatus.value = false
        }.onFailure {
            toast(it.format())
            dialogStatus.value = false
        }
    }

    /**
     * Works like addComment but also sends commentId, the comment being replied to.
     */
    fun replyComment(content: String, commentId: Int) = liveData<YjComment> {
        if (content.isBlank()) {
            toast("请输入评论内容")
            return@liveData
        }
        runCatching {
            dialogStatus.value = true
            val api = HttpClient.retrofit.create(CommonApi::class.java)
            val result = api.replyComment(resourceId, resourcesType, content, commentId)
            if (result.isFail) throw ApiException(result)
            result.data.requireNotNull()
        }.onSuccess { comment ->
            comment.canDelete =
                UserManager.isLogin && (UserManager.currentUser?.id == comment.uid || canResourceDelete())
            emit(comment)
            dialogStatus.value = false
        }.onFailure {
            toast(it.format())
            dialogStatus.value = false
        }
    }

    /**
     * 该评论被当前登录用户删除的权限
     */
    fun canResourceDelete(): Boolean {
        // Type 1 grants delete to the uploader or to any singerInfo entry flagged as a singer.
        // Type 3 grants it to the owner or to any id in ownerAll. Types 2, 4 and 5 check only uid.
        // Any other type returns false.
        val currentUserId = UserManager.currentUser?.id
        return when (resourcesType) {
            1->{
                val uid = songDetailLiveData.value?.zTuser?.id
                val singers = songDetailLiveData.value?.singerInfo?.filter { it.isSinger }?.map { it.userId }
                uid == currentUserId || (singers?.contains(UserManager.currentUser?.id) ?: false)
            }
            2 -> {
                val uid = songlistDetailLiveData.value?.uid
                uid == currentUserId
            }

            3 -> {
                val uid = albumDetailLiveData.value?.uid
                val singers = albumDetailLiveData.value?.ownerAll?.map { it.id }
                uid == currentUserId || (singers?.contains(UserManager.currentUser?.id) ?: false)
            }

            4 -> {
                val uid = mvDetailLiveData.value?.uid
                uid == currentUserId
            }

            5 -> {
                val uid = circleDetailLiveData.value?.uid
                uid == currentUserId
            }

            else -> false
        }
    }

    /**
     * Runs in viewModelScope directly instead of launch. A failure only sets errorLiveData and
     * shows no toast, and an unknown type loads nothing.
     */
    fun requestResource() {
        viewModelScope.launch {
            runCatching {
                when (resourcesType) {
                    1 -> {
                        songDetailLiveData.value = SongRepo.getSongDetail(resourceId)
                    }
                    2 -> {
                        // Only this branch unwraps a result wrapper; the other repositories return
                        // the detail object directly.
                        val songResult = SongListRepo.getSongListDetail(resourceId, 1)
                        songlistDetailLiveData.value = songResult.data.requireNotNull()
                    }

                    3 -> {
                        albumDetailLiveData.value = AlbumRepo.getAlbumDetail(resourceId)
                    }

                    4 -> {
                        mvDetailLiveData.value = MvRepo.getMvDetail(resourceId)
                    }

                    5 -> {
                        circleDetailLiveData.value =
                            CircleRepo.getCircleDetail(resourceId)
                    }
                }
            }.onFailure {
                errorLiveData.value = it
            }
        }
    }

    /**
     * 删除评论
     */
    fun deleteComment(yjComment: YjComment, onSuccess: (Int) -> Unit) {
        // On success this does not refresh commentListLiveData; it reloads page 1 only to read the
        // total comment count.
        launch({
            val api = HttpClient.retrofit.create(CommentApi::class.java)
            val result = api.deleteComment(yjComment.id)
            if (result.isFail) throw ApiException(result)
            //删除成功之后，还需要重新加载第一页的数据
            val api2=HttpClient.retrofit.create(CommentApi::class.java)
            val result2 = api2.getParentComment(resourceId, resourcesType, 1, pageSize)
            if (result2.isFail) throw ApiException(result2)
            val count = runCatching {
                // The count is read from the ext field under the key commentCount. Any failure
                // while reading it gives 0, so onSuccess always runs once the refetch succeeds.
                result2.ext.toString().toJsonObject().getIntValue("commentCount")
            }.getOrDefault(0)
            onSuccess(count)
        })
    }


    /**
     * Each read of this getter calls getReportTypes, which builds a new LiveData and sends a new
     * request.
     */
    @get:JvmName("reportTypesOf") val reportTypes get() = getReportTypes()

    fun getReportTypes() = liveData<List<YjReportType>> {
        // The dialog is shown before the request starts, and each outcome clears it.
        dialogStatus.value = true
        runCatching {
            val api = HttpClient.retrofit.create(CommentApi::class.java)
            val result = api.getReportTypeList()
            if (result.isFail) throw ApiException(result)
            result.data.requireNotNull()
        }.onSuccess {
            dialogStatus.value = false
            emit(it)
        }.onFailure {
            dialogStatus.value = false
            // A failure is reported twice: once to errorLiveData and once as a toast.
            errorLiveData.value = it; toast(it.format())
        }
    }

    /**
     * onSuccess is called only after the report succeeds, and the text it returns is shown as a
     * toast.
     */
    fun submitCommentReport(
        commentId: Int,
        reportTypeId: Int,
        content: String,
        onSuccess: () -> String
    ) {
        launch({
            val api = HttpClient.retrofit.create(CommentApi::class.java)
            val result = api.submitReportComment(commentId, reportTypeId, content)
            if (result.isFail) throw ApiException(result)
            toast(onSuccess())
        })
    }
}
