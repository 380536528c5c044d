/*
 * Carries a reply's msg, code and data and turns a failed reply into an ApiException, so callers
 * can check and unwrap the data in one call.
 */
package com.talbelix.music.net

import com.talbelix.base.net.ApiException
import com.talbelix.base.net.IApi

/**
 *    desc   : 解析类 { "code":..., "msg":..., "data":... }，code 为 200 时成功
 */
open class ApiResult<T>(
    override val msg: String?,
    override val code: Int?,
    override val data: T?
) : IApi<T> {

    /**
     * The JvmName keeps this getter from clashing with the isFail() function it calls.
     */
    @get:JvmName("failed")
    val isFail: Boolean
        get() = isFail()

    @get:JvmName("succeeded")
    val isSuccess: Boolean
        get() = isSuccess()

    /**
     * 失败时抛出 [ApiException]，成功时返回自身
     */
    fun checkSuccess(): ApiResult<T> {
        if (isFail()) throw ApiException(this)
        return this
    }

    fun vErr() = checkSuccess()

    fun dataOrThrow(): T? = checkSuccess().data
}
