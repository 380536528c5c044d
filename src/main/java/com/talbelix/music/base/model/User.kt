/*
 * Parcelable user that Section can group by name; equals checks only the class and id, so users
 * sharing an id but differing in name or cover are equal.
 */
package com.talbelix.music.base.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * 评论点赞的时候的用户
 */
@Parcelize
data class User(
    val id: Int, override val name: String, val cover: String
) : Parcelable, SectionInterface {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as User
        return id == other.id
    }

    /**
     * 这里我们重写为id相等即相等
     */
    override fun hashCode(): Int {
        return id
    }
}
