/*
 * Sends a picked MV to MvRepo.submitMv along with songId, which the preview page sets from its
 * intent. It then posts true to publishResultLiveData.
 */
package com.talbelix.music.ui.mine.publish.uploadMv

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.repo.MvRepo

/**
 * @description Mv发布视图Model
 */
class PublishMvViewModel : BaseViewModel() {
    // 音乐Id
    var songId = 0

    // Mv发布成功通知
    val publishResultLiveData = MutableLiveData<Boolean>()

    fun publishMv(
        uri: Uri,
        firstFrameBitmap: Bitmap?,
        videoWidth: Int,
        videoHeight: Int,
        videoDuration: Int,
        title: String
    ) {
        launch {
            MvRepo.submitMv(songId, uri, firstFrameBitmap, title, videoWidth, videoHeight, videoDuration)
            // Runs only if submitMv returns without throwing, so a failed upload never signals
            // success.
            publishResultLiveData.value = true
        }
    }
}
