package com.talbelix.base.view

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * Text cut to a few lines with an ellipsis; a tap shows all of it, another tap folds it again.
 */
class CollapsibleTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private var expanded = false

    init {
        // The end ellipsis shows only while maxLines limits the text.
        ellipsize = TextUtils.TruncateAt.END
        // Setting a click listener makes the view clickable; each tap flips between folded and
        // full.
        setOnClickListener {
            expanded = !expanded
            // Int.MAX_VALUE removes the line limit.
            maxLines = if (expanded) Int.MAX_VALUE else COLLAPSED_LINES
        }
    }

    /**
     * Shows text folded.
     */
    fun setFullString(text: String?) {
        // New text always starts folded, even if the previous text was expanded. A plain setText
        // keeps the current state.
        expanded = false
        maxLines = COLLAPSED_LINES
        // Null shows as empty.
        setText(text.orEmpty())
    }

    companion object {
        private const val COLLAPSED_LINES = 3
    }
}
