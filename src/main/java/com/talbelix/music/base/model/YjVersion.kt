/*
 * Holds one version record (id, version name, update address, announcement, upgrade flag and
 * update time) and implements Parcelable by hand, pairing writeToParcel with the nested Creator so
 * the record can be written to a Parcel and rebuilt from it.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable

data class YjVersion(
    val id: Int,
    val currentVersion: String?,// 版本名
    val naddress: String?, //更新地址
    val announcement: String?,//公告
    val isUpgrade: Int,//是否需要更新 0：不需要;  1：需要
    val ttime: String?, //更新时间

) : Parcelable {
    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<YjVersion> {
        override fun createFromParcel(parcel: Parcel): YjVersion {
            // Values are read in exactly the order writeToParcel writes them, so adding or
            // reordering a field means changing both places together.
            return YjVersion(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<YjVersion?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(currentVersion)
        parcel.writeString(naddress)
        parcel.writeString(announcement)
        parcel.writeInt(isUpgrade)
        parcel.writeString(ttime)
    }

    override fun describeContents(): Int {
        return 0
    }

}
