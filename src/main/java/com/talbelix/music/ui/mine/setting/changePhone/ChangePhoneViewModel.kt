/*
 * Validates phone numbers, requests verification codes and submits number changes through
 * UserRepo. Each success posts true to a LiveData field. Failures are thrown inside launch blocks
 * rather than posted.
 */
package com.talbelix.music.ui.mine.setting.changePhone

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.isNumber
import com.talbelix.base.ext.requireNotEmpty
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.UserApi

class ChangePhoneViewModel : BaseViewModel() {

    val verifyCodeStatusLiveData = MutableLiveData<Boolean>()
    val updateTelResultLiveData = MutableLiveData<Boolean>()

    /**
     * Null gives false. For example, "13800000000" passes, while a 10-digit number or one starting
     * with 2 fails.
     */
    fun checkPhone(phone: String?): Boolean =
        phone?.let { it.length == 11 && it.startsWith("1") && it.isNumber() } ?: false

    fun getVerificationCode(phone: String) {
        launch({
            val api = HttpClient.retrofit.create(UserApi::class.java)
            val response = api.getVerificationCode(phone, 6)
            // Throwing here skips the post below, so observers hear only of a successful send.
            if (response.isFail) {
                throw ApiException(response)
            }
            verifyCodeStatusLiveData.value = true
        }, errorToast = true, loadingDialog = true)
    }

    fun updateUserTel(old: String, new: String, code: String) {
        launch(
            {
                val oldPhone = old.requireNotEmpty { "请输入原手机号" }
                val newPhone = new.requireNotEmpty { "请输入新手机号" }
                if (!checkPhone(newPhone)) {
                    throw IllegalArgumentException("请输入正确的手机号")
                }
                val verifyCode = code.requireNotEmpty { "请输入验证码" }
                // This is set only after every check passes, since loadingDialog is off for this
                // call.
                dialogStatus.value = true
                UserRepo.updateUserTel(oldPhone, newPhone, verifyCode)
                updateTelResultLiveData.value = true
            },
            errorToast = true,
            loadingDialog = false
        )
    }
}
