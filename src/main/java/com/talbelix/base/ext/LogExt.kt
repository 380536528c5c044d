package com.talbelix.base.ext

import android.util.Log
import com.talbelix.base.net.ApiException

private const val TAG = "lllog"

fun lllog(msg: Any?, tag: String = TAG) {
    Log.d(tag, msg.toString())
}

fun String?.lllog() = lllog(this)

fun llloge(msg: Any?, tag: String = TAG) {
    Log.e(tag, msg.toString())
}

fun String?.llloge() = llloge(this)

/**
 * Infix form: "text" llloge "tag".
 */
infix fun String?.llloge(tag: String) = llloge(this, tag)

fun Throwable.llloge() {
    // Logs the format() text together with the stack trace.
    Log.e(TAG, format(), this)
}

/**
 * The text to show for an error: the server's message for an ApiException, else the exception's
 * message, else its class name.
 */
fun Throwable.format(): String = when {
    this is ApiException && !msg.isNullOrEmpty() -> msg
    // Never empty: with no message it falls back to the class name.
    !message.isNullOrEmpty() -> message!!
    else -> javaClass.simpleName
}

@JvmName("formatOf")
fun format(e: Throwable): String = e.format()
