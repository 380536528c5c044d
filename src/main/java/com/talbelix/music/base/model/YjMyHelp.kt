/*
 * Carries a record of three nullable strings and two lists of nested records through an Android
 * Parcel. The outer writeToParcel writes its strings and then each list as a count followed by
 * that many items. Each item is written by its own writeToParcel. The Parcel constructor reads
 * everything back in exactly that order and hands each item to the nested class's CREATOR.
 * SingerHelp and SongHelp flatten their fields into consecutive strings the same way, and SongHelp
 * adds musicName at the end. Nothing in the stream labels a field, so the writer and the reader
 * must keep the same order.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable

data class YjMyHelp(val zhuliIncome: String?, val zhuliPerson: String?
                    , val zhuliSong: String?, val singerList: List<SingerHelp>
                    , val songList: List<SongHelp>) : Parcelable {
    /**
     * Reads the values in the order writeToParcel writes them. A mismatch would shift every later
     * value into the wrong field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            arrayListOf<SingerHelp>().apply {
                    // This count tells how many SingerHelp records follow. A count of 0 gives an
                    // empty list, and a count of 2 reads two records back to back.
                    val yizhouCount = parcel.readInt()
                    for (i in 0 until yizhouCount) {
                        // Each item reads its ten strings from the current parcel position, so the
                        // next read starts right after it.
                        val yizhouItem = SingerHelp.CREATOR.createFromParcel(parcel)
                        add(yizhouItem)
                    }
            },
            arrayListOf<SongHelp>().apply {
                // The SongHelp count is read only after all SingerHelp records are consumed, which
                // matches the write order.
                val count = parcel.readInt()
                for (i in 0 until count) {
                    val dianzanItem = SongHelp.CREATOR.createFromParcel(parcel)
                    add(dianzanItem)
                }
            })

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(zhuliIncome)
        parcel.writeString(zhuliPerson)
        parcel.writeString(zhuliSong)
        // The size prefix is the only way the reader knows where the singer list ends, because
        // items carry no terminator.
        parcel.writeInt(singerList.size)
        for (singerListItem in singerList) {
            // Items are written inline rather than through writeParcelable, so no class name is
            // stored and the reader calls SingerHelp.CREATOR directly.
            singerListItem.writeToParcel(parcel, flags)
        }
        parcel.writeInt(songList.size)
        for (songListItem in songList) {
            songListItem.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable lookup finds it as the class's static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<YjMyHelp> {
        override fun createFromParcel(parcel: Parcel): YjMyHelp {
            return YjMyHelp(parcel)
        }

        override fun newArray(size: Int): Array<YjMyHelp?> {
            // Returns a null-filled array of the requested size for the caller to fill.
            return arrayOfNulls(size)
        }
    }

    data class SingerHelp(val musicAlbmName: String?, val musicImg: String?
                          , val musicSingerName: String?, val yinyuebi: String?
                          , val zhuliContent: String?, val zhuliContentImg: String?
                          , val zhuliTime: String?, val zhuliUser: String?
                          , val zhuliUserHead: String?, val zhuliUserYinyueren: String?) : Parcelable {
        /**
         * Reads ten strings in declaration order, mirroring writeToParcel, and a null string comes
         * back as null.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(musicAlbmName)
            parcel.writeString(musicImg)
            parcel.writeString(musicSingerName)
            parcel.writeString(yinyuebi)
            parcel.writeString(zhuliContent)
            parcel.writeString(zhuliContentImg)
            parcel.writeString(zhuliTime)
            parcel.writeString(zhuliUser)
            parcel.writeString(zhuliUserHead)
            parcel.writeString(zhuliUserYinyueren)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SingerHelp> {
            override fun createFromParcel(parcel: Parcel): SingerHelp {
                return SingerHelp(parcel)
            }

            override fun newArray(size: Int): Array<SingerHelp?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class SongHelp(val musicAlbmName: String?, val musicImg: String?
                        , val musicSingerName: String?, val yinyuebi: String?
                        , val zhuliContent: String?, val zhuliContentImg: String?
                        , val zhuliTime: String?, val zhuliUser: String?
                        , val zhuliUserHead: String?, val zhuliUserYinyueren: String?
                        , val musicName: String?) : Parcelable {
        /**
         * Uses the same layout as SingerHelp plus musicName as an eleventh string, so a SongHelp
         * parcel cannot be read as a SingerHelp.
         */
        constructor(parcel: Parcel) : this(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()) {
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(musicAlbmName)
            parcel.writeString(musicImg)
            parcel.writeString(musicSingerName)
            parcel.writeString(yinyuebi)
            parcel.writeString(zhuliContent)
            parcel.writeString(zhuliContentImg)
            parcel.writeString(zhuliTime)
            parcel.writeString(zhuliUser)
            parcel.writeString(zhuliUserHead)
            parcel.writeString(zhuliUserYinyueren)
            // musicName goes last because it is also the last value the constructor reads.
            parcel.writeString(musicName)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SongHelp> {
            override fun createFromParcel(parcel: Parcel): SongHelp {
                return SongHelp(parcel)
            }

            override fun newArray(size: Int): Array<SongHelp?> {
                return arrayOfNulls(size)
            }
        }
    }

}
