/*
 * Models one record whose vurl holds one or more media URLs separated by commas or semicolons. The
 * derived getters re-split vurl on every access and use isVideo to choose between a single video
 * URL and an image list. Equality and hashing use only id. Parcel writing and the CREATOR read the
 * fields in constructor order, so both lists must change together.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable
import android.webkit.MimeTypeMap
import com.talbelix.music.util.getMineTypeFromExtension

data class YjCircle(
    val id: Int,
    val vurl: String?,
    val vname: String?,
    val vcontext: String?,
    val guanzhu: Int,
    var dianzan: Int,
    val ttime: String?,
    val uid: Int,
    val uimg: String?,
    val uname: String?,
    val yname: String?,
    val ntype: Int,
    val nvideoFirstPic: String?,
    val nwidth: Int,
    val nheight: Int,
    val nduration: String?,
    var zanCheck: Boolean,
    var guanzhuCheck: Boolean,
    var fenxiangCount: Int,
    var commentCount: Int,
    val userNtype: Int,
    val userLevel: String?,
    val fxType: Int,
    val fxctime: String?,
    val isBanner: Int,
    val isDownload: Int,
    val jumpLink: String?
) : Parcelable {
    /**
     * Only the first entry's extension is checked, and a null vurl gives false. For "a.mp4,b.jpg"
     * the first entry is "a.mp4", its extension is "mp4", and the result is true only if
     * getMineTypeFromExtension returns a type containing "video".
     */
    val isVideo: Boolean get() {
        // 支援單/合圖列表
        val list = vurl?.split(",", ";") ?: return false
        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(list.firstOrNull())
        return getMineTypeFromExtension(fileExtension)?.contains("video") == true
    }

    // 圖集
    val imageUrls get() = if (isVideo) emptyList() else vurl?.split(",", ";") ?: emptyList()

    // 影片url
    val videoUrl get() = if (isVideo) vurl?.split(",", ";")?.firstOrNull() else null

    // 封面圖(首圖/影片首帧)
    val cover get() = if (isVideo) nvideoFirstPic?.takeIf { it.isNotEmpty() } else imageUrls.firstOrNull()

    /**
     * Two instances with the same id are equal even when counters such as dianzan or commentCount
     * differ.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as YjCircle

        return id == other.id
    }

    /**
     * Returning id keeps the hash consistent with equals, which compares id alone.
     */
    override fun hashCode(): Int {
        return id
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel exactly, or every later
     * field is read into the wrong slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(id)
            writeString(vurl)
            writeString(vname)
            writeString(vcontext)
            writeInt(guanzhu)
            writeInt(dianzan)
            writeString(ttime)
            writeInt(uid)
            writeString(uimg)
            writeString(uname)
            writeString(yname)
            writeInt(ntype)
            writeString(nvideoFirstPic)
            writeInt(nwidth)
            writeInt(nheight)
            writeString(nduration)
            // Booleans go out as 1 or 0 and are read back as readInt() != 0.
            writeInt(if (zanCheck) 1 else 0)
            writeInt(if (guanzhuCheck) 1 else 0)
            writeInt(fenxiangCount)
            writeInt(commentCount)
            writeInt(userNtype)
            writeString(userLevel)
            writeInt(fxType)
            writeString(fxctime)
            writeInt(isBanner)
            writeInt(isDownload)
            writeString(jumpLink)
        }
    }


    /**
     * The companion object is named CREATOR so Android's Parcelable lookup finds it as the static
     * CREATOR field.
     */
    companion object CREATOR : Parcelable.Creator<YjCircle> {
        override fun createFromParcel(parcel: Parcel): YjCircle {
            return YjCircle(
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()
            )
        }

        /**
         * Returns a null-filled array of the requested size for the Parcelable framework to fill.
         */
        override fun newArray(size: Int): Array<YjCircle?> {
            return arrayOfNulls(size)
        }
    }
}
