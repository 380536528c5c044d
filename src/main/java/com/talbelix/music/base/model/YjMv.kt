/*
 * Carries one video record and its list of singer entries between Android components by flattening
 * them into a Parcel and rebuilding them from it. writeToParcel writes each field in declaration
 * order, and the private Parcel constructor reads them back in that same order, so both must
 * change together. Booleans travel as the ints 1 or 0. The singer list travels as a count followed
 * by each entry's own fields, which YjMvSingerInfo writes and reads inline in the same Parcel.
 * Each CREATOR companion is what the platform calls to rebuild single objects and arrays of them.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable

data class YjMv(
    val id: Int,
    val mid: Int,
    val uid: Int,
    val mvUrl: String?,
    val status: Int,
    val time: String?,
    var mname: String?,
    val yname: String?,
    val bf: Int,
    val jianjie: String?,
    val backUrl: String?,
    val nduration: String?,
    var zanCount: Int,
    var commentCount: Int,
    var fenxiangCount: Int,
    var downCount: Int,
    val yinyueren: Boolean,
    var zanCheck: Boolean,
    val guanzhuCheck: Boolean,
    var singerInfo: List<YjMvSingerInfo>,
    val mvTitle: String?,
    var singer: String?,
    val nvideoFirstPic: String? = null,
    var localPath: String? = null,
    var createUser: String?
) : Parcelable {

    /**
     * Reads in the exact order writeToParcel writes; reading a String where an Int was written, or
     * skipping a field, shifts every later value.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        ArrayList<YjMvSingerInfo>().apply {
            // Reads the count written ahead of the list, then parses that many entries; with 2 it
            // calls createFromParcel twice, and with 0 the list stays empty.
            repeat(parcel.readInt()) {
                add(YjMvSingerInfo.CREATOR.createFromParcel(parcel))
            }
        },
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(mid)
        parcel.writeInt(uid)
        parcel.writeString(mvUrl)
        parcel.writeInt(status)
        parcel.writeString(time)
        parcel.writeString(mname)
        parcel.writeString(yname)
        parcel.writeInt(bf)
        parcel.writeString(jianjie)
        parcel.writeString(backUrl)
        parcel.writeString(nduration)
        parcel.writeInt(zanCount)
        parcel.writeInt(commentCount)
        parcel.writeInt(fenxiangCount)
        parcel.writeInt(downCount)
        // Each Boolean becomes 1 or 0 here and is restored by the != 0 checks in the constructor.
        parcel.writeInt(if (yinyueren) 1 else 0)
        parcel.writeInt(if (zanCheck) 1 else 0)
        parcel.writeInt(if (guanzhuCheck) 1 else 0)
        // The size goes first so the reader knows how many entries follow; flags are passed on
        // unchanged to each entry.
        parcel.writeInt(singerInfo.size)
        singerInfo.forEach {
            it.writeToParcel(parcel, flags)
        }
        parcel.writeString(mvTitle)
        parcel.writeString(singer)
        parcel.writeString(nvideoFirstPic)
        parcel.writeString(localPath)
        parcel.writeString(createUser)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Android's
     * Parcelable machinery looks up.
     */
    companion object CREATOR : Parcelable.Creator<YjMv> {
        override fun createFromParcel(parcel: Parcel): YjMv {
            return YjMv(parcel)
        }

        override fun newArray(size: Int): Array<YjMv?> {
            return arrayOfNulls(size)
        }
    }

    data class YjMvSingerInfo(
        val id: Int,
        val uname: String?,
        val yname: String?,
        val uimg: String?,
        var guanzhuCheck: Boolean,
        val ntype: Int
    ) : Parcelable {

        /**
         * Field order must mirror writeToParcel below, since entries sit back to back inside the
         * parent's Parcel.
         */
        private constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt() != 0,
            parcel.readInt()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(uname)
            parcel.writeString(yname)
            parcel.writeString(uimg)
            parcel.writeInt(if (guanzhuCheck) 1 else 0)
            parcel.writeInt(ntype)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<YjMvSingerInfo> {
            override fun createFromParcel(parcel: Parcel): YjMvSingerInfo {
                return YjMvSingerInfo(parcel)
            }

            override fun newArray(size: Int): Array<YjMvSingerInfo?> {
                return arrayOfNulls(size)
            }
        }

    }

}
