package com.talbelix.music.base.model

import android.os.Parcel
import android.os.Parcelable

/**
 * 歌单数据模型
 * @param id 歌单ID
 * @param gname 歌单名称
 * @param gimg 歌单图片
 * @param gsubmit 提交ID
 * @param bfCount 播放次数
 * @param uid 用户ID
 * @param singerName 歌手名字
 * @param zan 点赞数
 * @param comment 评论数
 */
data class YjSongList(
    val id: Int,
    val gname: String?,
    val gimg: String?,
    val gsubmit: String?,
    val bfCount: Int = 0,
    val uid: Int,
    val singerName: String?,
    val zan: Int,
    val comment: Int
): Parcelable {
    /**
     * createTime is a body property, so writeToParcel never writes it and a YjSongList read back
     * from a Parcel always has createTime "".
     */
    var createTime: String? = ""

    override fun describeContents() = 0

    /**
     * Fields are written in constructor order, and createFromParcel must read them in exactly this
     * order and type, or every later value shifts.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(id)              // 写入歌单ID
            writeString(gname)        // 写入歌单名称
            writeString(gimg)         // 写入歌单图片
            writeString(gsubmit)      // 写入提交ID
            writeInt(bfCount)         // 写入播放次数
            writeInt(uid)             // 写入用户ID
            writeString(singerName)   // 写入歌手名字
            writeInt(zan)             // 写入点赞数
            writeInt(comment)         // 写入评论数
        }
    }

    /**
     * 从 Parcel 中创建 YjSongList 对象
     */
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by reflection to
         * unparcel this class.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<YjSongList> {
            override fun createFromParcel(source: Parcel): YjSongList = with(source) {
                YjSongList(
                    readInt(),               // 读取歌单ID
                    readString(),            // 读取歌单名称
                    readString(),            // 读取歌单图片
                    readString(),            // 读取提交ID
                    readInt(),               // 读取播放次数
                    readInt(),               // 读取用户ID
                    readString(),            // 读取歌手名字
                    readInt(),               // 读取点赞数
                    readInt()                // 读取评论数
                )
            }

            // The slots start null, so the element type is nullable.
            override fun newArray(size: Int): Array<YjSongList?> = arrayOfNulls(size)
        }
    }
}
