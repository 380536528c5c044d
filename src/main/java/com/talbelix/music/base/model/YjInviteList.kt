/*
 * Value holder with three nullable strings and a non-null integer result.
 */
package com.talbelix.music.base.model

data class YjInviteList(
    val invitationTime : String?,
    val invitationContent : String?,
    val invitationYinYueMes : String?,
    val invitationResult : Int,
)
