/*
 * Describes an album with its singers, read from JSON and passed through a Parcel. Equality and
 * hashing depend on id alone. writeToParcel and createFromParcel must stay in step: scalars, a
 * singer count with each Singer written inline, a flagged saleNum, then time.
 */
package com.talbelix.music.ui.home.tab.recommend.model

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

/**
 * The JSON key artist fills singer through fastjson's JSONField. saleNum defaults to the id when
 * not given.
 */
data class TestAlbum(
    val id: Int,
    val picUrl: String,
    val name: String,
    @JSONField(name = "artist")
    val singer: List<Singer>,
    val saleNum: Int? = id,
    val time: String? = "2022-04-22"
):Parcelable {


    /**
     * Compares class and id only, so two albums with the same id but different names or singers
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TestAlbum

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // Returns the id itself, which keeps hashCode consistent with equals.
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(picUrl)
        parcel.writeString(name)
        // The count goes first so the reader knows how many Singer records follow. An empty list
        // writes only 0.
        parcel.writeInt(singer.size)
        singer.forEach {
            it.writeToParcel(parcel, flags)
        }
        // presence flag followed by the value
        if (saleNum == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(saleNum)
        }
        parcel.writeString(time)
    }

    companion object CREATOR : Parcelable.Creator<TestAlbum> {
        override fun createFromParcel(parcel: Parcel): TestAlbum {
            val id = parcel.readInt()
            val picUrl = parcel.readString()!!
            val name = parcel.readString()!!
            val singer = mutableListOf<Singer>()
            val singerSize = parcel.readInt()
            (0 until singerSize).forEach {
                val s =  Singer.createFromParcel(parcel)
                singer.add(s)
            }
            // Reads the presence flag, then reads the value only when the flag is nonzero. For
            // example, a null saleNum was written as a single 0, so no second int is read and time
            // comes next.
            val saleNum = if (parcel.readInt() == 0) null else parcel.readInt()
            val time = parcel.readString()
            return TestAlbum(
                id,picUrl,name,singer,saleNum,time
            )
        }

        override fun newArray(size: Int): Array<TestAlbum?> {
            return arrayOfNulls(size)
        }
    }
}
