/*
 * Drives a musician's release screens through taps and typing, then checks the results through the
 * api helper and the Backend object. Before each test, device() registers the nested Videos
 * provider under the media authority and gives the shadowed MediaMetadataRetriever a frame and a
 * duration for one clip, so the MV upload flow finds exactly one two-second video. albumDetail is
 * the shared way into an album's detail screen, and page narrows row lookups to its pager. The
 * review test changes review results in Backend between two visits to the detail screen.
 */
package com.talbelix.music.musician

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talbelix.music.view.common.adapter.MVAdapter
import backend.Backend
import com.talbelix.music.R
import com.talbelix.music.ui.mine.charge.ChargePayActivity
import com.talbelix.music.ui.mine.publish.detail.MyPublishAlbumDetailActivity
import com.talbelix.music.ui.mine.publish.list.MyPublishActivity
import com.talbelix.music.ui.mine.publish.list.MyPublishMvFragment
import com.talbelix.music.ui.mine.publish.makeKtv.MakeKtvActivity
import com.talbelix.music.ui.mine.publish.makeKtv.MakeKtvSearchSongActivity
import com.talbelix.music.ui.mine.publish.uploadMv.PublishMvSuccessActivity
import com.talbelix.music.ui.mine.publish.uploadMv.PublishMvVideoPreviewActivity
import com.talbelix.music.ui.mine.publish.uploadMv.PublishUploadMvSelectVideoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import org.robolectric.shadows.util.DataSource
import android.media.MediaMetadataRetriever
import java.io.File

/** Upload an MV for a released song, follow the releases through review, and order a KTV version of a song. */
class WorksTest : MusicianBase() {

    /** The device's videos: one clip in the camera folder. */
    class Videos : ContentProvider() {
        /**
         * clip is set in device() before any query or openFile can reach the provider. uri is the
         * content URI of the only row, and it is also the URI the shadowed retriever gets a frame
         * and a duration for.
         */
        companion object {
            lateinit var clip: File
            val uri: Uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI.buildUpon().appendPath("1").build()
        }

        override fun onCreate() = true

        /**
         * Every query gets the same single row, whatever the URI, selection or sort. The columns
         * come from the projection, or are _id and _data when there is none, and a requested
         * column missing from the map gets null.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
            MatrixCursor(projection ?: arrayOf("_id", "_data")).apply {
                // The row describes a 64x36 mp4 of 2000 ms. That matches the duration given to the
                // retriever and the 00:02 row the upload test taps.
                val row = mapOf("_id" to 1L, "_data" to clip.path, "mime_type" to "video/mp4", "width" to 64, "height" to 36, "_size" to clip.length(),
                    "_display_name" to clip.name, "bucket_id" to 1L, "bucket_display_name" to "Camera", "date_added" to 1L, "duration" to 2000L)
                // Values follow the order of the cursor's column names, so a projection in any
                // order lines up.
                addRow(columnNames.map { row[it] })
            }

        /**
         * Every URI opens the same file read-only, and the mode argument is ignored.
         */
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(clip, ParcelFileDescriptor.MODE_READ_ONLY)
        override fun getType(uri: Uri) = "video/mp4"
        /**
         * The provider only reads: insert returns null, and delete and update report zero rows.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Before
    fun device() {
        // 256 zero bytes are enough, because only the file's path, size and name reach the row;
        // the frame and the duration are registered with the shadowed retriever.
        Videos.clip = File(app.filesDir, "clip.mp4").apply { writeBytes(ByteArray(256)) }
        // media is the MediaStore authority, so the app's MediaStore video queries resolve to
        // Videos.
        Robolectric.setupContentProvider(Videos::class.java, "media")
        // A bitmap at time 1 for the clip's URI, so frame lookups on that URI get an image.
        ShadowMediaMetadataRetriever.addFrame(app, Videos.uri, 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        // The duration is keyed by the DataSource for this context and URI and matches the
        // provider's 2000 ms.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(app, Videos.uri), MediaMetadataRetriever.METADATA_KEY_DURATION, "2000")
    }

    /**
     * Song rows are searched under the pager only, not under the whole window.
     */
    private fun page(detail: Activity): View = detail.view<androidx.viewpager2.widget.ViewPager2>(R.id.viewPager)

