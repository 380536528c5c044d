package com.talbelix.music.net.result

import com.talbelix.base.net.IApi

/**
 *    desc   : 解析类 { "code":..., "msg":..., "data":..., "total":... }
 */
data class Page3Result<T>(
    override val msg: String? = null,
    override val code: Int?,
    override val data: T,
    val total: Int
) : IApi<T>
