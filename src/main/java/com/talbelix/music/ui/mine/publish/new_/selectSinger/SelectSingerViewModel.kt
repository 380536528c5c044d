/*
 * Fetches musicians from SingerApi and publishes them through musicianListLiveData, while maxNum
 * and selectSingerIds hold selection state that callers read and change directly.
 */
package com.talbelix.music.ui.mine.publish.new_.selectSinger

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SingerApi

class SelectSingerViewModel : BaseViewModel() {

    fun requestSingers() {
        launch {
            val result = HttpClient.retrofit.create(SingerApi::class.java).searchMusician("")
            // A failed result is thrown before the assignment, so observers keep the previous
            // list.
            if (result.isFail()) throw ApiException(result)
            musicianListLiveData.value = result.data.requireNotNull()
        }
    }

    var maxNum: Int = -1
    /**
     * This class neither blocks duplicate ids nor checks the list against maxNum, so callers
     * handle both.
     */
    val selectSingerIds: MutableList<Int> = mutableListOf()

    val musicianListLiveData: MutableLiveData<List<YjSearchMusician>> = MutableLiveData()
}
