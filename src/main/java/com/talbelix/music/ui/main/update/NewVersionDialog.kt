/*
 * Shows an update prompt in an XPopup centered popup. The companion show turns off back-press and
 * outside-tap dismissal, then onCreate fills in the text and wires the buttons. On Android 10 and
 * later, Update first looks in MediaStore Downloads for an entry titled app name plus version and
 * installs it; otherwise it starts a system download.
 */
package com.talbelix.music.ui.main.update

import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import android.view.View
import android.widget.TextView

import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView
import com.talbelix.base.ext.toast
import com.talbelix.music.R
import com.talbelix.music.base.model.YjVersion
import com.talbelix.music.util.Utils

import okhttp3.internal.closeQuietly

class NewVersionDialog(
    context: Context,
    val version: YjVersion
) : CenterPopupView(context) {

    companion object {
        fun show(
            context: Context,
            version: YjVersion
        ) {
            XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(NewVersionDialog(context, version))
                .show()
        }
    }

    override fun getImplLayoutId(): Int = R.layout.view_new_version

    override fun onCreate() {
        // A null announcement falls back to a default question asking whether to update now.
        findViewById<TextView>(R.id.tvUpdateInfo).text = version.announcement ?: "检测到有新版本，现在更新吗？"
        findViewById<View>(R.id.btnLater).setOnClickListener {
            dismiss()
        }
        // When isUpgrade is 1, Later is hidden, and since back and outside taps cannot close the
        // dialog, Update is the only way out.
        if (version.isUpgrade == 1) {// 强制更新
            findViewById<View>(R.id.btnLater).visibility = View.GONE
        }
        findViewById<View>(R.id.btnUpdate).setOnClickListener {
            toast("正在后台下载更新...")
            // With app name "X" and version "2.0" this gives "X2.0.apk", while the title query
            // uses "X2.0" without the extension.
            val fileName = context.getString(R.string.app_name) + version.currentVersion + ".apk"
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {// 对Android10的适配
                context.contentResolver.query(MediaStore.Downloads.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Downloads._ID),
                    "${MediaStore.Downloads.TITLE}=?", arrayOf(context.getString(R.string.app_name) + version.currentVersion), null)?.use {
                    // An empty cursor gives -1, so id stays null and the resulting uri is null.
                    val index = if (it.moveToNext()) it.getColumnIndex(MediaStore.Downloads._ID) else -1
                    var id: Long? = null
                    if (index >= 0) {
                        id = it.getLong(index)
                    }
                    it.closeQuietly()
                    if (id != null) ContentUris.withAppendedId(MediaStore.Downloads.EXTERNAL_CONTENT_URI, id) else null
                }
            } else null
            if (uri != null) {
                Utils.installApk(context, uri)
            } else Utils.downloadBySystem(context, version.naddress!!, fileName, "正在下载")
            dismiss()
        }
    }
}
