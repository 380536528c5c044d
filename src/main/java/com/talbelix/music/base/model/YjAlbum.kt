/*
 * Parcelable album record whose equality and hash rest only on id, with a slash-joined display
 * form of the comma-separated owner field.
 */
package com.talbelix.music.base.model

import android.os.Parcelable
import com.talbelix.base.ext.getNotNull
import kotlinx.parcelize.Parcelize

@Parcelize
data class YjAlbum(
    val id: Int,
    val zname: String?,
    val zimg: String?,
    val yname: String?,
    val yid: Int = 0,
    val ztime: String?,
    val jianjie: String?,
    val bfCount: Int = 0,
    val owner: String? = ""
) : Parcelable {

    /**
     * Two albums with the same id are equal even when other fields differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YjAlbum

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        return id
    }


    /**
     * Empty parts are dropped, so "a,,b" gives "a/b".
     */
    val ownerDisplay: String get() = owner?.split(",")?.filter { it.isNotEmpty() }?.joinToString("/").getNotNull()
}
