/*
 * Runs a musician application flow: each public action wraps its work in the base class's launch
 * and posts the outcome to a LiveData field that the screen observes. The card and avatar uploads
 * store the returned paths, which the caller passes back into the step 1 and step 2 submissions.
 * Both submission steps write to the same submitResultLiveData, so an observer sees whichever step
 * finished last. Step 2 checks its input locally, in a fixed order, before any network call, and
 * stops at the first field that fails.
 */
package com.talbelix.music.ui.home.apply.viewModel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.isNumber
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjCertificateType
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.base.model.YjSingerType
import com.talbelix.music.base.model.YjStep
import com.talbelix.music.base.repo.CommonRepo
import com.talbelix.music.base.repo.MineRepo
import com.talbelix.music.base.repo.SingerRepo
import com.talbelix.music.base.repo.UserRepo
import com.talbelix.music.net.ApiResult
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MusicianApi
import com.talbelix.music.net.api.SingerApi
import com.talbelix.music.net.api.UserApi
import com.talbelix.music.util.YjFileUtil

class ApplyMusicianViewModel : BaseViewModel() {

    val searchMusicianLiveData = MutableLiveData<List<YjSearchMusician>>()
    val submitResultLiveData = MutableLiveData<ApiResult<Any>>()
    val cardFrontUrlLiveData = MutableLiveData<String>()
    val cardBackUrlLiveData = MutableLiveData<String>()
    val avatarLiveData = MutableLiveData<String>()
    val singerTypesLiveData = MutableLiveData<List<YjSingerType>>()
    val verifyCodeStatusLiveData = MutableLiveData<Boolean>()

    /**
     * 证件类型
     */
    val certificateTypesLiveData = MutableLiveData<List<YjCertificateType>>()
    /**
     * 当前选择的证件类型
     */
    val currentCertificateLiveData = MutableLiveData<YjCertificateType>()

    /**
     * A failed result is thrown as ApiException, and null data becomes an empty list, so a
     * successful search never posts null.
     */
    fun searchMusician(search: String) = launch({
        val result = HttpClient.retrofit.create(SingerApi::class.java)
            .searchMusician(search)
        if (result.isFail()) {
            throw ApiException(result)
        }
        searchMusicianLiveData.value = result.data ?: listOf()
    })

    /**
     * isFront picks which LiveData gets the uploaded path, so the front and back stay separate for
     * certPositive and certBack in step 1.
     */
    fun uploadCardImage(isFront: Boolean, uri: Uri) = launch({
        val path = YjFileUtil.upload(uri)
        if (isFront) {
            cardFrontUrlLiveData.value = path
        } else {
            cardBackUrlLiveData.value = path
        }
    }, showToast = true, loading = true)

    fun uploadAvatar(uri: Uri) = launch({
        avatarLiveData.value = YjFileUtil.upload(uri)
    }, showToast = true, loading = true)

    fun personalApplyMusicianStep1(
        musicianType: Int,
        realName: String,
        certificatesType: Int,
        certPositive: String,
        certBack: String,
        certNum: String
    ) = launch({
        // Only certificate type 0 is checked with UserRepo.validateCard before the request, and
        // any other type goes straight to the API.
        if (certificatesType==0){
            UserRepo.validateCard(certNum,realName)
        }
        val result = HttpClient.retrofit.create(MusicianApi::class.java)
            .personalApplyMusicianStep1(
                musicianType,
                realName,
                certificatesType,
                certPositive,
                certBack,
                certNum
            )
        // The result is posted only when it is not a failure, so observers of submitResultLiveData
        // only ever get successful step 1 or step 2 results.
        if (result.isFail()) {
            throw ApiException(result)
        }
        submitResultLiveData.value = result
    })

    /**
     * 歌手类型
     */
    var singerTypes = listOf<Int>()
    /**
     * The singerTypes parameter shadows the property of the same name, so the checks and the
     * joined string below use the argument.
     */
    fun personalApplyMusicianStep2(
        applyType: Int,
        singerId: Int,
        head: String?,
        name: String,
        singerTypes: List<Int>,
        brief: String,
        phone: String,
        phoneCode: String,
        bankNo: String,
        bankkaihuhang: String,
        bankkaihuxingming: String
    ) =
        launch({
            // Each check throws with its own message inside launch with showToast on, so only the
            // first missing field is reported.
            if (name.isBlank()) {
                throw IllegalStateException("请输入音乐人名称")
            }
            if (head.isNullOrBlank()) {
                throw IllegalStateException("请上传音乐人头像")
            }
            if (singerTypes.isEmpty()) {
                throw IllegalStateException("请选择歌手类别")
            }
            if (brief.isBlank()) {
                throw IllegalStateException("请输入歌手个人简介")
            }
            if (!checkPhone(phone)) {
                throw IllegalStateException("请输入正确的手机号")
            }
            if (phoneCode.isBlank()) {
                throw IllegalStateException("请输入验证码")
            }
            if (bankNo.isBlank()) {
                throw IllegalStateException("请输入银行卡号")
            }
            if (bankkaihuhang.isBlank()) {
                throw IllegalStateException("请输入开户行")
            }
            if (bankkaihuxingming.isBlank()) {
                throw IllegalStateException("请输入开户姓名")
            }
            // dialogStatus is set only after every check passes, so a validation failure never
            // turns it on.
            dialogStatus.value = true
            // The ids are sent as one comma-separated string, so a list of 1 and 3 becomes "1,3".
            val singerCategoryStr = singerTypes.joinToString(",")
            val result = HttpClient.retrofit.create(MusicianApi::class.java)
                .personalApplyMusicianStep2(
                    applyType,
                    singerId,
                    head,
                    singerCategoryStr,
                    brief,
                    phone,
                    phoneCode,
                    bankNo,
                    bankkaihuhang,
                    bankkaihuxingming,
                    name
                )
            if (result.isFail()) {
                throw ApiException(result)
            }
            submitResultLiveData.value = result
        }, showToast = true, loading =false)

    fun getSingerTypes_2() = launch( {
        val result = SingerRepo.getSingerTypes()
        singerTypesLiveData.value = result
    }, showToast = true, loading = true)


    /**
     * The number must be exactly 11 characters, start with "1" and pass isNumber. A null value, a
     * 10-character string or one starting with "2" all fail.
     */
    fun checkPhone(phone: String?): Boolean {
        return phone != null && phone.length == 11 && phone.startsWith("1") && phone.isNumber()
    }

    fun getVerificationCode(userPhone: String) = launch( {
        val result = HttpClient.retrofit.create(UserApi::class.java)
            .getVerificationCode(userPhone, 4)
        if (result.isFail()) {
            throw ApiException(result)
        }
        // This is set to true on success, and this class never resets it to false.
        verifyCodeStatusLiveData.value = true
    }, showToast = true, loading = true)


    /**
     * 请求获取证件类型
     */
    fun requestCertificateTypes() = launch({
        // A cached list is assigned to itself so that observers get a new dispatch without a
        // second request to CommonRepo.
        if (certificateTypesLiveData.value != null) {
            certificateTypesLiveData.value = certificateTypesLiveData.value
            return@launch
        }

        dialogStatus.value = true

        certificateTypesLiveData.value = CommonRepo.getCertificateTypes()
    }, loading = false)

    /**
     * The callback runs inside launch, after MineRepo.getCurrentStep returns, so it is not called
     * if that call throws.
     */
    fun getCurrentStep(result: (YjStep) -> Unit) = launch({
        result.invoke(MineRepo.getCurrentStep())
    })


}
