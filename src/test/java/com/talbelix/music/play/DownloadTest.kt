/*
 * Checks downloads from end to end: a song from Home's menu and an MV from its detail page are
 * saved to files recorded in Room, both then show in My downloads, and the song plays from its
 * local path. The second test checks that ListConverter turns a null singer list into text that
 * reads back as an empty list.
 */
package com.talbelix.music.play

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talbelix.music.R
import com.talbelix.music.base.model.ListConverter
import com.talbelix.music.base.model.YjMv
import com.talbelix.music.room.RoomHelper
import com.talbelix.music.ui.home.mv.detail.MvDetailActivity
import com.talbelix.music.ui.mine.download.MyDownloadActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.io.File

/** Downloads: a song from its menu and an MV from its page land on disk, show in My downloads, and play from there. */
class DownloadTest : PlayAppTest() {

    @Test
    fun downloadsShowInMyDownloadsAndPlayFromDisk() {
        login()
        val main = openHome("北纬")
        tap(row(main.findViewById<RecyclerView>(R.id.rvSong), "北纬").findViewById(R.id.ivMore))
        press(popup(), "下载")
        // Reads song 5's Room row on each call, so the wait sees the path as soon as the download
        // records it.
        val song = { runBlocking { RoomHelper.songsDao.getSongById(5) }?.localPath?.let(::File) }
        waitFor("song on disk") { song()?.isFile == true }

        val mv = open { MvDetailActivity.start(it, 1) } as MvDetailActivity
        waitFor("mv detail") { mv.viewModel.mvDetailLiveData.value != null }
        tap(mv.findViewById<View>(R.id.circleInfo).findViewById(R.id.ivDownload))
        waitFor("mv on disk") { runBlocking { RoomHelper.mvsDao.getMvById(1) }?.localPath?.let { File(it).isFile } == true }

        val downloads = open { MyDownloadActivity.start(it) } as MyDownloadActivity
        waitText(downloads, "北纬")
        selectTab(downloads, "MV")
        waitText(downloads, "雨后的街 MV")

        // A downloaded song plays from its file.
        selectTab(downloads, "歌曲")
        tap(row(downloads, "北纬"))
        waitFor("playing") { playing(downloads) == "北纬" }
        // The playing item's uri is the downloaded file's path, so playback comes from disk.
        assertEquals(song()!!.path, downloads.playerViewModel.playerClient.playingMusicItem!!.uri)

        tap(downloads, R.id.rbDownloading)
        // The downloading button moves the pager to page 1.
        assertEquals(1, downloads.findViewById<ViewPager2>(R.id.viewPager).currentItem)
    }

    @Test
    fun anMvSavedWithoutSingersReadsBack() {
        val converter = ListConverter()
        assertEquals(emptyList<YjMv.YjMvSingerInfo>(), converter.stringToList(converter.listToString(null)))
    }
}
