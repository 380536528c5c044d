/*
 * Publishes a circle post of either images or a video through CircleRepo and posts the
 * repository's integer result to publishResultLiveData for the screen to observe. Each method runs
 * inside the base launch with showProgress true and cancelable false. It first sets a progress
 * message, then assigns the result once the upload call returns.
 */
package com.talbelix.music.ui.toCircle.publish

import android.graphics.Bitmap
import android.net.Uri

import androidx.lifecycle.MutableLiveData

import com.talbelix.base.common.BaseViewModel
import com.talbelix.music.base.repo.CircleRepo

class PublishCircleViewModel : BaseViewModel() {

    val publishResultLiveData = MutableLiveData<Int>()

    /**
     * The uris list and content are passed to the repository unchanged.
     */
    fun publishImages(uris: List<Uri>, content: String, allowDownload: Boolean) {
        launch({
            progressLiveData.value = "正在上传图片..."
            publishResultLiveData.value =
                CircleRepo.submitImagesCircle(uris, content, allowDownload)
        }, showProgress = true, cancelable = false)
    }

    fun publishVideo(
        uri: Uri,
        bitmap: Bitmap?,
        width: Int,
        height: Int,
        duration: Int,
        content: String,
        allowDownload: Boolean
    ) {
        launch({
            progressLiveData.value = "正在上传视频..."
            // The repository takes content before width, height and duration, while publishVideo
            // takes it after them, so keep this order when changing either signature.
            publishResultLiveData.value = CircleRepo.submitVideoCircle(
                uri, bitmap, content, width, height, duration, allowDownload
            )
        }, showProgress = true, cancelable = false)
    }
}
