/*
 * Publishes image and video circles through the "+" of the circle tab, against device media that
 * FakeMediaStore serves. Before each test the store is registered, read and camera permissions are
 * granted, and the file lists are cleared. Each test then puts files, picks rows in the select
 * screen and writes a description on the preview. It publishes and checks the newest circle the
 * backend returns. The refusal tests assert that the newest id is still 3, the seeded newest
 * circle, so nothing was posted.
 */
package com.talbelix.music.circle

import android.Manifest
import android.app.Activity
import android.graphics.Bitmap
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.talbelix.music.R
import com.talbelix.music.ui.toCircle.detail.CircleDetailPagerActivity
import com.talbelix.music.ui.toCircle.publish.PublishSuccessActivity
import com.talbelix.music.ui.toCircle.publish.image.PublishImagePreviewActivity
import com.talbelix.music.ui.toCircle.publish.image.PublishSelectImageActivity
import com.talbelix.music.ui.toCircle.publish.video.PublishSelectVideoActivity
import com.talbelix.music.ui.toCircle.publish.video.PublishVideoPreviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaMetadataRetriever
import java.io.File

/** Publishing an image or a video circle from the circle tab's "+". */
class CirclePublishTest : CircleBase() {
    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun device() {
        // "media" is the MediaStore authority, so the app's media queries reach FakeMediaStore.
        Robolectric.setupContentProvider(FakeMediaStore::class.java, "media")
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
        // The lists live in FakeMediaStore's companion and outlast each test, so files from
        // earlier tests must be dropped.
        FakeMediaStore.images.clear()
        FakeMediaStore.videos.clear()
    }

    /**
     * Each file is named after its index in the list, for example m0 and m1, and holds an 8×8 PNG,
     * even the ones with an mp4 extension.
     */
    private fun put(list: MutableList<File>, n: Int, ext: String) = repeat(n) {
        list += File(app.filesDir, "m${list.size}.$ext").apply {
            outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }

    private fun Activity.rows(): RecyclerView = findViewById(R.id.recyclerView)

    /**
     * A row off screen has no view holder until the list scrolls and lays it out, so the code
     * waits before tapping.
     */
    private fun Activity.tapRow(position: Int) {
        rows().scrollToPosition(position)
        until("row $position") { rows().findViewHolderForAdapterPosition(position) != null }
        rows().findViewHolderForAdapterPosition(position)!!.itemView.userTap()
        advance(50)
    }

    /** From the circle tab's "+", the choice [id] of the bottom dialog. */
    private fun openPublish(id: Int): Activity {
        login()
        val main = openCircleTab()
        main.findViewById<View>(R.id.ivAddCircle).userTap()
        advance(50)
        latestDialog().findViewById<View>(id).userTap()
        return follow(main)
    }

    /**
     * The first row of page 1 with page size 1, queried with queryType=1, is read as the newest
     * circle.
     */
    private fun newest() = api("tuquan/queryTuquan?queryType=1&pageNum=1&pageSize=1").getJSONArray("rows").getJSONObject(0)

    @Test
    fun publishImageCircleShowsInDetailAndFeed() {
        put(FakeMediaStore.images, 3, "png")
        val select = openPublish(R.id.mcAddImage) as PublishSelectImageActivity
        select.tapRow(1)
        select.tapRow(3)
        // Two rows tapped, so the title counts 2.
        assertEquals("已选择 (2)", select.findViewById<TextView>(R.id.tvTitle).text.toString())
        select.findViewById<View>(R.id.tvFinish).userTap()

        val preview = follow(select) as PublishImagePreviewActivity
        preview.findViewById<EditText>(R.id.etDesc).setText("雨后的街")
        preview.findViewById<View>(R.id.tvPublish).userTap()
        until("published") { shadowOf(preview).peekNextStartedActivity() != null }
        val success = follow(preview) as PublishSuccessActivity

        val circle = newest()
        assertEquals("雨后的街", circle.getString("vcontext"))
        assertEquals(0, circle.getIntValue("ntype"))
        // The two chosen images are stored as one comma-separated vurl.
        assertEquals(2, circle.getString("vurl").split(",").size)

        success.findViewById<View>(R.id.btnCheck).userTap()
        until("detail opened") { shadowOf(success).peekNextStartedActivity() != null }
        val detail = follow(success) as CircleDetailPagerActivity
        // The new circle must open in the detail pager and, on the next line, in the circle tab's
        // feed.
        detail.page(circle.getIntValue("id"))

        openCircleTab().page(circle.getIntValue("id"))
    }

    @Test
    fun imageSelectionRules() {
        put(FakeMediaStore.images, 10, "png")
        val select = openPublish(R.id.mcAddImage) as PublishSelectImageActivity
        select.findViewById<View>(R.id.tvFinish).userTap()
        assertEquals("请选择照片", lastToast())
        // Ten rows tapped: nine are taken, the tenth is refused with a toast, and selectedMedias
        // holds 9.
        for (i in 1..10) select.tapRow(i)
        assertEquals("最多选择9张图片", lastToast())
        assertEquals(9, select.selectedMedias.size)

        // Tapping rows 2 to 9 again deselects those eight, leaving 9 − 8 = 1 selected.
        for (i in 2..9) select.tapRow(i)
        assertEquals("已选择 (1)", select.findViewById<TextView>(R.id.tvTitle).text.toString())
        select.findViewById<View>(R.id.tvFinish).userTap()
        val preview = follow(select) as PublishImagePreviewActivity
        // the one image is removed on the preview: nothing to publish
        until("delete icon") { preview.rows().findViewHolderForAdapterPosition(0) != null }
        // Removing the only image in the preview leaves nothing, so publishing is refused.
        preview.rows().findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ivDel).userTap()
        preview.findViewById<View>(R.id.tvPublish).userTap()
        assertEquals(app.getString(R.string.please_select_image_publish), lastToast())
        assertEquals(3, newest().getIntValue("id"))
    }

