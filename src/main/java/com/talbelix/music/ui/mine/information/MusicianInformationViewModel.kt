/*
 * Uploads one image from a Uri and hands the returned URL to onSuccess, and saves a list of image
 * URLs through UserRepo, both run inside the base view model's launch.
 */
package com.talbelix.music.ui.mine.information

import android.net.Uri
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.toast
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.util.YjFileUtil

class MusicianInformationViewModel : BaseViewModel() {

    fun uploadImage(uri: Uri, onSuccess: (String) -> Unit) {
        launch({
            // onSuccess runs only after upload returns a URL, so a failed upload never reaches the
            // callback.
            val url = YjFileUtil.upload(uri)
            onSuccess(url)
        }, showLoading = true, canCancel = true)
    }

    /**
     * 保存用户图片
     * */
    fun saveUserImages(list: List<String>) {
        launch({
            UserRepo.addUserImage(list)
            toast("保存成功")
        })
    }
}
