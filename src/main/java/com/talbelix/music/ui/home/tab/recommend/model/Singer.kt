/*
 * Holds a singer's id, name, picture URL, sign and follow state, and lets it pass through a
 * Parcel. writeToParcel writes the five fields in a fixed order, and createFromParcel reads them
 * back in that same order.
 */
package com.talbelix.music.ui.home.tab.recommend.model

import android.os.Parcel
import android.os.Parcelable
import com.talbelix.music.base.model.SectionInterface

data class Singer(
    val id: Int,
    override val name: String,
    val picUrl: String,
    val sign: String? = "",
    var followState:Int = 0
):Parcelable, SectionInterface {
    /**
     * The field order must match the read order in createFromParcel. TestAlbum also calls this
     * directly for each nested singer.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(picUrl)
        parcel.writeString(sign)
        parcel.writeInt(followState)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Singer> {
        /**
         * name and picUrl are asserted non-null with !!, so a parcel holding null in either slot
         * throws here. sign stays nullable.
         */
        override fun createFromParcel(parcel: Parcel): Singer {
            return Singer(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<Singer?> {
            return arrayOfNulls(size)
        }
    }
}
