package com.talbelix.base.ext

import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.talbelix.base.net.ApiException
import java.math.BigDecimal
import java.math.RoundingMode

fun String?.getNotNull(): String = this ?: ""

@JvmName("getNotNullOf")
fun getNotNull(text: String?): String = text.getNotNull()

val String?.notNull: String
    /**
     * JvmName avoids a clash with the getNotNull() extension above.
     */
    @JvmName("notNullOf") get() = this ?: ""

fun String?.notNull(): String = this ?: ""

/**
 * The value, or an ApiException with the message (default "数据异常") when it is null.
 */
fun <T> T?.requireNotNull(lazyMessage: (() -> Any)? = null): T =
    this ?: throw ApiException(msg = lazyMessage?.invoke()?.toString() ?: "数据异常")

/**
 * The text, or an ApiException with the message when it is null or empty.
 */
fun String?.requireNotEmpty(lazyMessage: () -> Any = { "数据异常" }): String =
    if (isNullOrEmpty()) throw ApiException(msg = lazyMessage().toString()) else this

@JvmName("requireNotEmptyOf")
fun requireNotEmpty(text: String?, lazyMessage: () -> Any): String = text.requireNotEmpty(lazyMessage)

/**
 * Parses JSON text; null or blank text gives an empty object.
 */
fun String?.toJsonObject(): JSONObject = if (isNullOrBlank()) JSONObject() else JSON.parseObject(this)

/**
 * True only for non-empty text made of digits, so "-1" and "1.5" are false; isDigit also accepts
 * digits of other scripts.
 */
fun String.isNumber(): Boolean = isNotEmpty() && all { it.isDigit() }

@JvmName("isNumberOf")
fun isNumber(text: String): Boolean = text.isNumber()

/**
 * True when the characters of other appear in this text in the same order, gaps allowed: "zhoujielun"
 * contains "zjl".
 */
fun String.containsInContinuity(other: String): Boolean {
    // The search for each character starts just after the previous match. An empty other is always
    // contained.
    var index = 0
    for (c in other) {
        // For "zjl" in "zhoujielun": z is at 0, j at 4 and l at 7.
        index = indexOf(c, index)
        if (index < 0) return false
        index++
    }
    return true
}

/**
 * Null is zero; any other text must be a number, or NumberFormatException is thrown.
 */
fun String?.toBigDecimal(): BigDecimal = if (this == null) BigDecimal.ZERO else BigDecimal(this)

/**
 * An amount with two decimals, e.g. "12.5" gives "12.50".
 */
fun getFormatMoney(money: String?): String =
    (money?.toBigDecimalOrNull() ?: BigDecimal.ZERO).setScale(2, RoundingMode.HALF_UP).toPlainString()

/**
 * Makes the characters in range (both ends included) a link in color that runs onClick; the text
 * needs a LinkMovementMethod. Calls can be chained.
 */
fun CharSequence.toClickSpan(range: IntRange, color: Int, onClick: () -> Unit): SpannableString {
    // A new span is made on each call, and each link needs its own.
    val span = object : ClickableSpan() {
        override fun onClick(widget: View) = onClick()

        override fun updateDrawState(ds: TextPaint) {
            ds.color = color
            // No underline is drawn; only the color marks the link.
            ds.isUnderlineText = false
        }
    }
    // range.last + 1 because setSpan's end is exclusive, so 0..3 covers four characters. A range
    // past the text throws.
    return SpannableString(this).apply { setSpan(span, range.first, range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) }
}
