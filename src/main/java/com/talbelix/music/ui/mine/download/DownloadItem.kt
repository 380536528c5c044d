/*
 * Wraps a song or an MV as a download entry with shared mutable progress fields. getUrl picks murl
 * or mvUrl through getNotNull.
 */
package com.talbelix.music.ui.mine.download

import com.talbelix.base.ext.getNotNull
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.base.model.YjSong

sealed class DownloadItem {
    var progress = 0L
    var size = 0L
    var status = 0
    var downloadId = ""
    var path = ""

    /**
     * Data-class equality covers only song or mv, so entries compare equal whatever their progress
     * or status.
     */
    data class DownloadSong(val song: YjSong) : DownloadItem()
    data class DownloadMv(val mv: YjMv) : DownloadItem()

    fun getUrl(): String {
        return when (this) {
            is DownloadSong -> song.murl.getNotNull()
            is DownloadMv -> mv.mvUrl.getNotNull()
        }
    }
}
