package com.talbelix.base.net

/**
 * A response is successful when its code is 200.
 */
interface IApi<T> {
    val code: Int?
    val msg: String?
    val data: T?

    fun isSuccess(): Boolean = code == 200

    /**
     * A null code also counts as a failure.
     */
    fun isFail(): Boolean = !isSuccess()
}
