/*
 * Date formatting and parsing helpers built on SimpleDateFormat, with a new formatter on every
 * call. parseDateAuto tries a number first and then a fixed list of patterns. parseReadTime builds
 * a relative-time label from its result.
 */
package com.talbelix.base.util

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtil {
    fun getTodayString(): String = Date().format("yyyy-MM-dd")

    /**
     * Seconds as minutes:seconds, e.g. 215 gives "03:35".
     */
    fun formatToMs(seconds: Long): String = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
}

fun Date.format(pattern: String): String = SimpleDateFormat(pattern, Locale.CHINA).format(this)

@JvmName("formatDate")
fun format(date: Date, pattern: String): String = date.format(pattern)

/**
 * Unparseable text gives null instead of throwing.
 */
fun String.parseDate(pattern: String): Date? = try {
    SimpleDateFormat(pattern, Locale.CHINA).parse(this)
} catch (e: ParseException) {
    null
}

@JvmName("parseDateOf")
fun parseDate(text: String, pattern: String): Date? = text.parseDate(pattern)

/**
 * Patterns are tried in this order. parse ignores trailing text, so a shorter pattern placed first
 * would drop the time from a full timestamp.
 */
private val autoPatterns = listOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd")

/**
 * Accepts the date formats the server sends, or a timestamp in milliseconds.
 */
fun String.parseDateAuto(): Date? {
    val text = trim()
    // Text made only of digits is read as epoch milliseconds before any pattern is tried.
    text.toLongOrNull()?.let { return Date(it) }
    return autoPatterns.firstNotNullOfOrNull { text.parseDate(it) }
}

@JvmName("parseDateAutoOf")
fun parseDateAuto(text: String): Date? = text.parseDateAuto()

fun Date.formatDateString(): String = format("yyyy-MM-dd")

@JvmName("formatDateStringOf")
fun formatDateString(date: Date): String = date.formatDateString()

/**
 * How long ago time was: 刚刚, N分钟前, N小时前, N天前, then the date itself.
 */
fun parseReadTime(time: String?): String {
    val date = time?.parseDateAuto() ?: return time.orEmpty()
    // A future time gives negative minutes and shows 刚刚. For example, 150 minutes gives 2小时前, and
    // 30 days or more gives the date.
    val minutes = (System.currentTimeMillis() - date.time) / 60_000
    return when {
        minutes < 1 -> "刚刚"
        minutes < 60 -> "${minutes}分钟前"
        minutes < 24 * 60 -> "${minutes / 60}小时前"
        minutes < 30 * 24 * 60 -> "${minutes / (24 * 60)}天前"
        else -> date.formatDateString()
    }
}
