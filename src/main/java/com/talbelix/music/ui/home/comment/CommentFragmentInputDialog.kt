/*
 * Bottom-sheet comment input built on XPopup. The companion show creates and displays it, and the
 * caller then uses setSend to set the hint and the send callback, and clear to empty the field and
 * close it. A text watcher installed in onCreate switches the send icon between its enabled and
 * plain drawables as the text becomes non-blank or blank.
 */
package com.talbelix.music.ui.home.comment

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.talbelix.base.ext.clickAnim
import com.talbelix.music.R

class CommentFragmentInputDialog(context: Context) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_circle_comment_input

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.etComment).addTextChangedListener(object :TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text made only of whitespace counts as blank, so three spaces keep the plain
                // icon.
                if (s.toString().isNotBlank()) {
                    findViewById<ImageView>(R.id.btnSend).setImageResource(R.drawable.iv_comment_send_enabled)
                } else {
                    findViewById<ImageView>(R.id.btnSend).setImageResource(R.drawable.iv_comment_send)
                }
            }
        })
    }

    fun setSend(hint: String, onSend: ((text: String) -> Unit)) {
        findViewById<EditText>(R.id.etComment).hint = hint
        // The callback gets the raw field text, even when it is blank or only whitespace, because
        // the icon change does not block the click.
        findViewById<View>(R.id.btnSend).clickAnim {
            onSend(findViewById<EditText>(R.id.etComment).text.toString())
        }
    }

    fun clear() {
        findViewById<EditText>(R.id.etComment).setText("")
        dismiss()
    }

    companion object {
        fun show(context: Context): CommentFragmentInputDialog {
            return XPopup.Builder(context)
                .asCustom(CommentFragmentInputDialog(context))
                .show() as CommentFragmentInputDialog
        }
    }
}
