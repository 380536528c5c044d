/*
 * Holds a song's detail record and its nested singer, chart-entry and company records, each of
 * which can be sent through an Android Parcel. Each type writes its fields in a fixed order in
 * writeToParcel, and its CREATOR reads them back in that same order. Lists go out as a count
 * followed by their elements. Nullable nested objects go out as a 0/1 flag followed by the object
 * when present. Computed properties build display strings from singerInfo and zTmusic each time
 * they are read.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable
import com.talbelix.base.ext.getNotNull
import kotlinx.parcelize.parcelableCreator

data class YjSongDetail constructor(
    val id: Int,
    val albumId: Int,
    val albumName: String?,
    var commentCount: Int,
    val createUser: String?,
    var geci: String?,
    val mname: String?,
    val murl: String?,
    val mvPic: String?,
    val ncreateTime: String?,
    val singerInfo: List<SingerInfo>,
    val zTmusicDetailIBangdanVos: List<ZTmusicDetailIBangdanVo>, // 排行榜
    var zanCheck: Boolean,
    val zTmusic: YjSong,
    val zTuser: UserDetail.ZtUser?,
    val zTyqiye: ZTyqiye?,
    val xzTotalCount: Int, // 下载次数
    val scTotalCount: Int, // 收藏次数
    var geciEdit: String? = null
) : Parcelable {
    /**
     * Builds a new list on every access by splitting each singer's photoImage on commas and adding
     * the pieces in singer order. A singer with a null photoImage adds nothing. For example,
     * "a.jpg,b.jpg" and "c.jpg" give three entries.
     */
    val singerPhotos: List<String>
        get() {
            return mutableListOf<String>().apply {
                this@YjSongDetail.singerInfo.forEach {
                    it.photoImage?.split(",")?.let { addAll(it) }
                }
            }
        }

    /**
     * The write order here is the wire format that createFromParcel reads. Adding, removing or
     * reordering a field on only one side shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(albumId)
        parcel.writeString(albumName)
        parcel.writeInt(commentCount)
        parcel.writeString(createUser)
        parcel.writeString(geci)
        parcel.writeString(mname)
        parcel.writeString(murl)
        parcel.writeString(mvPic)
        parcel.writeString(ncreateTime)
        // The size is written first so the reader knows how many elements to read. An empty list
        // writes 0 and no elements.
        parcel.writeInt(singerInfo.size)
        for (info in singerInfo) {
            info.writeToParcel(parcel, flags)
        }
        parcel.writeInt(zTmusicDetailIBangdanVos.size)
        for (vo in zTmusicDetailIBangdanVos) {
            vo.writeToParcel(parcel, flags)
        }
        // The Boolean is stored as an int. The reader treats any nonzero value as true.
        parcel.writeInt(if (zanCheck) 1 else 0)
        // zTmusic is non-null, so it is written with no presence flag.
        zTmusic.writeToParcel(parcel, flags)
        // The 0/1 flag tells the reader whether a zTuser object follows.
        if (zTuser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            zTuser.writeToParcel(parcel, flags)
        }
        if (zTyqiye == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            zTyqiye.writeToParcel(parcel, flags)
        }
        parcel.writeInt(xzTotalCount)
        parcel.writeInt(scTotalCount)
        // geciEdit is written last and must also stay the last value read.
        parcel.writeString(geciEdit)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<YjSongDetail> {
        override fun createFromParcel(parcel: Parcel): YjSongDetail {
            // These reads must follow writeToParcel exactly, including the count prefixes and
            // presence flags.
            val id = parcel.readInt()
            val albumId = parcel.readInt()
            val albumName = parcel.readString()
            val commentCount = parcel.readInt()
            val createUser = parcel.readString()
            val geci = parcel.readString()
            val mname = parcel.readString()
            val murl = parcel.readString()
            val mvPic = parcel.readString()
            val ncreateTime = parcel.readString()
            val singerCount = parcel.readInt()
            val singerInfo = mutableListOf<SingerInfo>()
            for (i in 0 until singerCount) {
                singerInfo.add(SingerInfo.createFromParcel(parcel))
            }
            val zTmusicCount = parcel.readInt()
            val zTmusicDetailIBangdanVos = mutableListOf<ZTmusicDetailIBangdanVo>()
            for (i in 0 until zTmusicCount) {
                zTmusicDetailIBangdanVos.add(ZTmusicDetailIBangdanVo.createFromParcel(parcel))
            }
            val zanCheck = parcel.readInt() != 0
            val zTmusic = YjSong.createFromParcel(parcel)
            // The creator for ZtUser is obtained through kotlinx.parcelize's parcelableCreator
            // rather than a companion object called directly.
            val zTuser = if (parcel.readInt() == 0) null else parcelableCreator<UserDetail.ZtUser>().createFromParcel(parcel)
            val zTyqiye = if (parcel.readInt() == 0) null else ZTyqiye.createFromParcel(parcel)
            val xzTotalCount = parcel.readInt()
            val scTotalCount = parcel.readInt()
            val geciEdit = parcel.readString()
            // Arguments are passed by position, so their order must match the constructor's
            // parameter order.
            return YjSongDetail(
                id, albumId, albumName, commentCount, createUser, geci, mname, murl, mvPic, ncreateTime,
                singerInfo, zTmusicDetailIBangdanVos, zanCheck, zTmusic, zTuser, zTyqiye, xzTotalCount, scTotalCount, geciEdit
            )
        }

        override fun newArray(size: Int): Array<YjSongDetail?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Reads zl from the nested zTmusic record.
     */
    fun getZlCount(): Int {
        return zTmusic.zl
    }

    /**
     * Only entries whose isSinger is true are included, and their names are joined with "/". For
     * example, singers "A" and "B" plus a lyricist give "A/B". Each userName passes through
     * getNotNull.
     */
    val displaySinger: String
        get() {
            return singerInfo.filter { it.isSinger }.joinToString("/") { it.userName.getNotNull() }
        }
    /**
     * Delegates to zTmusic.mimg, passed through getNotNull.
     */
    val mimg: String
        get() = zTmusic.mimg.getNotNull()

    data class SingerInfo(
        val albumCount: Int,
        val fs: Int,
        val guanzhu: Int,
        var guanzhuCheck: Boolean,
        val jianjie: String?,
        val type: String?,
        val userId: Int,
        val userName: String?,
        val ye: Int,
        val userHead: String?,
        //3 填词 4 谱曲 其他 歌手
        val ntype: Int,
        val gsye: Int,
        val userLevel: String?,
        val isSinger: Boolean, // 是否歌手
        val photoImage: String?,
        val userIdentity: String?
    ) : Parcelable {
        // The isSinger property's getter already has the JVM name isSinger(). Renaming this
        // function to isSingerOf avoids a clash between the two JVM signatures.
        @JvmName("isSingerOf") fun isSinger() = isSinger
        // The label depends only on ntype, not on the isSinger flag. So an entry with ntype 3
        // reads as lyricist even if isSinger is true.
        val nTypeName: String
            get() = when (ntype) {
                3 -> "词作者"
                4 -> "曲作者"
                else -> "歌手"
            }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(albumCount)
            parcel.writeInt(fs)
            parcel.writeInt(guanzhu)
            parcel.writeInt(if (guanzhuCheck) 1 else 0)
            parcel.writeString(jianjie)
            parcel.writeString(type)
            parcel.writeInt(userId)
            parcel.writeString(userName)
            parcel.writeInt(ye)
            parcel.writeString(userHead)
            parcel.writeInt(ntype)
            parcel.writeInt(gsye)
            parcel.writeString(userLevel)
            parcel.writeInt(if (isSinger) 1 else 0)
            parcel.writeString(photoImage)
            parcel.writeString(userIdentity)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<SingerInfo> {
            override fun createFromParcel(parcel: Parcel): SingerInfo {
                // Kotlin evaluates arguments left to right, so the reads run in constructor
                // parameter order. That order matches writeToParcel above.
                return SingerInfo(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<SingerInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ZTmusicDetailIBangdanVo(
        val bangName: String?,
        val mingci: String?,
        val time: String?
    ) : Parcelable {
        /**
         * Writes three nullable strings, which are read back in the same order.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(bangName)
            parcel.writeString(mingci)
            parcel.writeString(time)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ZTmusicDetailIBangdanVo> {
            override fun createFromParcel(parcel: Parcel): ZTmusicDetailIBangdanVo {
                return ZTmusicDetailIBangdanVo(
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ZTmusicDetailIBangdanVo?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class ZTyqiye(
        val id: Int,
        val gname: String?,
        val mname: String?
    ) : Parcelable {
        /**
         * Prefers mname and falls back to gname, through getNotNull, when mname is null or empty.
         * For example, mname "" and gname "X" give "X".
         */
        val displayCompanyName: String?
            get() {
                return when {
                    mname.isNullOrEmpty() -> {
                        gname.getNotNull()
                    }

                    else -> {
                        mname
                    }
                }
            }

        /**
         * The field order here must match the reads in createFromParcel below.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(gname)
            parcel.writeString(mname)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<ZTyqiye> {
            override fun createFromParcel(parcel: Parcel): ZTyqiye {
                return ZTyqiye(
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readString()
                )
            }

            override fun newArray(size: Int): Array<ZTyqiye?> {
                return arrayOfNulls(size)
            }
        }
    }
}
