/*
 * Carries one musician search result and makes it Parcelable. writeToParcel writes the eleven
 * fields in constructor order, and Creator.createFromParcel reads them back in that same order, so
 * the two lists must change together. Equality and hashing depend on singerId alone, and name
 * supplies SectionInterface from singerName.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable
import com.talbelix.base.ext.getNotNull

data class YjSearchMusician(
    /**
     *
     * 一句话简介
     */
    val brief: String?,
    val headImg: String?,
    val ntype: Int,
    val singerId: Int,
    val singerName: String?,
    val source: Int,
    val songCount: Int,
    val albumCount: Int,
    val fsCount: Int,
    val fname: String?,
    val fid: Int
) : Parcelable, SectionInterface {

    class Creator : Parcelable.Creator<YjSearchMusician> {
        override fun createFromParcel(parcel: Parcel): YjSearchMusician {
            return YjSearchMusician(
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<YjSearchMusician?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YjSearchMusician> = Creator()
    }

    override val name: String get() {
        return singerName.getNotNull()
    }

    /**
     * Two results with the same singerId are equal even if their names or counts differ, so a set
     * or map keyed by these objects holds one entry per singerId.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YjSearchMusician

        if (singerId != other.singerId) return false

        return true
    }

    /**
     * Returns singerId itself, which matches equals so that equal objects share a hash.
     */
    override fun hashCode(): Int {
        return singerId
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brief)
        parcel.writeString(headImg)
        parcel.writeInt(ntype)
        parcel.writeInt(singerId)
        parcel.writeString(singerName)
        parcel.writeInt(source)
        parcel.writeInt(songCount)
        parcel.writeInt(albumCount)
        parcel.writeInt(fsCount)
        parcel.writeString(fname)
        parcel.writeInt(fid)
    }
}