    /**
     * Goes through the logged-in user's Mine tab, the releases function and the album's cover in
     * the releases list. It returns only once the detail screen shows its tab counts and the album
     * name.
     */
    private fun albumDetail(): MyPublishAlbumDetailActivity {
        val main = openMine("林小雨")
        clickIn(main.view(R.id.rvFuncs), "我的发行")
        val releases = next(main) as MyPublishActivity
        tap(row(releases.window.decorView, R.id.recyclerView, "雨季").findViewById(R.id.ivCover))
        val detail = next(releases) as MyPublishAlbumDetailActivity
        // With the seeded data, one tab count is two and another is one; the review test expects
        // them to change after its review calls.
        waitFor("the counts") { find(detail, "（2）") != null && find(detail, "（1）") != null }
        waitFor("the album") { text(detail, R.id.tvAlbumName) == "雨季" } // its name goes with a song to the MV upload
        return detail
    }

    @Test
    fun mvOfAPassedSongIsUploadedForReview() {
        login("13800000002")
        // Granted before the picker opens, because the picker reads the device's videos through
        // MediaStore.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val detail = albumDetail()
        // A song that already has an MV shows the MV flag and hides the upload button, so the
        // upload starts from a song without one.
        val withMv = row(page(detail), R.id.recyclerView, "雨后的街")
        assertFalse(withMv.findViewById<View>(R.id.ivUploadMv).isShown)
        assertTrue(withMv.findViewById<View>(R.id.ivMvFlag).isShown)
        tap(row(page(detail), R.id.recyclerView, "窗台").findViewById(R.id.ivUploadMv))

        val select = next(detail) as PublishUploadMvSelectVideoActivity
        // The only video row is found by its duration text.
        tap(row(select.window.decorView, R.id.recyclerView, "00:02"))
        val preview = next(select) as PublishMvVideoPreviewActivity
        // The preview carries both the chosen song and the album name that albumDetail waited for.
        assertEquals("窗台", text(preview, R.id.tvSongTitle))
        assertEquals("雨季", text(preview, R.id.tvAlbumName))
        type(preview, R.id.etTitle, "窗台 现场")
        tap(preview, R.id.tvUpload)
        assertTrue(next(preview) is PublishMvSuccessActivity)

        // On the server, the first MV listed is for song 2, has status 0 before any review, and
        // has the duration string of the clip.
        val mv = api("user/issueMv?queryType=2&pageSize=20&pageNum=1").getJSONArray("data").getJSONObject(0)
        assertEquals(2, mv.getIntValue("mid"))
        assertEquals(0, mv.getIntValue("status"))
        assertEquals("00:02", mv.getString("nduration"))
        // A fresh releases screen is launched, so its MV tab loads the new upload.
        val mine = launch(MyPublishActivity::class.java)
        selectTab(mine, "MV")
        val mvs = mine.supportFragmentManager.fragments.first { it is MyPublishMvFragment }.requireView()
        // The list's own rows: an answer that comes in while the pager still scrolls is laid out only at the next layout.
        val list = mvs.findViewById<RecyclerView>(R.id.recyclerView).adapter as MVAdapter
        // The adapter's data must hold both the new MV and the one the other song already had;
        // advance(20) on each check lets the pager settle.
        waitFor("both MVs") { advance(20); list.data.map { it.mname }.containsAll(listOf("窗台", "雨后的街")) }
    }

