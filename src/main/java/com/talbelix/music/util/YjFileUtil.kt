/*
 * Uploads a local file to the server's upload endpoint as a multipart form part named file and
 * returns the url field of the JSON reply. It also has two small helpers: one writes a Bitmap to a
 * JPEG file and one names a file's text encoding. The current path is upload(uri), which resolves
 * the Uri to a path and passes the File to upload(file), which posts it through OkHttp on the IO
 * dispatcher. The uploadFile variants are deprecated; they build the multipart body by hand over
 * HttpURLConnection and stream the file in chunks. No state is kept between calls.
 */
package com.talbelix.music.util

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.alibaba.fastjson.JSON
import com.blankj.utilcode.util.FileUtils
import com.talbelix.base.common.DApp
import com.talbelix.base.ext.format
import com.talbelix.base.ext.lllog
import com.talbelix.base.ext.llloge
import com.talbelix.base.ext.requireNotNull
import com.talbelix.base.ext.toJsonObject
import com.talbelix.base.net.ApiException
import com.talbelix.music.net.HttpClient
import java.io.BufferedOutputStream
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import rxhttp.wrapper.utils.IOUtil

object YjFileUtil {

    /**
     * The whole request runs on the IO dispatcher because execute() blocks the calling thread, and
     * a new client with its own timeouts is built on each call.
     */
    suspend fun upload(file: File): String = withContext(Dispatchers.IO) {
        lllog("开始上传文件:${file.absolutePath}", "接口-上传")
        val client = OkHttpClient().newBuilder().callTimeout(180, TimeUnit.SECONDS)
            .readTimeout(1800, TimeUnit.SECONDS).writeTimeout(1800, TimeUnit.SECONDS)
            .connectTimeout(1800, TimeUnit.SECONDS).build()
        val mediaType: MediaType? = "text/plain".toMediaTypeOrNull()
        // The part is named file and carries the file's own name; asRequestBody streams the bytes
        // from disk rather than loading the whole file into memory.
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", file.name,
                file.asRequestBody("application/octet-stream".toMediaTypeOrNull())).build()
        val request = Request.Builder()
            .url(HttpClient.served("https://service.example/api/oss/file/upload"))
            .method("POST", body)
            .addHeader("User-Agent", "apifox/1.0.0 (https://www.apifox.cn)").build()
        try {
            val response = client.newCall(request).execute()
            // The body can be null, and then result is null and the url check below receives null.
            val result = response.body?.string()
            lllog("上传结果：$result")
            // Reads the url string from the JSON reply; if the reply is null or has no url,
            // requireNotNull receives null and the lambda builds a message containing the raw
            // reply.
            result?.toJsonObject()?.getString("url").requireNotNull {
                "上传文件失败:${result}"
            }.also {
                lllog("上传文件成功: $it", "接口-上传")
                withContext(Dispatchers.Main) {
                    it
                }
            }
        } catch (e: Throwable) {
            // Any failure inside the try, including a missing url, is logged and rethrown as
            // ApiException carrying the formatted message.
            llloge("上传文件失败:$e", "接口-上传")
            throw ApiException(msg = e.format())
        }
    }

    /**
     * A null path or a missing file fails here, before upload(file)'s try block, so these errors
     * are not wrapped in ApiException.
     */
    suspend fun upload(uri: Uri): String {
        val path = FileUtil.getFilePathByUri(DApp.appContext, uri).requireNotNull {
            "获取文件失败，错误码662"
        }
        val file = File(path)
        require(file.exists()) { "获取文件失败，错误码663" }
        return upload(file)
    }

    /**
     * Level ERROR makes any Kotlin call to this overload fail to compile, and the replacement
     * points to upload(file).
     */
    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "failed when the file is large",
        replaceWith = ReplaceWith("YjFileUtil.upload(file)", "com.talbelix.music.util.YjFileUtil")
    )
    suspend fun uploadFile(file: File, onProgress: ((Int) -> Unit)? = null) =
        withContext(Dispatchers.IO) {
            val fileName = FileUtils.getFileName(file)
            try {
                lllog("上传文件：${fileName}， 文件大小：${file.length()}", "接口-上传")

                val requestURL = HttpClient.served("https://service.example/api/oss/file/upload")
                // 定义每次读取的最大字节数
                val maxBufferSize = 1024 * 1024 * 10

                val url = URL(requestURL)
                // Chunked streaming of 1 MB is set before outputStream is opened, so the
                // connection sends the body as it is written instead of buffering all of it to
                // compute a length.
                val conn = url.openConnection() as HttpURLConnection

                // 设置块大小
                conn.setChunkedStreamingMode(1024 * 1024)
                // 设置允许输入
                conn.doInput = true
                // 设置允许输出
                conn.doOutput = true
                // post方式不能使用缓存
                conn.useCaches = false
                // 设置请求方式
                conn.requestMethod = "POST"
                // 设置请求属性
                conn.setRequestProperty("Connection", "Keep-Alive")
                // This boundary must be the same string that is written around the part below,
                // because the receiving side splits the body on it.
                conn.setRequestProperty(
                    "Content-Type",
                    "multipart/form-data;boundary=" + "******"
                )


                // The body follows the multipart layout: a boundary line, a Content-Disposition
                // header for field file, a blank line, the raw bytes, a CRLF, and the closing
                // boundary with trailing dashes.
                val dos = DataOutputStream(conn.outputStream)
                dos.writeBytes("--" + "******" + "\r\n")
                dos.writeBytes(
                    "Content-Disposition: form-data; name=\"file\"; filename=\""
                            + fileName + "\"" + "\r\n"
                )
                dos.writeBytes("\r\n")
                val fileInputStream = FileInputStream(file)
                val buffer = ByteArray(maxBufferSize)
                var currentSize: Int
                var total = 0
                var length: Int = fileInputStream.read(buffer)
                while (length != -1) {
                    dos.write(buffer, 0, length)
                    total += length
                    // Progress is a whole percent of the file size, and 100L makes the product a
                    // Long so it does not overflow Int; for example, after 5,242,880 of 20,971,520
                    // bytes the result is 524,288,000 / 20,971,520 = 25. For an empty file the
                    // first read returns -1, so this division is never reached.
                    currentSize = (total * 100L / file.length()).toInt()

                    lllog("读取文件内容，写入os: $length", "接口-上传")
                    lllog("上传进度：$currentSize %", "接口-上传")
                    // The callback runs on the main dispatcher once per read, and the loop waits
                    // for it to finish before reading again.
                    onProgress?.let { withContext(Dispatchers.Main) { onProgress(currentSize) } }
                    length = fileInputStream.read(buffer)
                }
                // The trailer is written and flushed before responseCode is read, because asking
                // for the response sends the request and nothing can be written after that.
                dos.writeBytes("\r\n")
                // 写入每个输出的末尾
                dos.writeBytes("--" + "******" + "--" + "\r\n")
                // 将输出的数据全部输出
                dos.flush()

                // 获得响应码和响应消息
                val responseCode = conn.responseCode
                val responseMessage = conn.responseMessage
                lllog("code = $responseCode, message = $responseMessage")

                // 得到响应流
                val inputStream = conn.inputStream

                // 将响应流转换成字符串
                val result = IOUtil.read(inputStream)

                // 释放资源
                dos.close()
                inputStream.close()
                conn.disconnect()
                lllog("上传成功：$result", "接口-上传")
                // The reply is parsed with fastjson; a missing url fails with the given message,
                // which the catch logs and rethrows unchanged.
                JSON.parseObject(result).getString("url").requireNotNull {
                    "上传文件失败！错误码652"
                }.also {
                    withContext(Dispatchers.Main) {
                        it
                    }
                }
            } catch (e: Throwable) {
                llloge("上传失败：$e", "接口-上传")
                throw e
            }

        }

    /**
     * This overload has no level, so it only gives a warning, which is why the error-level
     * uploadFile(uri) can still delegate to it.
     */
    @Deprecated(
        message = "failed when the file is large",
        replaceWith = ReplaceWith("YjFileUtil.upload(uri)", "com.talbelix.music.util.YjFileUtil")
    )
    suspend fun uploadFile(context: Context, uri: Uri, onProgress: ((Int) -> Unit)? = null) =
        withContext(Dispatchers.IO) {
            val fileName = getFileName(uri)
            try {
                // If the Uri's string form names an existing file, the file is read directly;
                // otherwise the content resolver opens the Uri in read mode and the stream wraps
                // its file descriptor.
                val file = File(uri.toString())
                val inputStream =
                    if (file.exists()) {
                        FileInputStream(file)
                    } else {
                        FileInputStream(context.contentResolver.openFileDescriptor(uri, "r")?.fileDescriptor)
                    }
                lllog("上传文件：${fileName}， ", "接口-上传")

                val requestURL = HttpClient.served("https://service.example/api/oss/file/upload")
                // 256 KB sets the chunk size of the streamed body, while the copy loop below reads
                // through a separate 32 KB buffer.
                val maxBufferSize = 1024 * 256

                val url = URL(requestURL)
                val conn = url.openConnection() as HttpURLConnection
                // 设置块大小
                conn.setChunkedStreamingMode(maxBufferSize)
                // 设置允许输入
                conn.doInput = true
                // 设置允许输出
                conn.doOutput = true
                // post方式不能使用缓存
                conn.useCaches = false
                // 设置请求方式
                conn.requestMethod = "POST"
                // 设置请求属性
                conn.setRequestProperty("Connection", "Keep-Alive")
                conn.setRequestProperty("Charset", "UTF-8")
                conn.setRequestProperty(
                    "Content-Type",
                    "multipart/form-data;boundary=" + "******"
                )

                // Uses the same multipart layout and boundary as the File overload.
                val dos = DataOutputStream(conn.outputStream)
                dos.writeBytes("--" + "******" + "\r\n")
                dos.writeBytes(
                    "Content-Disposition: form-data; name=\"file\"; filename=\""
                            + fileName + "\"" + "\r\n"
                )
                dos.writeBytes("\r\n")

                var total = 0
                val buffer = ByteArray(1024 * 32)
                var length = inputStream.read(buffer)
                while (length != -1) {
                    dos.write(buffer, 0, length)
                    total += length
                    lllog("读取文件内容，写入os: $length", "接口-上传")
                    onProgress?.let { withContext(Dispatchers.Main) { } }
                    length = inputStream.read(buffer)
                }
                dos.writeBytes("\r\n")
                // 写入每个输出的末尾
                dos.writeBytes("--" + "******" + "--" + "\r\n")
                // 将输出的数据全部输出
                dos.flush()

                // 得到响应流
                val responseStream = conn.inputStream

                // 将响应流转换成字符串
                val result = IOUtil.read(responseStream)

                // The response is read in full before the connection and streams are released.
                lllog(result.toString() + "///////////////")
                conn.disconnect()
                inputStream.close()
                dos.close()
                responseStream.close()
                lllog("上传成功：$result", "接口-上传")
                JSON.parseObject(result).getString("url").requireNotNull {
                    "上传文件失败！错误码652"
                }.also {
                    withContext(Dispatchers.Main) {
                        it
                    }
                }
            } catch (e: Throwable) {
                llloge("上传失败：$e", "接口-上传")
                throw e
            }
        }

    @Deprecated(
        level = DeprecationLevel.ERROR,
        message = "failed when the file is large",
        replaceWith = ReplaceWith("YjFileUtil.upload(uri)", "com.talbelix.music.util.YjFileUtil")
    )
    /**
     * Supplies the application context from DApp, so callers do not need a Context.
     */
    suspend fun uploadFile(uri: Uri, onProgress: ((Int) -> Unit)? = null) =
        uploadFile(DApp.appContext, uri, onProgress)


    /**
     * Writes the bitmap as a JPEG at quality 100 into the external cache directory, named by the
     * current time in milliseconds; the stream is flushed and closed before the file is returned.
     */
    fun bitmapToFile(bitmap: Bitmap): File {
        val imgFile = File(DApp.appContext.externalCacheDir, "${System.currentTimeMillis()}.jpg")
        val bufferedOutputStream = BufferedOutputStream(FileOutputStream(imgFile))
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bufferedOutputStream)
        bufferedOutputStream.run {
            flush()
            close()
        }
        return imgFile
    }

    /**
     * ExchangeUtil detects the encoding, the detected value is logged, and that value is then
     * looked up in ExchangeUtil.javaname to give the returned name.
     */
    fun getEncoding(file: File): String {
        val code = ExchangeUtil().detectEncoding(file)
        lllog(code)
        val newMap = ExchangeUtil.javaname
        return newMap[code]
    }
}
