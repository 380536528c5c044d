/*
 * Fetches help totals and paged help lists from MineApi, creating a new service from
 * HttpClient.retrofit on every call. Totals go back to the caller through a callback as a
 * JSONObject. Every list method writes its page into the one shared zhuliListLiveData, so the list
 * call that finishes last decides what observers see. The list methods read currentPage, which
 * callers set beforehand, and a failed response is thrown as an ApiException inside launch.
 */
package com.talbelix.music.ui.mine.help

import androidx.lifecycle.MutableLiveData
import com.alibaba.fastjson.JSONObject
import com.talbelix.base.common.BaseViewModel
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.net.ApiException
import com.talbelix.music.base.model.YjZhuliDetail
import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.MineApi

class MyHelpViewModel : BaseViewModel() {

    /**
     * All four list methods read this, but nothing here changes it, so callers must advance or
     * reset it; the loading dialog shows only when it is 1.
     */
    var currentPage: Int = 1
    val zhuliListLiveData = MutableLiveData<List<YjZhuliDetail>>()

    /**
     * 我助力的总数
     */
    fun getMyHelp(onResult: (JSONObject) -> Unit) {
        launch({
            val result = HttpClient.retrofit.create(MineApi::class.java).getZhuliTotal(1)
            if (result.isFail()) throw ApiException(result)
            // Data is turned to text and parsed again, so the callback receives a fastjson
            // JSONObject.
            onResult(result.data.requireNotNull().toString().toJsonObject())
        }, showingDialog = false)
    }

    /**
     * Same flow as getMyHelp, but passes 2 to getZhuliTotal.
     */
    fun getOtherHelp(onResult: (JSONObject) -> Unit) {
        launch({
            val result = HttpClient.retrofit.create(MineApi::class.java).getZhuliTotal(2)
            if (result.isFail()) throw ApiException(result)
            onResult(result.data.requireNotNull().toString().toJsonObject())
        }, showingDialog = false)
    }


    fun getMyHelpSingers() {
        launch({
            val result = HttpClient.retrofit.create(MineApi::class.java).getMyZhuliList(1, currentPage)
            if (result.isFail()) throw ApiException(result)
            // This replaces the list instead of appending to it: loading page 2 overwrites page 1
            // unless the observer merges them.
            zhuliListLiveData.value = result.data.requireNotNull()
        }, showingDialog = currentPage == 1)
    }

    fun getMyHelpSongs() {
        launch({
            val result = HttpClient.retrofit.create(MineApi::class.java).getMyZhuliList(2, currentPage)
            if (result.isFail()) throw ApiException(result)
            zhuliListLiveData.value = result.data.requireNotNull()
        }, showingDialog = currentPage == 1)
    }

    fun getOtherHelpSingers() {
        launch({
            val result = HttpClient.retrofit.create(MineApi::class.java).getOtherZhuliList(1, currentPage)
            if (result.isFail()) throw ApiException(result)
            zhuliListLiveData.value = result.data.requireNotNull()
        }, showingDialog = currentPage == 1)
    }

    fun getOtherHelpSongs() {
        launch({
            val result = HttpClient.retrofit.create(MineApi::class.java).getOtherZhuliList(2, currentPage)
            if (result.isFail()) throw ApiException(result)
            zhuliListLiveData.value = result.data.requireNotNull()
        }, showingDialog = currentPage == 1)
    }
}
