/*
 * Holds an album's detail record and lets Android pass it between components as a Parcel, with
 * nested ZtUser and Owner records and a song list. writeToParcel and createFromParcel must handle
 * fields in exactly the same order and types, because a Parcel stores only values, not names.
 * Lists go out as a count followed by that many items. Nullable nested values go out as a 0 or 1
 * flag, and the item follows only when the flag is 1. The album property gives a smaller YjAlbum
 * view of the same data.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * zan, comment and zanCheck are var, so they can change after construction; the other properties
 * cannot be reassigned.
 */
data class YjAlbumDetail(
    val id: Int,
    val zname: String?,
    val zimg: String?,
    val yname: String?,
    var zan: Int,
    var comment: Int,
    val bfCount: Int,
    val intro: String?,
    val jianjie: String?,
    val owner: String?,
    val qid: Int,
    val remark: String?,
    val uid: Int,
    val yid: Int,
    val zTmusics: List<YjSong>,

    val zgongsi: String?,
    val ztime: String?,
    val userHead: String?,
    var zanCheck: Boolean,
    val ntype: Int = 0,
    val ztuser: ZtUser? = null,
    val ownerAll: List<Owner>?
) : Parcelable {

    /**
     * Builds a new YjAlbum on every access from eight of this record's fields. The arguments are
     * positional, so their order decides which parameter each one fills.
     */
    val album: YjAlbum get() {
        return YjAlbum(
            id,
            zname,
            zimg,
            yname,
            yid,
            ztime,
            jianjie,
            bfCount
        )
    }

    data class ZtUser(
        val id: Int,
        val yname: String?,
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes id then yname, the same order createFromParcel reads them back.
            parcel.writeInt(id)
            parcel.writeString(yname)
        }

        companion object CREATOR : Parcelable.Creator<ZtUser> {
            override fun createFromParcel(parcel: Parcel): ZtUser {
                // Kotlin evaluates arguments left to right, so readInt runs before readString and
                // matches the write order.
                return ZtUser(parcel.readInt(), parcel.readString())
            }

            override fun newArray(size: Int): Array<ZtUser?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Owner(
        val id: Int,
        val yname: String?,
        val uimg: String?,
        val ntype: Int
    ) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeString(yname)
            parcel.writeString(uimg)
            parcel.writeInt(ntype)
        }

        companion object CREATOR : Parcelable.Creator<Owner> {
            override fun createFromParcel(parcel: Parcel): Owner {
                // The reads run left to right as id, yname, uimg, ntype, matching writeToParcel's
                // order.
                return Owner(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<Owner?> {
                return arrayOfNulls(size)
            }
        }

    }

    /**
     * Because the companion is named CREATOR, Kotlin exposes it as the static CREATOR field that
     * the Parcelable mechanism looks up.
     */
    companion object CREATOR : Parcelable.Creator<YjAlbumDetail> {
        override fun createFromParcel(parcel: Parcel): YjAlbumDetail {
            val id = parcel.readInt()
            val zname = parcel.readString()
            val zimg = parcel.readString()
            val yname = parcel.readString()
            val zan = parcel.readInt()
            val comment = parcel.readInt()
            val bfCount = parcel.readInt()
            val intro = parcel.readString()
            val jianjie = parcel.readString()
            val owner = parcel.readString()
            val qid = parcel.readInt()
            val remark = parcel.readString()
            val uid = parcel.readInt()
            val yid = parcel.readInt()
            val zTmusics = mutableListOf<YjSong>()

            // The count is read once, as the range bound. A stored 3 reads three songs, and each
            // one takes its own bytes through YjSong's creator.
            for (i in 0 until parcel.readInt()) {
                zTmusics.add(YjSong.createFromParcel(parcel))
            }

            val zgongsi = parcel.readString()
            val ztime = parcel.readString()
            val userHead = parcel.readString()

            // Any nonzero int counts as true; writeToParcel stores 1 or 0.
            val zanCheck = parcel.readInt() != 0

            val ntype = parcel.readInt()

            // A leading flag tells whether the optional value follows
            val ztuser = if (parcel.readInt() == 0) {
                null
            } else {
                ZtUser.createFromParcel(parcel)
            }

            // The layout is a flag, then a count, then the items. For example, 1, 2, owner, owner
            // gives a list of two owners, while 0 alone gives null.
            val ownerAll = if (parcel.readInt() == 0) {
                null
            } else {
                val owners = mutableListOf<Owner>()
                for (i in 0 until parcel.readInt()) {
                    owners.add(Owner.createFromParcel(parcel))
                }
                // When the owner list is present, the object is built here and returned from
                // createFromParcel directly. The return below is reached only when the flag was 0,
                // so ownerAll is null there.
                return@createFromParcel YjAlbumDetail(
                    id,
                    zname,
                    zimg,
                    yname,
                    zan,
                    comment,
                    bfCount,
                    intro,
                    jianjie,
                    owner,
                    qid,
                    remark,
                    uid,
                    yid,
                    zTmusics,
                    zgongsi,
                    ztime,
                    userHead,
                    zanCheck,
                    ntype,
                    ztuser,
                    owners
                )
            }

            return YjAlbumDetail(
                id,
                zname,
                zimg,
                yname,
                zan,
                comment,
                bfCount,
                intro,
                jianjie,
                owner,
                qid,
                remark,
                uid,
                yid,
                zTmusics,
                zgongsi,
                ztime,
                userHead,
                zanCheck,
                ntype,
                ztuser,
                ownerAll
            )
        }

        override fun newArray(size: Int): Array<YjAlbumDetail?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(zname)
        parcel.writeString(zimg)
        parcel.writeString(yname)
        parcel.writeInt(zan)
        parcel.writeInt(comment)
        parcel.writeInt(bfCount)
        parcel.writeString(intro)
        parcel.writeString(jianjie)
        parcel.writeString(owner)
        parcel.writeInt(qid)
        parcel.writeString(remark)
        parcel.writeInt(uid)
        parcel.writeInt(yid)
        // The size goes before the songs so the reader knows how many to read.
        parcel.writeInt(zTmusics.size)
        for (song in zTmusics) {
            song.writeToParcel(parcel,flags)
        }
        parcel.writeString(zgongsi)
        parcel.writeString(ztime)
        parcel.writeString(userHead)
        parcel.writeInt(if (zanCheck) 1 else 0)
        parcel.writeInt(ntype)

        // This flag matches the 0 or 1 check in createFromParcel; a 1 is followed by the two
        // ZtUser fields.
        if (ztuser == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            ztuser.writeToParcel(parcel, flags)
        }

        if (ownerAll == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // After the flag 1 comes the size and then each owner's four fields, in the same order
            // Owner.createFromParcel reads them.
            parcel.writeInt(ownerAll.size)

            ownerAll.forEach { owner ->
                owner.writeToParcel(parcel, flags)
            }
        }
    }
}
