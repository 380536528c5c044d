/*
 * Builds the Retrofit clients, each created lazily on first use. The main client adds the login
 * token to each request and turns a token-invalid status into 200 after logging out. It also
 * rewrites URLs to the server named in a system property. The third-party client only does the
 * rewrite.
 */
package com.talbelix.music.net

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.talbelix.music.base.UrlConst
import com.talbelix.music.base.UserManager
import com.talbelix.music.util.IMHelper
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit

object HttpClient {

    /**
     * 服务器地址设置：系统属性 talbelix.server 有值时，https://HOST/path 改为 ${talbelix.server}HOST/path
     */
    @JvmStatic
    fun served(url: String): String =
        System.getProperty("talbelix.server")?.takeIf { it.isNotEmpty() }
            ?.let { url.replaceFirst(Regex("^https?://"), it) } ?: url

    /**
     * Rebuilds the request only when served changed the URL, so with no property set each request
     * passes through untouched.
     */
    private val servedInterceptor = Interceptor { chain ->
        val request = chain.request()
        val url = request.url.toString()
        val target = served(url)
        chain.proceed(if (target == url) request else request.newBuilder().url(target).build())
    }

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = UserManager.token
                // Sends the token as the raw Authorization header value; a null or empty token
                // leaves the request unchanged.
                val request = if (token.isNullOrEmpty()) chain.request()
                else chain.request().newBuilder().header("Authorization", token).build()
                val response = chain.proceed(request)
                if (response.code == UrlConst.TOKEN_INVALID) {
                    // token失效：清除登录信息和聊天(IM)登录（只清发出请求时带的那次登录；未带token的请求不清），结果交给调用方按 code 处理
                    if (!token.isNullOrEmpty() && UserManager.token == token) {
                        IMHelper.getInstance().logOut(true, null)
                        UserManager.logout()
                    }
                    // Retrofit treats a non-2xx reply as an error and skips the body converter, so
                    // the status is set to 200 to let the reply be parsed like any other.
                    response.newBuilder().code(200).build()
                } else {
                    response
                }
            }
            .addInterceptor(servedInterceptor)
            .build()
    }

    private val okHttpClientMini: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(servedInterceptor)
            .build()
    }

    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(UrlConst.API_BASE_URL)
            .client(okHttpClient)
            .addConverterFactory(Retrofit2ConverterFactory.create())
            .build()
    }

    /**
     * 第三方接口（QQ音乐）使用，不带登录信息
     */
    val retrofitMini: Retrofit by lazy {
        // This client also goes through servedInterceptor, so the system property rewrites this
        // third-party host too.
        Retrofit.Builder()
            .baseUrl("https://c.y.qq.com/")
            .client(okHttpClientMini)
            .addConverterFactory(Retrofit2ConverterFactory.create())
            .build()
    }

    /**
     * The JvmName avoids a JVM signature clash with the getRetrofit() getter of the retrofit
     * property.
     */
    @JvmName("retrofitOf")
    fun getRetrofit() = retrofit

    inline fun <reified T> create(): T = retrofit.create(T::class.java)

    inline fun <reified T> createApi(): T = retrofit.create(T::class.java)
}
