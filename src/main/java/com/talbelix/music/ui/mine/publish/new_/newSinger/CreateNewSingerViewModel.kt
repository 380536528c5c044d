/*
 * Keeps the create-singer form's state between the activity and the server. An uploaded cover URL,
 * the loaded singer types and the chosen type ids are stored here, and submitCreate validates them
 * before posting.
 */
package com.talbelix.music.ui.mine.publish.new_.newSinger

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotEmpty
import com.talbelix.base.ext.toast
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjSingerType
import com.talbelix.music.base.repo.SingerRepo
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SingerApi
import com.talbelix.music.util.YjFileUtil

class CreateNewSingerViewModel : BaseViewModel() {

  val coverUploadLiveData = MutableLiveData<String>()

  val singerTypesLiveData = MutableLiveData<List<YjSingerType>>()

  /**
   * These are the ids picked in the activity's dialog. While the list is empty, submitCreate
   * refuses to post.
   */
  var singerTypes = listOf<Int>()

  fun loadSingerTypes() {
    launch({
      singerTypesLiveData.value = SingerRepo.getSingerTypes()
    }, isSilent = true, showLoading = true)
  }

  fun uploadCover(uri: Uri) {
    launch({
      coverUploadLiveData.value = YjFileUtil.upload(uri)
    })
  }

  fun submitCreate(singerName: String, singerDesc: String, onSuccess: () -> String) {
    launch({
      // The cover comes only from an earlier successful upload. The checks run in this order, so
      // the first missing field is the one reported.
      val uploadUrl = coverUploadLiveData.value.requireNotEmpty { "请上传歌手头像" }
      require(!singerName.isBlank()) { "请输入歌手名" }
      require(singerTypes.isNotEmpty()) { "请选择歌手类别" }
      require(!singerDesc.isBlank()) { "请输入歌手简介" }
      val api = HttpClient.retrofit.create(SingerApi::class.java)
      val result = api.addSinger(
        uploadUrl,
        singerName,
        singerTypes.joinToString(","),
        singerDesc
      )
      // Throwing here keeps onSuccess from running when the server rejects the request.
      if (result.isFail()) throw ApiException(result)
      onSuccess().toast()
    }, isSilent = true, showLoading = false)
  }

}
