/*
 * Data record that Gson fills from JSON. Each property is bound to an explicitly named key, so the
 * camel-case properties offThe and upperThe still read the snake-case keys off_the and upper_the,
 * and renaming a property leaves its key unchanged.
 */
package com.talbelix.music.base.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets the fields by reflection. A missing text key leaves null, which the nullable String
 * types allow. A missing Int or Boolean key leaves 0 or false instead.
 */
data class YjMakeKtvSong(
    @SerializedName("accompanimentUrl")
    val accompanimentUrl: String?,
    @SerializedName("ci")
    val ci: String?,
    @SerializedName("contractUrl")
    val contractUrl: String?,
    @SerializedName("failReson")
    val failReson: String?,
    @SerializedName("geci")
    val geci: String?,
    @SerializedName("id")
    val id: Int,
    @SerializedName("isfufei")
    val isfufei: String?,
    @SerializedName("isktv")
    val isktv: String?,
    @SerializedName("ismv")
    val ismv: String?,
    @SerializedName("ktvCheck")
    val ktvCheck: Boolean,
    @SerializedName("mimg")
    val mimg: String?,
    @SerializedName("mname")
    val mname: String?,
    @SerializedName("mvCheck")
    val mvCheck: Boolean,
    @SerializedName("ncreateTime")
    val ncreateTime: String?,
    @SerializedName("off_the")
    val offThe: Int,
    @SerializedName("qu")
    val qu: String?,
    @SerializedName("sh")
    val sh: String?,
    @SerializedName("shTime")
    val shTime: String?,
    @SerializedName("singer")
    val singer: String?,
    @SerializedName("status")
    val status: Int,
    @SerializedName("upper_the")
    val upperThe: Int,
    @SerializedName("yname")
    val yname: String?,
    @SerializedName("zname")
    val zname: String?
)
