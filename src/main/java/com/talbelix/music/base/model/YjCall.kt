/*
 * Holds one call entry that travels between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must handle the nine fields in the same order, with the Boolean carried
 * as an int. Unlike the banner, which is keyed by id alone, equality, hashing and toString cover
 * every field, so two calls match only when all values agree.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable

data class YjCall(
        val id: Int,
        val bname: String,
        val dabangnum: Int,
        val dimg: String,
        val dmoney: Int,
        val pid: Int,
        val remark: String?,
        val dabangCheck: Boolean,
        val rank: Int = 0
) : Parcelable {
    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is YjCall) return false

        if (id != other.id) return false
        if (bname != other.bname) return false
        if (dabangnum != other.dabangnum) return false
        if (dimg != other.dimg) return false
        if (dmoney != other.dmoney) return false
        if (pid != other.pid) return false
        if (remark != other.remark) return false
        if (dabangCheck != other.dabangCheck) return false
        if (rank != other.rank) return false

        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31; a null remark adds 0 and
     * dabangCheck adds 1 or 0. With id 2 the seed is 2, and each later step multiplies the running
     * value by 31 before adding the next field.
     */
    override fun hashCode(): Int {
        var result = id
        result = 31 * result + bname.hashCode()
        result = 31 * result + dabangnum
        result = 31 * result + dimg.hashCode()
        result = 31 * result + dmoney
        result = 31 * result + pid
        result = 31 * result + (remark?.hashCode() ?: 0)
        result = 31 * result + (if (dabangCheck) 1 else 0)
        result = 31 * result + rank
        return result
    }


    override fun toString(): String {
        return "YjCall(id=$id, bname=$bname, dabangnum=$dabangnum, dimg=$dimg, dmoney=$dmoney, pid=$pid, remark=$remark, dabangCheck=$dabangCheck, rank=$rank)"
    }

    override fun writeToParcel(out: Parcel, flags: Int) = with(out) {
        writeInt(id)
        writeString(bname)
        writeInt(dabangnum)
        writeString(dimg)
        writeInt(dmoney)
        writeInt(pid)
        writeString(remark)
        // The Boolean goes out as 1 for true and 0 for false; the reader treats any non-zero value
        // as true.
        writeInt(if (dabangCheck) 1 else 0)
        writeInt(rank)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<YjCall> = object : Parcelable.Creator<YjCall> {
            // bname and dimg are non-null, so !! throws NullPointerException if either of those
            // slots holds null.
            override fun createFromParcel(parcel: Parcel): YjCall = YjCall(
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readInt()
            )

            override fun newArray(size: Int): Array<YjCall?> = arrayOfNulls(size)
        }
    }
}
