/*
 * Holds one message record (titles, content, creator, read flag, time, link and comment
 * references) so it can be passed through an Android Parcel. writeToParcel writes the thirteen
 * fields in declaration order, and Creator.createFromParcel reads them back in the same order.
 * isRead is the only field that can change after construction.
 */
package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * des:消息对象
 */
data class YjMessage(
        val id: Int,
        val mtitle: String?,//消息标题
        val sysTitle: String?,//警告内容
        val mcontext: String?, //消息内容
        val uid: Int,//创建者的id
        var isRead: Boolean, //是否已读
        val mtime: String?,//创建时间
        val headline: String?,//标题
        val messageUrl: String?,
        val commentType: Int,//评论时的类型
        val commentResourceId: Int,//资源id
        val commentId: Int,//评论id
        val gzUid: Int,//用户id
) : Parcelable {

    companion object {
        /**
         * JvmField exposes this as a static field named CREATOR, which the Parcelable mechanism
         * looks up to rebuild instances.
         */
        @JvmField val CREATOR: Parcelable.Creator<YjMessage> = Creator()
    }
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(mtitle)
        parcel.writeString(sysTitle)
        parcel.writeString(mcontext)
        parcel.writeInt(uid)
        // The flag is written as an int, 1 or 0, and createFromParcel turns any nonzero value back
        // into true.
        parcel.writeInt(if (isRead) 1 else 0)
        parcel.writeString(mtime)
        parcel.writeString(headline)
        parcel.writeString(messageUrl)
        parcel.writeInt(commentType)
        parcel.writeInt(commentResourceId)
        parcel.writeInt(commentId)
        parcel.writeInt(gzUid)
    }

    class Creator : Parcelable.Creator<YjMessage> {
        override fun createFromParcel(parcel: Parcel): YjMessage {
            // The reads are positional, so they must follow writeToParcel's order exactly;
            // otherwise later values land on the wrong fields.
            val message = YjMessage(
                    parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
                    parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt(),
                    parcel.readInt(), parcel.readInt(),  parcel.readInt()
            )
            return message
        }

        override fun newArray(size: Int): Array<YjMessage?> {
            return arrayOfNulls(size)
        }
    }

}
