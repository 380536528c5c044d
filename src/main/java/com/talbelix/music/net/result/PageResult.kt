package com.talbelix.music.net.result

import com.alibaba.fastjson.annotation.JSONField
import com.talbelix.music.net.ApiResult

/**
 *    desc   : 列表解析类 { "code":..., "msg":..., "total":..., "rows":[...], "ext":... }
 */
data class PageResult<T>(
    override val msg: String?,
    override val code: Int,
    val total: Int,
    @JSONField(name = "rows") val rowsOrNull: List<T>?,
    val ext: Any?
) : ApiResult<List<T>>(msg, code, null) {

    /** A failure answer ({"code":401,"msg":…}) has no rows: fastjson builds it through this constructor. */
    val rows: List<T>
        get() = rowsOrNull.orEmpty()

    /**
     * Exposes rows as data so this page shape fits the IApi list contract.
     */
    override val data: List<T>
        get() = rows

    fun throwIfFail() = checkSuccess()

    fun pageDataOrThrow() = checkSuccess().data
}
