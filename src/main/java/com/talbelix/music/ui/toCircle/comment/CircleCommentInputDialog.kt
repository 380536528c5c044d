/*
 * A bottom sheet with a comment field and a send button, shown through XPopup. Callers take the
 * instance from show, then call setSend to set the hint and the send callback. clear empties the
 * field and closes the sheet. onCreate swaps the send icon as the text changes.
 */
package com.talbelix.music.ui.toCircle.comment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.R

/**
 * 圈子评论输入弹窗
 */
class CircleCommentInputDialog(context: Context) : BottomPopupView(context) {

    companion object {
        /**
         * The cast recovers the concrete type so callers can reach setSend and clear.
         */
        fun show(context: Context): CircleCommentInputDialog =
            XPopup.Builder(context)
                .asCustom(CircleCommentInputDialog(context))
                .show()
                        as CircleCommentInputDialog
    }

    fun setSend(hint: String, onSend: (content: String) -> Unit) {
        findViewById<EditText>(R.id.etComment).hint = hint
        findViewById<View>(R.id.btnSend).clickAnim {
            // Sends the raw text, blank included, so any empty check is the caller's.
            onSend(findViewById<EditText>(R.id.etComment).text.toString())
        }
    }

    fun clear() {
        findViewById<EditText>(R.id.etComment).setText("")
        dismiss()
    }

    override fun onCreate() {
        super.onCreate()
        findViewById<EditText>(R.id.etComment).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only text such as "  " counts as blank and keeps the plain icon.
                if (s.toString().isNotBlank()) {
                    findViewById<ImageView>(R.id.btnSend).setImageResource(R.drawable.iv_comment_send_enabled)
                } else {
                    findViewById<ImageView>(R.id.btnSend).setImageResource(R.drawable.iv_comment_send)
                }
            }

        })
    }

    /**
     * This layout must hold etComment and an ImageView with id btnSend, since the lookups above
     * assume both.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_circle_comment_input
    }

}
