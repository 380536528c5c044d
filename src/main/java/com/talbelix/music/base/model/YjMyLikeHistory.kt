/*
 * Carries five liked-item lists (YjCircle, YjSong, YjSongList, YjAlbum and YjMv) as one Parcelable
 * for Android parcels. writeToParcel writes each list as a size followed by each element's own
 * parcel form. CREATOR.createFromParcel reads the lists back in the same fixed order. A parcel
 * holds no field names, so the write sequence and the read sequence must stay in lockstep.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class YjMyLikeHistory(
    val zTtuquans: List<YjCircle>,
    val zTmusics: List<YjSong>,
    val gedans: List<YjSongList>,
    val albums: List<YjAlbum>,
    val mvs: List<YjMv>
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list gets a count prefix so the reader knows how many elements follow, and an empty
        // list writes only 0.
        parcel.writeInt(zTtuquans.size)
        zTtuquans.forEach {
            // Elements go in inline with no null marker or type tag, so the reader must call the
            // matching element creator.
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(zTmusics.size)
        zTmusics.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(gedans.size)
        gedans.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(albums.size)
        albums.forEach {
            it.writeToParcel(parcel,flags)
        }
        parcel.writeInt(mvs.size)
        mvs.forEach {
            it.writeToParcel(parcel,flags)
        }
    }
    /**
     * Android looks for a companion named CREATOR to rebuild the object.
     */
    companion object CREATOR : Parcelable.Creator<YjMyLikeHistory> {
        override fun createFromParcel(parcel: Parcel): YjMyLikeHistory {
            // Reads mirror the write order. Swapping two blocks would make, for example, song
            // bytes be parsed as circles.
            val sizeTtuquans = parcel.readInt()
            // The list is presized from the count, and a count of 0 leaves the list empty without
            // running the loop.
            val ttuquans = ArrayList<YjCircle>(sizeTtuquans)
            for (i in 0 until sizeTtuquans) {
                ttuquans.add(YjCircle.CREATOR.createFromParcel(parcel))
            }
            val sizeTmusics = parcel.readInt()
            val zTmusics = ArrayList<YjSong>(sizeTmusics)
            for (i in 0 until sizeTmusics) {
                zTmusics.add(YjSong.CREATOR.createFromParcel(parcel))
            }
            val sizeGedans = parcel.readInt()
            val gedans = ArrayList<YjSongList>(sizeGedans)
            for (i in 0 until sizeGedans) {
                gedans.add(YjSongList.CREATOR.createFromParcel(parcel))
            }
            val sizeAlbums = parcel.readInt()
            val albums = ArrayList<YjAlbum>(sizeAlbums)
            for (i in 0 until sizeAlbums) {
                // Albums are rebuilt through the creator that parcelableCreator looks up, unlike
                // the other types, which use their own CREATOR.
                albums.add(parcelableCreator<YjAlbum>().createFromParcel(parcel))
            }
            val sizeMvs = parcel.readInt()
            val mvs = ArrayList<YjMv>(sizeMvs)
            for (i in 0 until sizeMvs) {
                mvs.add(YjMv.CREATOR.createFromParcel(parcel))
            }
            return YjMyLikeHistory(ttuquans,zTmusics,gedans,albums,mvs)
        }

        /**
         * Returns an all-null array of the requested size, as Parcelable.Creator expects.
         */
        override fun newArray(size: Int): Array<YjMyLikeHistory?> {
            return arrayOfNulls(size)
        }
    }
}
