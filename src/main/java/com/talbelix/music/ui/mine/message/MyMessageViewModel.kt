/*
 * Backs the message screen by loading pages of messages, marking them read, and routing a tapped
 * message to its comment or circle screen. requestMessages reads the type and currentPage fields,
 * so callers set those first, and publishes each page through messagesLiveData. onKeyRead shows
 * the dialog around the bulk read call and emits whether it succeeded.
 */
package com.talbelix.music.ui.mine.message

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.liveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.util.EventBusUtil
import com.talbelix.music.base.model.YjMessage
import com.talbelix.music.base.repo.CircleRepo
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.ui.home.comment.CommentActivity
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.mine.myStarFollow.MyStarFollowActivity
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity

class MyMessageViewModel : BaseViewModel() {

    var type = 2   //获取消息的类型，1 表示已读
    var currentPage = 1  //当前页面

    val messagesLiveData = MutableLiveData<List<YjMessage>>()

    /**
     * 请求消息列表
     */
    fun requestMessages() {
        // The loading indicator appears only for page 1, so later pages load without it.
        launch({
            val dataList = MineRepo.getMyMessages(type, currentPage)
            // Each item's read flag follows the requested type: type 1 marks all as read, and the
            // default 2 marks all as unread.
            dataList.forEach {
                it.isRead = type == 1
            }
            messagesLiveData.value = dataList
        }, isShowLoading = currentPage == 1)
    }

    /**
     * 读单个消息
     */
    fun readMessage(yjMessage: YjMessage) = launch({
        MineRepo.readMessage(yjMessage)
    })

    /**
     * 所有未读设为已读
     */
    fun onKeyRead(): LiveData<Boolean> = liveData {
        dialogStatus.value = true
        // Any failure from the bulk call is caught, so the dialog always closes and false is
        // emitted.
        kotlin.runCatching {
            MineRepo.onKeyRead()
        }.onSuccess {
            dialogStatus.value = false
            emit(true)
        }.onFailure {
            dialogStatus.value = false
            emit(false)
        }
    }

    fun toCommentDetail(context: Context, message: YjMessage) {
        // Values outside 1 to 5 do nothing.
        when (message.commentType) {
            1 -> CommentActivity.startSongComment(context, message.commentResourceId)
            2 -> CommentActivity.startSonglistComment(context, message.commentResourceId)
            3 -> CommentActivity.startAlbumComment(context, message.commentResourceId)
            4 -> MvDetailActivity.startAndShowComment(context, message.commentResourceId)
            5 -> {
                val circleId = message.commentResourceId
                // The circle is fetched before navigation so the sticky event carries its id and
                // the pager gets a one-item list opened at index 0.
                launch({
                    val yjCircle = CircleRepo.getCircleDetail(circleId)
                    //post粘性事件，携带圈子id
                    EventBusUtil.sendStickyEvent(4, yjCircle.id)
                    CircleDetailPagerActivity.start(context, listOf(yjCircle), 0)
                })
            }
        }

    }

    fun toUserDetail(context: Context, uid: Int) {
        // 点击消息中的用户头像进入自己的粉丝页
        MyStarFollowActivity.startMyFans(context)
    }

}
