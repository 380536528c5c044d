/*
 * Holds a nested response record: a top-level status (code, subcode, message, tips) around an
 * optional Data block, which contains paged song results with per-song pay, preview and singer
 * details. Every type is an immutable Kotlin data class, so equality, hashing, copy and toString
 * come from the declared properties. Nothing here fills in or checks the values. Readers walk from
 * the outer object through data and song down to list, null-checking each nullable level.
 */
package com.talbelix.music.base.model

/**
 * code, subcode and time are non-nullable Int, so every construction must supply a number for
 * each, while data, message, notice and tips may be null.
 */
data class QQSongInfo(
    val code: Int,
    val data: Data?,
    val message: String?,
    val notice: String?,
    val subcode: Int,
    val time: Int,
    val tips: String?
) {
    /**
     * qc and taglist are typed Any?, so they carry no static type and a reader must check or cast
     * before use.
     */
    data class Data(
        val keyword: String?,
        val priority: Int,
        val qc: Any?,
        val semantic: Semantic?,
        val song: SongPage?,
        val tab: Int,
        val taglist: Any?,
        val totaltime: Int,
        val zhida: Zhida?
    ) {
        data class Semantic(
            val curnum: Int,
            val curpage: Int,
            val list: Any?,
            val totalnum: Int
        )

        /**
         * list is nullable and nothing ties its size to curnum or totalnum, so code should iterate
         * list itself rather than trust those counts.
         */
        data class SongPage(
            val curnum: Int,
            val curpage: Int,
            val list: List<Song>?,
            val totalnum: Int
        ) {
            /**
             * nt is the only Long here, and the other numbers are 32-bit Int. singer may be null
             * or empty, so reading the first singer needs a guard.
             */
            data class Song(
                val albumid: Int,
                val albummid: String?,
                val albumname: String?,
                val albumname_hilight: String?,
                val alertid: Int,
                val belongCD: Int,
                val cdIdx: Int,
                val chinesesinger: Int,
                val docid: String?,
                val format: String?,
                val grp: Any?,
                val interval: Int,
                val isonly: Int,
                val lyric: String?,
                val lyric_hilight: String?,
                val media_mid: String?,
                val msgid: Int,
                val newStatus: Int,
                val nt: Long,
                val pay: Pay?,
                val preview: Preview?,
                val pubtime: Int,
                val pure: Int,
                val singer: List<Singer>?,
                val size128: Int,
                val size320: Int,
                val sizeape: Int,
                val sizeflac: Int,
                val sizeogg: Int,
                val songid: Int,
                val songmid: String?,
                val songname: String?,
                val songname_hilight: String?,
                val songurl: String?,
                val strMediaMid: String?,
                val stream: Int,
                val switch: Int,
                val t: Int,
                val tag: Int,
                val type: Int,
                val ver: Int,
                val vid: String?
            ) {
                data class Pay(
                    val payalbum: Int,
                    val payalbumprice: Int,
                    val paydownload: Int,
                    val payinfo: Int,
                    val payplay: Int,
                    val paytrackmouth: Int,
                    val paytrackprice: Int
                )

                data class Preview(
                    val trybegin: Int,
                    val tryend: Int,
                    val trysize: Int
                )

                data class Singer(
                    val id: Int,
                    val mid: String?,
                    val name: String?,
                    val name_hilight: String?
                )
            }
        }

        data class Zhida(
            val chinesesinger: Int,
            val type: Int
        )
    }
}
