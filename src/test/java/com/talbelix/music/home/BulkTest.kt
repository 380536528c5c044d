/*
 * Opens the bulk screen of the "新歌榜" chart from its header and checks selection on it. The success
 * test downloads two songs into the app's download folder and adds them to the "我的收藏" song list,
 * which must end up with three songs. The refusal test checks that adding or downloading with no
 * songs selected, or adding with no song list chosen, is refused with a toast.
 */
package com.talbelix.music.home

import android.content.Intent
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.R
import com.talbelix.music.base.model.YjRank
import com.talbelix.music.net.api.SongApi
import com.talbelix.music.net.api.SongListApi
import com.talbelix.music.ui.home.bulk.SongBulkOperationActivity
import com.talbelix.music.ui.home.rank.RankDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Bulk song actions on a chart's songs: select, add to a song list, download. */
class BulkTest : HomeAppTest() {

    /** The bulk screen of the 新歌榜 chart, opened from its header. */
    private fun bulk(): SongBulkOperationActivity {
        // The chart is found by name in the backend's rank list and passed whole as the extra.
        val rank = api<SongApi, YjRank> { getRankList().data!!.first { it.name == "新歌榜" } }
        val chart = launch(RankDetailActivity::class.java, Intent().putExtra("key_rank_id", rank))
        // The header exists only once the chart's songs have loaded.
        waitText(chart, "窗台")
        tap(chart.findViewById<RecyclerView>(R.id.recyclerView).findViewById<View>(R.id.tvBulk))
        return follow(chart) as SongBulkOperationActivity
    }

    @Test
    fun selectedSongsGoToASongListAndAreDownloaded() {
        login()
        val bulk = bulk()
        waitText(bulk, "夜航")
        tap(row(bulk, "窗台"))
        tap(row(bulk, "雨后的街"))
        // Two rows tapped, so the title counts 2.
        assertEquals("批量操作（2）", bulk.findViewById<TextView>(R.id.tvTitle).text)

        tap(bulk, R.id.ivDownload)
        click(popup(), "确定")
        val dir = bulk.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        // Until each download has finished its work (recorded, copied out, told): nothing of this test runs on after it.
        waitFor("songs downloaded") { listOf("窗台", "雨后的街").all { ShadowToast.showedToast(it + "下载完成") } }
        // Each of the two downloads must leave a non-empty file whose name starts with "1-"
        // followed by its id, for ids 2 and 1.
        assertTrue(listOf(2, 1).all { id -> dir!!.listFiles()!!.any { it.name.startsWith("1-$id.") && it.length() > 0 } })

        tap(bulk, R.id.ivAdd)
        tap(row(inPopup(R.id.recyclerView), "我的收藏"))
        tap(inPopup(R.id.btnConfirm))
        waitFor("added") { lastToast() == "添加成功" }
        // A successful add closes the bulk screen.
        assertTrue(bulk.isFinishing)
        // The song list keeps its existing song first and then has the two added songs.
        assertEquals(listOf("夜航", "窗台", "雨后的街"), api<SongListApi, List<String>> { getSongListDetail(3, 1).data.zTmusics.map { it.mname.orEmpty() } })
    }

    @Test
    fun nothingSelectedIsRefused() {
        login()
        val bulk = bulk()
        tap(bulk, R.id.ivAdd)
        assertEquals("请选择要添加的歌曲", lastToast())
        tap(bulk, R.id.tvSelectAll)
        // A second select-all clears the selection, so the download is refused like the add.
        tap(bulk, R.id.tvSelectAll)
        tap(bulk, R.id.ivDownload)
        assertEquals("请选择要添加的歌曲", lastToast())

        tap(row(bulk, "窗台"))
        tap(bulk, R.id.ivAdd)
        tap(inPopup(R.id.btnConfirm)) // no song list chosen
        // With a song selected, confirming the popup without a song list is refused.
        assertEquals("请选择要添加的歌单", lastToast())
    }
}
