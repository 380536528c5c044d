package com.talbelix.base.ext

import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.widget.Toast
import com.talbelix.base.common.DApp

/**
 * Shows text in a short Toast from any thread; null or empty text shows nothing. yOffset moves it
 * up from its usual place at the bottom.
 */
fun CharSequence?.toast(yOffset: Int? = null) = showToast(this, if (yOffset == null) null else Gravity.BOTTOM, yOffset ?: 0)

/**
 * With yOffset, the toast sits at the bottom, raised by yOffset px.
 */
@JvmName("toastOf")
fun toast(msg: CharSequence?, yOffset: Int? = null) = msg.toast(yOffset)

fun CharSequence?.toastCenter() = showToast(this, Gravity.CENTER, 0)

@JvmName("toastCenterOf")
fun toastCenter(msg: CharSequence?) = msg.toastCenter()

private fun showToast(text: CharSequence?, gravity: Int?, yOffset: Int) {
    if (text.isNullOrEmpty()) return
    val show = {
        Toast.makeText(DApp.appContext, text, Toast.LENGTH_SHORT).apply {
            // The toast stays centered horizontally; with no gravity, the system's own position is
            // used.
            if (gravity != null) setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, yOffset)
        }.show()
    }
    // Off the main thread, the toast is posted to the main looper before it is made.
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
}
