/*
 * Serves the test's image and video files as device media. The companion lists hold the files, and
 * URIs number them from 1, so id n maps to list index n − 1. A query returns one row per file, or
 * only the matching row when the URI ends in a numeric id, with fixed metadata. openFile opens the
 * file itself read-only. Insert, delete and update change nothing.
 */
package com.talbelix.music.circle

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import java.io.File

/** The device's media for the tests: a "media" provider over files the test puts on the device. */
class FakeMediaStore : ContentProvider() {
    companion object {
        val images = mutableListOf<File>()
        val videos = mutableListOf<File>()

        /**
         * Ids are index + 1; for example, the first video gets id 1.
         */
        fun uri(video: Boolean, index: Int): Uri = ContentUris.withAppendedId(
            if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI, index + 1L)
    }

    /**
     * A URI with a "video" path segment reads the video list; any other URI reads the image list.
     */
    private fun files(uri: Uri) = if (uri.pathSegments.contains("video")) videos else images

    /**
     * Id 1 maps to index 0. An id beyond the list throws.
     */
    private fun file(uri: Uri) = files(uri)[ContentUris.parseId(uri).toInt() - 1]

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor {
        val video = files(uri) === videos
        val columns = projection ?: arrayOf("_id", "_data", "mime_type", "width", "height", "_size", "_display_name", "bucket_id",
            "bucket_display_name", "date_added", "duration")
        val cursor = MatrixCursor(columns)
        // A collection URI ends in a non-numeric segment and returns all rows. An item URI returns
        // only its own row.
        val one = uri.lastPathSegment?.toLongOrNull()
        files(uri).forEachIndexed { i, f ->
            if (one != null && one != i + 1L) return@forEachIndexed
            val row = mapOf("_id" to i + 1L, "_data" to f.path, "mime_type" to if (video) "video/mp4" else "image/png", "width" to 64,
                "height" to 64, "_size" to f.length(), "_display_name" to f.name, "bucket_id" to 1L, "bucket_display_name" to "Camera",
                "date_added" to 1000L - i, "duration" to 2000L)
            // Values follow the caller's projection; a column not in the map is null.
            cursor.addRow(columns.map { row[it] })
        }
        return cursor
    }

    override fun getType(uri: Uri) = if (files(uri) === videos) "video/mp4" else "image/png"

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
