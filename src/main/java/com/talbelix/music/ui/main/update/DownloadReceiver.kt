/*
 * Handles system download broadcasts: when a download finishes, it finds the file's local URI and
 * MIME type and sends APKs to Utils.installApk, with a toast for any other file; when the download
 * notification is clicked, it opens the system downloads list.
 */
package com.talbelix.music.ui.main.update

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.webkit.MimeTypeMap

import com.talbelix.base.ext.toast
import com.talbelix.music.util.Utils

class DownloadReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return
        if (context == null) return
        if (intent.action == DownloadManager.ACTION_DOWNLOAD_COMPLETE) {
            // A missing extra falls back to -1, and any id without a finished file gets no URI, so
            // the return below ends handling.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val dManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            // 获取下载后的本地URI
            val uriForDownloadedFile = dManager.getUriForDownloadedFile(downloadId) ?: return
            val mime = MimeTypeMap.getSingleton()
            val mimeString = context.contentResolver.getType(uriForDownloadedFile)
            // The extension comes from the MIME type, not the file name; a null type gives a null
            // extension and falls to the toast.
            val ext = mime.getExtensionFromMimeType(mimeString)  // 获取该URI返回的数据类型
            if (ext == "apk") {// 判断返回类型是否为APK
                Utils.installApk(context, uriForDownloadedFile)
            } else {
                toast("下载完成，文件保存至Downloads目录")
            }
        } else if (intent.action == DownloadManager.ACTION_NOTIFICATION_CLICKED) {
            // 点击通知栏跳转至下载列表
            val viewDownloadIntent = Intent(DownloadManager.ACTION_VIEW_DOWNLOADS);
            // The receiver's context is not an Activity, so starting an activity needs a new task.
            viewDownloadIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(viewDownloadIntent)
        }
    }
}
