package com.talbelix.base.util

import android.os.Parcelable
import com.tencent.mmkv.MMKV

/**
 * Key-value store of the app, kept in the MMKV instance "user".
 */
object SpUtil {
    /**
     * Every access goes to the "user" instance, so put, get and remove share one store.
     */
    private val mmkv: MMKV
        get() = MMKV.mmkvWithID("user")

    /**
     * Only String, Int, Boolean and Parcelable are stored; any other type throws. get reads back
     * only String, Int and Boolean, and a null default throws.
     */
    fun put(key: String, value: Any) {
        when (value) {
            is String -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Parcelable -> mmkv.encode(key, value)
            else -> throw IllegalArgumentException("SpUtil can't store ${value.javaClass.name}")
        }
    }

    /**
     * The type of default picks how the value is read.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: String, default: T): T = when (default) {
        is String -> mmkv.decodeString(key, default)
        is Int -> mmkv.decodeInt(key, default)
        is Boolean -> mmkv.decodeBool(key, default)
        else -> throw IllegalArgumentException("SpUtil can't read ${default?.javaClass?.name}")
    } as T

    /**
     * After removal, get returns the caller's default.
     */
    fun remove(key: String) {
        mmkv.removeValueForKey(key)
    }
}
