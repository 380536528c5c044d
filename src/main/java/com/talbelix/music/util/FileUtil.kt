/*
 * Downloads URLs over OkHttp and saves them to the shared Pictures, Movies or Download folder
 * according to the type implied by the file extension. From Android Q on, files go through
 * MediaStore. Earlier versions write into the public directory instead. getFilePathByUri works the
 * other way round, turning a uri into a readable file path. When it can't use a file that already
 * exists, it copies the uri's content into the cache folder.
 */
package com.talbelix.music.util

import android.content.ContentValues
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import android.webkit.URLUtil
import com.talbelix.music.net.HttpClient
import java.io.File
import java.io.IOException
import kotlin.concurrent.thread
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Saves network files to the public media folders (pictures, movies or downloads by type) and
 * turns content uris into file paths.
 */
object FileUtil {

    interface SaveListener {
        fun onStart()
        fun onSuccess(uri: Uri)
        fun onError(e: Exception)
    }

    private val client by lazy { OkHttpClient() }

    fun saveFileToPublic(context: Context, url: String, listener: SaveListener) =
        saveFilesToPublic(context, listOf(url), listener)

    /**
     * Downloads the files one after another on a background thread; the listener hears, on the
     * main thread, of success with the last saved uri or of the first failure.
     */
    fun saveFilesToPublic(context: Context, urls: List<String>, listener: SaveListener) {
        val main = Handler(Looper.getMainLooper())
        // onStart runs on the calling thread before the background thread begins. The other
        // callbacks are posted to the main looper.
        listener.onStart()
        thread {
            try {
                var last: Uri? = null
                // Files are saved in order, and the first exception stops the rest; files already
                // saved stay saved.
                urls.forEach { last = saveToPublic(context, it) }
                // An empty URL list leaves last null and is reported through onError.
                val uri = last ?: throw IOException("没有可保存的文件")
                main.post { listener.onSuccess(uri) }
            } catch (e: Exception) {
                main.post { listener.onError(e) }
            }
        }
    }

    private fun saveToPublic(context: Context, url: String): Uri {
        val extension = MimeTypeMap.getFileExtensionFromUrl(url)
        val mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
        // For example, a URL ending in ".jpg" gives the extension jpg and the type image/jpeg, so
        // the file is saved to Pictures. An unknown extension falls back to
        // application/octet-stream and the Download folder.
        val fileName = URLUtil.guessFileName(url, null, mimeType)
        val response = client.newCall(Request.Builder().url(HttpClient.served(url)).build()).execute()
        // use closes the response, and with it the body stream, on both success and failure.
        response.use {
            if (!it.isSuccessful) throw IOException("下载失败：${it.code}")
            val body = it.body ?: throw IOException("下载失败")
            val (collection, directory) = when {
                mimeType.startsWith("image/") -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_PICTURES
                mimeType.startsWith("video/") -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI to Environment.DIRECTORY_MOVIES
                else -> (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) MediaStore.Downloads.EXTERNAL_CONTENT_URI else null) to Environment.DIRECTORY_DOWNLOADS
            }
            // The Downloads collection exists only from Q, so below Q every type, images and video
            // included, takes the direct-file path further down.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && collection != null) {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.RELATIVE_PATH, directory)
                }
                val resolver = context.contentResolver
                val uri = resolver.insert(collection, values) ?: throw IOException("保存失败")
                (resolver.openOutputStream(uri) ?: throw IOException("保存失败")).use { out ->
                    body.byteStream().copyTo(out)
                }
                return uri
            }
            // Below Q the file is written directly into the public directory, and a same-named
            // file there is overwritten.
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(directory).apply { mkdirs() }
            val file = File(dir, fileName)
            file.outputStream().use { out -> body.byteStream().copyTo(out) }
            return Uri.fromFile(file)
        }
    }

    /**
     * The file path behind uri: a file uri's own path, a content uri's data column when that file
     * exists, else a copy of its content in the cache folder. Null when the uri can't be read.
     */
    fun getFilePathByUri(context: Context, uri: Uri): String? {
        // A uri without a scheme is treated like a file uri and returns its path as is.
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        val resolver = context.contentResolver
        var displayName: String? = null
        // A failing query is ignored, and the method falls through to copying the content.
        runCatching {
            resolver.query(uri, null, null, null, null)?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val dataIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA)
                    if (dataIndex >= 0) {
                        val path = cursor.getString(dataIndex)
                        // This return leaves getFilePathByUri itself, because use and the
                        // runCatching block are inline.
                        if (path != null && File(path).exists()) return path
                    }
                    val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    if (nameIndex >= 0) displayName = cursor.getString(nameIndex)
                }
            }
        }
        return runCatching {
            // Only the last path segment is kept, so a display name of "a/b.jpg" becomes "b.jpg".
            // Names that are empty, "." or ".." fall back to file_ followed by the current
            // milliseconds.
            val name = (displayName ?: uri.lastPathSegment)?.substringAfterLast('/')?.takeIf { it.isNotEmpty() && it != "." && it != ".." } ?: "file_${System.currentTimeMillis()}"
            val file = File(context.cacheDir, name)
            (resolver.openInputStream(uri) ?: return null).use { input ->
                file.outputStream().use { input.copyTo(it) }
            }
            // Any failure while opening or copying makes the whole result null. A cache file with
            // the same name is overwritten on each call.
            file.absolutePath
        }.getOrNull()
    }
}
