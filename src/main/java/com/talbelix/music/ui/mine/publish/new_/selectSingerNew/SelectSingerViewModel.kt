/*
 * Holds the state for picking singers by search. searchSingers runs the request inside launch and
 * posts the results to musicianListLiveData. It also adds every result to musicianList, so hits
 * from earlier queries are kept after the shown list changes.
 */
package com.talbelix.music.ui.mine.publish.new_.selectSingerNew

import androidx.lifecycle.MutableLiveData
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjSearchMusician
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.SingerApi

class SelectSingerViewModel : BaseViewModel() {
    // 最大选择数量
    var maxNum = -1

    // 已选择的演唱者
    val selectSingers = mutableListOf<YjSearchMusician>()
    val musicianListLiveData = MutableLiveData<List<YjSearchMusician>>()

    // 保存搜索到过的演唱者
    val musicianList = mutableSetOf<YjSearchMusician>()

    fun searchSingers(search: String) {
        launch {
            // An empty query clears the shown list without a request and leaves musicianList as it
            // is.
            if (search.isEmpty()) {
                musicianListLiveData.value = emptyList()
                return@launch
            }
            val result = HttpClient.retrofit.create(SingerApi::class.java).searchMusician(search)
            // A failed result is thrown as ApiException, so neither the live data nor musicianList
            // is updated.
            if (result.isFail()) {
                throw ApiException(result)
            }
            musicianListLiveData.value = result.data.requireNotNull().also {
                musicianList.addAll(it)
            }
        }
    }
}
