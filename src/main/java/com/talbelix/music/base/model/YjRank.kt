/*
 * Describes a rank and its songs, and carries them between Android components through a Parcel.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, with the song
 * list in the middle. Each song is a nested Parcelable written into the same parcel.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable
import com.talbelix.base.ext.getNotNull

data class YjRank(
    val id: Int,
    val name: String?,
    val imgUrl: String?,
    val totalBf: Int,
    val makeRankNum :Int,
    val musicList: List<Song>?,
    val startTime :String?,
    val type :Int
) : Parcelable{

    /**
     * Reads fields in exactly the order writeToParcel writes them; one mismatch shifts every later
     * read.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        // presence flag, then size and the songs themselves
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { Song.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readInt()
    )
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(imgUrl)
        parcel.writeInt(totalBf)
        parcel.writeInt(makeRankNum)
        val list = musicList
        // A null list is written as a lone 0 flag with no size, which the constructor turns back
        // into null; an empty list writes 1 then 0 and comes back empty, not null.
        if (list == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(list.size)
            // Songs are written inline, so Song's field order must match what Song.CREATOR reads
            // back.
            for (song in list) {
                song.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(startTime)
        parcel.writeInt(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR, since the Parcelable framework looks it up by that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<YjRank> {
        override fun createFromParcel(parcel: Parcel): YjRank {
            return YjRank(parcel)
        }

        override fun newArray(size: Int): Array<YjRank?> {
            return arrayOfNulls(size)
        }
    }


    data class Song(
        val id: Int,
        val mname: String?,
        val singer: String?
    ) : Parcelable {
        constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()
        ) {
        }

        /**
         * Swaps every comma for a slash, so "A,B" becomes "A/B"; a null singer goes to getNotNull
         * unchanged.
         */
        val displaySinger: String get() {
            return singer?.replace(',', '/').getNotNull()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(mname)
            parcel.writeString(singer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Song> {
            override fun createFromParcel(parcel: Parcel): Song {
                return Song(parcel)
            }

            override fun newArray(size: Int): Array<Song?> {
                return arrayOfNulls(size)
            }
        }
    }


}
