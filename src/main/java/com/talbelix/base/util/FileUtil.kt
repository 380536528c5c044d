/*
 * Copies a file into the public Downloads folder and asks the media scanner to index it, then
 * reports the copy or the failure through a callback.
 */
package com.talbelix.base.util

import android.content.Context
import android.media.MediaScannerConnection
import android.os.Environment
import java.io.File

object FileUtil {
    /**
     * Copies file into the public Download folder as name plus the file's own extension.
     */
    fun saveFileToPublic(context: Context, file: File, name: String, onResult: (Result<File>) -> Unit) {
        // Any exception, including a failed copy, reaches onResult as a failure, and onResult is
        // called synchronously on the caller's thread.
        onResult(runCatching {
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            dir.mkdirs()
            val target = File(dir, if (file.extension.isEmpty()) name else "$name.${file.extension}")
            file.copyTo(target, overwrite = true)
            MediaScannerConnection.scanFile(context, arrayOf(target.absolutePath), null, null)
            target
        })
    }
}