    @Test
    fun releasesFollowTheReview() {
        login("13800000002")
        val detail = albumDetail()
        // Before any review change, the rejected tab shows the seeded rejection reason.
        selectTab(detail, "审核不通过")
        waitFor("the reason") { find(detail, "音频质量不达标") != null }
        // The review results change only on the server, so the detail screen that is already open
        // does not pick them up.
        Backend.review("songs", 7, true)
        Backend.review("songs", 2, false)

        // A new detail screen for album 1 is launched, so it loads the new counts.
        val again = launch(MyPublishAlbumDetailActivity::class.java, Intent(app, MyPublishAlbumDetailActivity::class.java).putExtra("key_album_id", 1))
        waitFor("the new counts") { find(again, "（2）") != null && find(again, "（0）") != null }
        // The song that just passed shows on the first page once the pager has been advanced.
        waitFor("the passed song") { advance(20); find(page(again), "晴天日记") != null }
        selectTab(again, "审核不通过")
        // The song that was just rejected moves to the rejected tab, along with its status text.
        waitFor("the rejected song") { find(again, "窗台") != null && find(again, "未通过审核") != null }

        val mine = launch(MyPublishActivity::class.java)
        // The releases list shows the album, and its songs tab lists the user's songs.
        waitFor("my album") { find(mine, "雨季") != null }
        selectTab(mine, "歌曲")
        waitFor("my songs") { find(page(mine), "旧信") != null && find(page(mine), "公路") != null }
    }

    @Test
    fun ktvVersionIsOrderedAndPaid() {
        login("13800000002")
        val main = openMine("林小雨")
        clickIn(main.view(R.id.rvFuncs), "获取KTV")
        val ktv = next(main) as MakeKtvActivity
        tap(ktv, R.id.tvPay)
        // Paying with no song chosen is refused with a toast before anything else.
        assertEquals("请选择要制作KTV的歌曲", lastToast())
        tap(ktv, R.id.btnChooseSong)
        // The song is picked on the search screen; closing that screen with back returns the
        // choice to the KTV screen.
        answerWith<MakeKtvSearchSongActivity>(ktv) { songs ->
            // a song that is a KTV song already, or has an MV, is not offered
            waitFor("my songs") { find(songs.view(R.id.recyclerView), "窗台") != null }
            // Checked after the list has loaded, so a missing row really means the song is not
            // offered.
            assertEquals(null, find(songs.view(R.id.recyclerView), "雨后的街"))
            tap(row(songs.window.decorView, R.id.recyclerView, "窗台"))
            songs.onBackPressed()
        }
        // The amount is filled in only once a song has been chosen.
        waitFor("the price") { text(ktv, R.id.tvAmount) == "50" }
        assertTrue(find(ktv.view(R.id.llSongs), "窗台") != null)
        type(ktv, R.id.etUserEmail, "lin.xiaoyu@example")
        tap(ktv, R.id.tvPay)
        // The email check refuses the first address and accepts the second, so the pay screen
        // opens only after the second tap.
        assertEquals("请输入正确的邮箱", lastToast())
        type(ktv, R.id.etUserEmail, "linxiaoyu@mail.example")
        tap(ktv, R.id.tvPay)

        val pay = next(ktv) as ChargePayActivity
        // The pay screen shows the order's label and the same amount as the KTV screen.
        assertEquals("制作KTV", text(pay, R.id.tvBuyInfo))
        assertEquals("50", text(pay, R.id.tvTotalAmount))
        payWithWeChat(pay, "操作成功")
        // After payment, the song's isktv flag reads 1 in the server's list of the user's works.
        val songs = api("user/worksMusic?status=1&isfufei=0&pageSize=20&pageNum=1")
        assertEquals("1", songs.getJSONArray("data").map { it as com.alibaba.fastjson.JSONObject }.first { it.getString("mname") == "窗台" }.getString("isktv"))
    }

    @Test
    fun ktvFromAReleasedSong() {
        login("13800000002")
        val detail = albumDetail()
        // Started from a song row, the KTV screen comes with that song already chosen, so the
        // choose button stays hidden.
        tap(row(page(detail), R.id.recyclerView, "窗台").findViewById(R.id.ivMakeKtv))
        val ktv = next(detail) as MakeKtvActivity
        waitFor("the song and price") { find(ktv.view(R.id.llSongs), "窗台") != null && text(ktv, R.id.tvAmount) == "50" }
        assertFalse(ktv.view<View>(R.id.btnChooseSong).isShown)
    }
}
