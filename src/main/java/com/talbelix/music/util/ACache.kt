/*
 * Stores strings on disk, one file per key, under a shared cache folder. Instances are kept per
 * folder path.
 */
package com.talbelix.music.util

import android.content.Context
import java.io.File

/**
 * A small file cache: each key is a file in the app's cache folder holding its expiry time and
 * its text; an expired entry reads back as null and is deleted.
 */
class ACache private constructor(private val dir: File) {

    companion object {
        private val instances = mutableMapOf<String, ACache>()

        @JvmStatic
        fun get(context: Context): ACache {
            val dir = File(context.cacheDir, "ACache")
            return synchronized(instances) {
                // The same folder always gives back the same instance, and the folder is created
                // only when the instance is first built.
                instances.getOrPut(dir.absolutePath) { ACache(dir.apply { mkdirs() }) }
            }
        }
    }

    /**
     * The file name is the key's hashCode in decimal; for example, key "a" is stored in the file
     * "97".
     */
    private fun file(key: String) = File(dir, key.hashCode().toString())

    /**
     * @param saveTime seconds the value stays valid
     */
    fun put(key: String, value: String, saveTime: Int) {
        // Multiplying by 1000L keeps the product in Long. For example, 3,000,000 seconds is
        // 3,000,000,000 ms, which would overflow an Int.
        val expiry = System.currentTimeMillis() + saveTime * 1000L
        // mkdirs runs again on each write because the folder may have been removed after the
        // instance was created.
        dir.mkdirs()
        file(key).writeText("$expiry\n$value")
    }

    fun put(key: String, value: String) {
        dir.mkdirs()
        // An expiry of -1 never expires, because getAsString checks the time only when the expiry
        // is zero or more.
        file(key).writeText("-1\n$value")
    }

    fun getAsString(key: String): String? {
        val file = file(key)
        if (!file.exists()) return null
        val text = runCatching { file.readText() }.getOrNull() ?: return null
        // A file whose first line is not a number reads as null but is not deleted; the value is
        // everything after the first newline, so it can itself hold newlines.
        val expiry = text.substringBefore('\n').toLongOrNull() ?: return null
        if (expiry >= 0 && System.currentTimeMillis() > expiry) {
            file.delete()
            return null
        }
        return text.substringAfter('\n')
    }
}
