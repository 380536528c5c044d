// Stand-in for RxHttp's coroutine API: Await, toDownload (writes the response body to a file) and
// awaitResult.
package rxhttp

import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import rxhttp.wrapper.param.RxHttp

fun interface Await<T> {
    suspend fun await(): T
}

/** Downloads to destPath (through a temporary file, so a failed download leaves no partial file) and gives the path. */
fun RxHttp.toDownload(destPath: String): Await<String> = Await {
    withContext(Dispatchers.IO) {
        okHttpClient.newCall(buildRequest()).execute().use { response ->
            val body = response.body
            if (!response.isSuccessful || body == null) throw IOException("HTTP ${response.code}")
            val dest = File(destPath)
            dest.parentFile?.mkdirs()
            val temp = File("$destPath.tmp")
            body.byteStream().use { input -> temp.outputStream().use { input.copyTo(it) } }
            if (!temp.renameTo(dest)) {
                temp.copyTo(dest, overwrite = true)
                temp.delete()
            }
            destPath
        }
    }
}

suspend fun <T> Await<T>.awaitResult(): Result<T> = runCatching { await() }
