/*
 * Creates CircleApi and CommonApi proxies from the shared HttpClient.retrofit, a new proxy on each
 * call.
 */
package com.talbelix.music.base.repo

import com.talbelix.music.net.HttpClient
import com.talbelix.music.net.api.CircleApi
import com.talbelix.music.net.api.CommonApi

fun getCircleApi(): CircleApi = HttpClient.retrofit.create(CircleApi::class.java)

fun getCommonApi(): CommonApi = HttpClient.retrofit.create(CommonApi::class.java)
