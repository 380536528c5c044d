/*
 * A server failure's code and message; msg is also the exception message.
 */
package com.talbelix.base.net

class ApiException(val code: Int? = null, val msg: String? = null) : Exception(msg) {
    constructor(result: IApi<*>) : this(result.code, result.msg)
}
