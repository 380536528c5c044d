package com.talbelix.music.net.result

import com.talbelix.base.net.IApi

/**
 *    desc   : 列表解析类 { "code":..., "msg":..., "data":[...], "total":... }
 */
data class Page2Result<T>(
    override val msg: String? = null,
    override val code: Int?,
    override val data: List<T>,
    val total: Int
) : IApi<List<T>>