    @Test
    fun publishVideoCircle() {
        put(FakeMediaStore.videos, 1, "mp4")
        // Registers a frame at time 1 for the video at index 0, so a cover image can be taken. The
        // last test omits this and is refused.
        ShadowMediaMetadataRetriever.addFrame(app, FakeMediaStore.uri(true, 0), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        val select = openPublish(R.id.mcAddVideo) as PublishSelectVideoActivity
        select.tapRow(0)
        val preview = follow(select) as PublishVideoPreviewActivity
        preview.findViewById<EditText>(R.id.etDesc).setText("排练")
        preview.findViewById<View>(R.id.tvPublish).userTap()
        until("published") { shadowOf(preview).peekNextStartedActivity() != null }
        val success = follow(preview) as PublishSuccessActivity
        val circle = newest()
        assertEquals("排练", circle.getString("vcontext"))
        assertEquals(1, circle.getIntValue("ntype"))
        // "00:02" matches the 2000 ms duration the store reports for every video.
        assertEquals("00:02", circle.getString("nduration"))
        assertTrue(circle.getString("nvideoFirstPic").isNotEmpty())

        // "again" offers the same choice (AddCircleDialog) and leaves the success screen
        success.findViewById<View>(R.id.btnAgain).userTap()
        advance(50)
        latestDialog().findViewById<View>(R.id.mcAddImage).userTap()
        assertTrue(follow(success) is PublishSelectImageActivity)
        // "Again" opens the image picker and finishes the success screen.
        assertTrue(success.isFinishing)
    }

    @Test
    fun videoWithoutFirstFrameIsRefused() {
        put(FakeMediaStore.videos, 1, "mp4")
        val select = openPublish(R.id.mcAddVideo)
        select.tapRow(0)
        val preview = follow(select)
        preview.findViewById<View>(R.id.tvPublish).userTap()
        // Without a registered frame the cover cannot be read, so publishing is refused with a
        // toast.
        until("refused") { lastToast() == "获取视频封面图失败" }
        assertEquals(3, newest().getIntValue("id"))
    }
}
