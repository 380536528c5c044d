/*
 * Holds the state of a profile-edit screen. requestUserDetail loads the current profile into
 * originUserInfo, the five text fields and userDetailLiveData. uploadUserHead uploads an image and
 * stores the returned URL in headUrlLiveData. save reads that URL and the fields, checks each one,
 * calls UserRepo.updateUserInfo, posts an event and sets saveUserLiveData to true. Until
 * uploadUserHead sets a URL, save checks an empty one.
 */
package com.talbelix.music.ui.mine.setting.modify

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.util.Event
import com.talbelix.base.util.EventBusUtil
import com.talbelix.music.base.UserManager
import com.talbelix.music.base.model.YjUserInfo
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.util.YjFileUtil
import com.talbelix.music.util.checkNotEmpty

class ModifyUserInfoViewModel : BaseViewModel() {

    var originUserInfo: YjUserInfo? = null

    val headUrlLiveData = MutableLiveData<String>()
    val userDetailLiveData = MutableLiveData<YjUserInfo>()
    /**
     * requestUserDetail fills these with null mapped to "", and save reads whatever they hold when
     * it runs.
     */
    var name=""
    var gender=""
    var address=""
    var birthday=""
    var sign=""

    val saveUserLiveData = MutableLiveData<Boolean>()

    fun uploadUserHead(uri: Uri) {
        launch({
            progressLiveData.value = "正在上传图片"
            val url = YjFileUtil.upload(uri)
            headUrlLiveData.value = url
        }, progress = true, showError = false)
    }

    fun requestUserDetail() {
        launch({
            val info=UserRepo.requestMyUserInfo()
            originUserInfo =info
            name=info.userName.orEmpty()

            address=info.diqu.orEmpty()
            gender=info.xingbie.orEmpty()
            sign=info.gexing.orEmpty()
            birthday=info.shengri.orEmpty()
            // Set after the fields, so observers see them already filled.
            userDetailLiveData.value=info
        })

    }

    fun save() {
        launch(progress = true, showError = true) {
            // With no upload yet, this is "".
            val url = headUrlLiveData.value ?: ""

            // Copies the fields once, so the checks and the update call use the same values.
            val name = name
            val gender = gender
            val address =address
            val birthday = birthday
            val sign = sign
            checkNotEmpty(url) { "请上传用户头像" }
            checkNotEmpty(name) { "请输入昵称" }
            checkNotEmpty(gender) { "请选择性别" }
            checkNotEmpty(address) { "请填写地址" }
            checkNotEmpty(birthday) { "请选择生日" }
            checkNotEmpty(sign) { "请填写个性签名" }
            UserRepo.updateUserInfo(url, name, gender, address, birthday, sign)
            // Event code 0 carries UserManager's current user after the update.
            EventBusUtil.sendEvent(Event(0, UserManager.getCurrentUser()))
            saveUserLiveData.value = true
        }
    }

}
