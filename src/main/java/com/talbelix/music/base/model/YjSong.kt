/*
 * Models one song and makes it Parcelable so it can pass between Android components. The primary
 * constructor, the Parcel constructor and writeToParcel all use one fixed field order, and CREATOR
 * rebuilds a song only if reads follow writes exactly. Identity rests on id alone, so copies that
 * differ in lyrics, path or singer still count as the same song.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable
import com.talbelix.base.ext.getNotNull

data class YjSong(val id: Int, /*		音乐ID		*/  //   0
                  val mname: String?, /*		音乐名称		*/  //   1
                  val yname: String?, /*		专辑名称		*/  //   2
                  val bf: Int, /*		播放量		*/  //   3
                  val mimg: String?, /*		封面		*/  //   4
                  val murl: String, /*		播放地址		*/  //   5
                  val mvid: Int = 0, /*		是否有MV		*/  //   6
                  val zl: Int = 0, /*		质量		*/  //   7
                  val nduration: String?, /*		音乐时长		*/  //   8
                  var geci: String? = null, /*		歌词		*/  //   9
                  var albumName: String?, /*		专辑名称		*/  //   10
                  var localPath: String? = "", /*		本地路径		*/  //   11
                  var singer: String? = "", /*		歌手		*/  //   12
                  val isktv: String? = "",  //   13
                  var geciEdit: String? = null) : Parcelable {

    /**
     * True only for a positive mvid; the default 0 means no MV.
     */
    val hasMv: Boolean
        get() = this.mvid > 0

    /*歌手-专辑*/
    val displaySingerAlbum: String
        get() {
            var name: String = displaySinger
            // Appends a dash and the album only when albumName has text, e.g. singer "A,B" with
            // album "X" gives "A/B-X", while a null or empty album leaves just the singer part.
            name += if (albumName.isNullOrEmpty()) "" else "-$albumName"
            return name
        }

    /*显示歌手的名字*/
    val displaySinger: String
        get() = getNotNull(singer?.replace(',', '/'))

    /**
     * Reads values by position in exactly writeToParcel's order; murl is read with !!, so a null
     * murl in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    /**
     * Writes all fifteen properties; a new field must be added here and in the Parcel constructor
     * at the same position.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(mname)
        parcel.writeString(yname)
        parcel.writeInt(bf)
        parcel.writeString(mimg)
        parcel.writeString(murl)
        parcel.writeInt(mvid)
        parcel.writeInt(zl)
        parcel.writeString(nduration)
        parcel.writeString(geci)
        parcel.writeString(albumName)
        parcel.writeString(localPath)
        parcel.writeString(singer)
        parcel.writeString(isktv)
        parcel.writeString(geciEdit)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Compares only id, so sets and map keys treat songs with equal ids as duplicates.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YjSong

        if (id != other.id) return false

        return true
    }

    /**
     * Returns id directly, so it stays consistent with equals.
     */
    override fun hashCode(): Int {
        return id
    }


    companion object CREATOR : Parcelable.Creator<YjSong> {
        override fun createFromParcel(parcel: Parcel): YjSong {
            return YjSong(parcel)
        }

        override fun newArray(size: Int): Array<YjSong?> {
            return arrayOfNulls(size)
        }
    }
}
