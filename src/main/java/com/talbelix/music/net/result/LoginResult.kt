/*
 * Holds a login reply's token beside the message and code passed to ApiResult.
 */
package com.talbelix.music.net.result

import com.talbelix.music.net.ApiResult

/**
 *    desc   : 登录结果
 */
data class LoginResult(
    val token: String?,
    override val msg: String?,
    override val code: Int?
) : ApiResult<Any>(msg, code, null) {
    /**
     * Always null here, so a login's only extra value is token.
     */
    override val data: Any? = null
}
