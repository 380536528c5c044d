/*
 * Carries one banner entry between Android components as a Parcelable; localPath is the only field
 * that can be reassigned. writeToParcel and CREATOR walk the seven constructor fields in the same
 * order, so a new field must go into both at the same position. Identity rests on id alone, so
 * sets and maps treat banners sharing an id as duplicates.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable

data class YjBanner(
        val bimg: String?,
        val burl: String?,
        val client: Int,
        val id: Int,
        var localPath: String?,
        val pname: String?,
        val pimg: String?
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeString(bimg)
        writeString(burl)
        writeInt(client)
        writeInt(id)
        writeString(localPath)
        writeString(pname)
        writeString(pimg)
    }

    /**
     * Only the runtime class and id are compared, so differing images or localPath still count as
     * equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as YjBanner
        if (id != other.id) return false
        return true
    }

    /**
     * Changing localPath leaves the hash as it was.
     */
    override fun hashCode(): Int = id

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YjBanner> = object : Parcelable.Creator<YjBanner> {
            override fun createFromParcel(parcel: Parcel): YjBanner = YjBanner(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
            )
            override fun newArray(size: Int): Array<YjBanner?> = arrayOfNulls(size)
        }
    }
}
