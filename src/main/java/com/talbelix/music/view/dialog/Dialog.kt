/*
 * Shows a generic centered message popup with an optional title, content that may hold clickable
 * links, and one or two buttons. It reports the pressed button to an Int callback and then closes.
 * The companion show overloads build it through XPopup with outside taps and the back key
 * disabled, so pressing a button is the only way to close it. The showConfirmCancel and
 * showConfirm helpers call show with fixed labels and decide which index runs the caller's action.
 * Index 0 is the left button, or the only button when the left label is empty, and index 1 is the
 * right button.
 */
package com.talbelix.music.view.dialog

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.View
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.music.R

class Dialog(
    context: Context,
    val title: String? = null,
    val content: CharSequence,
    private val buttonLeft: String,
    private val buttonRight: String,
    private val alignLeft: Boolean = false,
    private val onClick: (Int) -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_common

    override fun onCreate() {
        // A null or empty title hides the whole title area; the overloads without a title pass ""
        // for this.
        if (title.isNullOrEmpty()) {
            findViewById<View>(R.id.viewTitle).visibility = View.GONE
        } else {
            findViewById<View>(R.id.viewTitle).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvTitle).text = title
        }
        findViewById<TextView>(R.id.tvContent).apply {
            // When alignLeft is true, text starts at the left edge and is centered vertically;
            // otherwise it is fully centered.
            gravity = if (alignLeft) Gravity.START or Gravity.CENTER_VERTICAL else Gravity.CENTER
            text = content
            // Make links inside spanned content clickable
            if (content is SpannableString) {
                movementMethod = LinkMovementMethod.getInstance()
                // A transparent highlight stops a colored flash when a link is tapped.
                highlightColor = Color.TRANSPARENT
            }
        }
        val viewLeft = findViewById<View>(R.id.viewLeft)
        val btnRight = findViewById<TextView>(R.id.btnRight)
        val btnLeft = findViewById<TextView>(R.id.btnLeft)
        btnRight.text = buttonRight
        // An empty left label means a single-button dialog
        if (buttonLeft.isEmpty()) {
            viewLeft.visibility = View.GONE
            // In single-button mode the right button reports 0, not 1.
            btnRight.setOnClickListener {
                onClick(0)
                dismiss()
            }
        } else {
            viewLeft.visibility = View.VISIBLE
            btnLeft.text = buttonLeft
            // In every branch the callback runs before the dismiss.
            btnLeft.setOnClickListener {
                onClick(0)
                dismiss()
            }
            btnRight.setOnClickListener {
                onClick(1)
                dismiss()
            }
        }
    }

    companion object {
        fun show(
            context: Context,
            title: String,
            content: CharSequence,
            left: String,
            right: String,
            alignLeft: Boolean = false,
            onClick: (Int) -> Unit
        ) {
            // Outside taps and the back key cannot close it, so the callback always gets a button
            // index.
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(Dialog(context, title, content, left, right, alignLeft, onClick)).show()
        }

        fun show(
            context: Context,
            content: CharSequence,
            left: String,
            right: String,
            onClick: (Int) -> Unit
        ) {
            XPopup.Builder(context)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asCustom(Dialog(context, "", content, left, right, false, onClick)).show()
        }

        fun showConfirmCancel(
            context: Context,
            title: String,
            content: CharSequence,
            alignLeft: Boolean = false,
            onConfirm: (() -> Unit)? = null,
        ) {
            show(
                context = context,
                title = title,
                content = content,
                left = "取消",
                right = "确定",
                alignLeft = alignLeft
            ) {
                // Only the right button, index 1, runs onConfirm; the left button just closes the
                // dialog. Because onConfirm is nullable, the dialog can also be only
                // informational.
                if (it == 1) {
                    onConfirm?.invoke()
                }
            }
        }

        fun showConfirmCancel(
            context: Context,
            content: CharSequence,
            onConfirm: () -> Unit
        ) {
            // Same as the overload above, but with no title, centered content and a required
            // action.
            show(
                context = context,
                title = "",
                content = content,
                left = "取消",
                right = "确定",
            ) {
                if (it == 1) {
                    onConfirm()
                }
            }
        }

        fun showConfirm(
            context: Context,
            title: String,
            content: CharSequence,
            onConfirm: (() -> Unit)? = null
        ) {
            // The empty left label gives a single-button dialog, so its only button reports index
            // 0.
            show(
                context = context,
                title = title,
                content = content,
                left = "",
                right = "确定",
            ) {
                // Runs for any index, because the single button reports 0 rather than 1.
                onConfirm?.invoke()
            }
        }

        fun showConfirm(
            context: Context,
            content: CharSequence,
            onConfirm: (() -> Unit)? = null
        ) {
            show(
                context = context,
                title = "",
                content = content,
                left = "",
                right = "确定",
            ) {
                onConfirm?.invoke()
            }
        }
    }
}
