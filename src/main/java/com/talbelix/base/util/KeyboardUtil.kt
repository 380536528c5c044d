/*
 * Soft-keyboard helpers: show the keyboard for a field after a delay, or hide it for any view's
 * window.
 */
package com.talbelix.base.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Focuses the field and opens the soft keyboard once the view has been laid out.
 */
fun EditText.focusAndShowKeyboardDelayed() {
    requestFocus()
    // After 200 ms, focus is requested again before the keyboard is asked for, in case focus moved
    // during the wait.
    postDelayed({
        requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
    }, 200)
}

@JvmName("focusAndShowKeyboardDelayedOf")
fun focusAndShowKeyboardDelayed(editText: EditText) = editText.focusAndShowKeyboardDelayed()

fun hideInputKeyboard(view: View) {
    (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .hideSoftInputFromWindow(view.windowToken, 0)
}
