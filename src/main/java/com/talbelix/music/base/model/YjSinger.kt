/*
 * Describes a singer and makes it Parcelable, writing eleven fields in constructor order and
 * reading them back in that same order in Creator. Unlike the search result, equality is the
 * data-class default over all constructor fields, including the mutable guanzhuCheck.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable
import com.talbelix.base.ext.getNotNull

/**
 *
 * 歌手数据类
 */
data class YjSinger(
    val id: Int,
    val mname: String?,
    val jianjie: String?,
    val yimg: String?,
    /**
     * 是否为官方
     */
    val guanfang: Int,
    val ntype: Int = 0,
    val uid: Int = 0,
    val songCount: Int,
    val albumCount: Int,
    val fsCount: Int,
    var guanzhuCheck: Boolean
) : Parcelable, SectionInterface {

    class Creator : Parcelable.Creator<YjSinger> {
        override fun createFromParcel(parcel: Parcel): YjSinger {
            // The positional arguments must match the writeToParcel order exactly. The defaults
            // for ntype and uid are unused here, because both values are always read from the
            // parcel.
            val singer = YjSinger(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt() != 0
            )
            return singer
        }

        override fun newArray(size: Int): Array<YjSinger?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YjSinger> = Creator()
    }

    override val name: String get() {
        return mname.getNotNull()
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(mname)
        parcel.writeString(jianjie)
        parcel.writeString(yimg)
        parcel.writeInt(guanfang)
        parcel.writeInt(ntype)
        parcel.writeInt(uid)
        parcel.writeInt(songCount)
        parcel.writeInt(albumCount)
        parcel.writeInt(fsCount)
        // The Boolean is stored as an Int, 1 for true and 0 for false, and createFromParcel turns
        // any non-zero value back into true.
        parcel.writeInt(if (guanzhuCheck) 1 else 0)
    }
}
