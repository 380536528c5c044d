package com.talbelix.music.net.result

import com.talbelix.music.net.ApiResult

/**
 *    desc   : 列表解析类 { "code":..., "msg":..., "total":..., "rows":[...], "ext":... }
 */
data class PageResult<T>(
    override val msg: String?,
    override val code: Int,
    val total: Int,
    val rows: List<T>,
    val ext: Any?
) : ApiResult<List<T>>(msg, code, null) {

    /**
     * Exposes rows as data so this page shape fits the IApi list contract.
     */
    override val data: List<T>
        get() = rows

    fun throwIfFail() = checkSuccess()

    fun pageDataOrThrow() = checkSuccess().data
}
