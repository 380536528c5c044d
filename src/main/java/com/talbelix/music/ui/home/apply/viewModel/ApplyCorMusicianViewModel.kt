/*
 * Runs a two-step business musician application: it uploads certificate images, checks phone
 * numbers, requests SMS codes, submits each step and loads certificate types. Each network call
 * runs inside the base class launch block. Results are published only through the LiveData fields.
 * Both submit steps write into the same submitResultLiveData.
 */
package com.talbelix.music.ui.home.apply.viewModel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.isNumber
import com.talbelix.base.ext.requireNotEmpty
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjCertificateType
import com.talbelix.music.base.repo.CommonRepo
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MusicianApi
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.util.YjFileUtil

/**
 * 企业音乐人 viewModel
 */
class ApplyCorMusicianViewModel : BaseViewModel() {
    /**
     * These three fields receive upload URLs for type 0, 1 and 2 respectively.
     */
    val cardFrontUrlLiveData = MutableLiveData<String>()
    val cardBackUrlLiveData = MutableLiveData<String>()
    val cardBusinessUrlLiveData = MutableLiveData<String>()
    /**
     * Both steps set this, so an observer cannot tell from the field alone which step finished.
     */
    val submitResultLiveData = MutableLiveData<ApiResult<Any>>()
    val verifyCodeStatusLiveData = MutableLiveData<Boolean>()
    val certificateTypesLiveData = MutableLiveData<List<YjCertificateType>>()
    val currentCertificateLiveData = MutableLiveData<YjCertificateType>()

    /**
     * The upload always runs, but for any type other than 0, 1 or 2 its URL is stored nowhere.
     */
    fun uploadImage(type: Int, uri: Uri) {
        launch({
            val url = YjFileUtil.upload(uri)
            when (type) {
                0 -> cardFrontUrlLiveData.value = url
                1 -> cardBackUrlLiveData.value = url
                2 -> cardBusinessUrlLiveData.value = url
            }
        }, dialogStatus = true, cancelable = true)
    }

    fun businessApplyMusicianStep1(
        realName: String, certificatesType: Int,
        certPositive: String, certBack: String, certNum: String,
        cardBusinessUrl: String
    ) {
        launch({
            // Card validation runs only for certificate type 0, and it runs before the step-1
            // request is built.
            if (certificatesType == 0) {
                UserRepo.validateCard(certNum, realName)
            }
            val response = HttpClient.retrofit.create(MusicianApi::class.java)
                .applyBusinessMusicianStep1(
                    realName, certificatesType,
                    certPositive, certBack, certNum,
                    cardBusinessUrl
                )
            // Throwing here ends the block before submitResultLiveData is set, so observers only
            // ever receive successful responses.
            if (response.isFail()) {
                throw ApiException(response)
            }
            submitResultLiveData.value = response
        })
    }

    /**
     * For example, "13800138000" is 11 characters long and starts with 1, so it passes if isNumber
     * accepts it. "+8613800138000" fails the length check.
     */
    fun checkPhone(phone: String?): Boolean =
        phone != null && phone.length == 11 && phone.startsWith("1") && isNumber(phone)

    fun getVerificationCode(userPhone: String) {
        launch({
            val response = HttpClient.retrofit.create(UserApi::class.java)
                .getVerificationCode(userPhone, 4)
            if (response.isFail()) {
                throw ApiException(response)
            }
            // This field is only ever set to true, and only after a successful response.
            verifyCodeStatusLiveData.value = true
        }, dialogStatus = true, cancelable = true)
    }

    fun businessApplyMusicianStep2(
        companyName: String, name: String, cardNum: String, phoneNum: String,
        phoneNumCode: String, zzjgCode: String, bankNum: String,
        kaihuhang: String, kaihuming: String, companySimpleName: String, companyEmail: String
    ) {
        launch({
            //非空验证
            requireNotEmpty(companyName) { "请输入企业名称" }
            requireNotEmpty(phoneNum) { "请输入手机号" }
            requireNotEmpty(phoneNumCode) { "请输入验证码" }
            requireNotEmpty(zzjgCode) { "请输入组织机构代码" }
            requireNotEmpty(bankNum) { "请输入银行卡号" }
            requireNotEmpty(kaihuhang) { "请输入开户行" }
            requireNotEmpty(kaihuming) { "请输入开户名" }
            //进行申请
            val response = HttpClient.retrofit.create(MusicianApi::class.java)
                .applyBusinessMusicianStep2(
                    name, cardNum, companyName, phoneNum,
                    phoneNumCode, zzjgCode, bankNum, kaihuhang, kaihuming,
                    companySimpleName, companyEmail
                )
            if (response.isFail()) {
                throw ApiException(response)
            }
            submitResultLiveData.value = response
        })
    }

    fun requestCertificateTypes() {
        launch({
            // Reassigning the cached list makes LiveData dispatch it to observers again without a
            // second request.
            if (certificateTypesLiveData.value != null) {
                certificateTypesLiveData.value = certificateTypesLiveData.value
            } else {
                // The dialog is turned on here by hand, so it appears only when the types are
                // actually fetched.
                dialogStatus.value = true
                val response = CommonRepo.getCertificateTypes()
                certificateTypesLiveData.value = response
            }
        }, cancelable = false)
    }
}
