/*
 * Previews one chosen video and publishes it with a description and a download switch. initVideo
 * takes the LocalMedia extra and its width, height and duration, falls back to the file's metadata
 * when the extra lacks them, and grabs a frame as the cover. publish passes all of this to the
 * view model, and a publish result opens the success screen and closes this one. When the extra is
 * missing, the video is never set up and publish only shows a prompt.
 */
package com.talbelix.music.ui.toCircle.publish.video

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.click
import com.talbelix.base.ext.toast
import com.talbelix.base.common.keyboardMode
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityPublishVideoPreviewBinding
import com.talbelix.music.ui.toCircle.publish.PublishCircleViewModel
import com.talbelix.music.ui.toCircle.publish.PublishSuccessActivity

/**
 * @description 预览视频并发布视频圈子
 */
class PublishVideoPreviewActivity :
    BaseVmActivity<PublishCircleViewModel, ActivityPublishVideoPreviewBinding>() {

    /**
     * Null when the screen was started without a media extra; publish checks it.
     */
    private var localMedia: LocalMedia? = null
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Whole seconds, not milliseconds.
     */
    private var videoDuration = 0
    private var firstFrameBitmap: Bitmap? = null

    override fun init(savedInstanceState: Bundle?) {
        initVideo()
        vb.tvPublish.setOnClickListener { publish() }
        vb.ivClose.click { onBackPressed() }
    }

    private fun publish() {
        // Copied to a local so that the null check holds for the rest of the method.
        val media = localMedia
        if (media == null) {
            getString(R.string.please_select_video_publish).toast()
            return
        }
        viewModel.publishVideo(
            Uri.parse(media.path), firstFrameBitmap, videoWidth, videoHeight, videoDuration,
            vb.etDesc.text.toString(), vb.swDownload.isChecked
        )
    }

    private fun initVideo() {
        val media = intent.getParcelableExtra<LocalMedia>(KEY_VIDEO_MEDIA) ?: return
        localMedia = media
        videoWidth = media.width
        videoHeight = media.height
        // Milliseconds to whole seconds, truncated: 61500 becomes 61.
        videoDuration = (media.duration / 1000).toInt()
        // A failure to read metadata or the frame is swallowed; the values from LocalMedia remain
        // and the cover stays null.
        runCatching {
            MediaMetadataRetriever().apply {
                setDataSource(this@PublishVideoPreviewActivity, Uri.parse(media.path))
                // Both sizes are replaced when either one is zero or less; a missing or unparsable
                // value becomes 0.
                if (videoWidth <= 0 || videoHeight <= 0) {
                    videoWidth = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)?.toIntOrNull() ?: 0
                    videoHeight = extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)?.toIntOrNull() ?: 0
                }
                // 首帧作为视频封面
                firstFrameBitmap = frameAtTime
                if (videoDuration <= 0) {
                    // Same truncation as above: a metadata duration of 61500 ms becomes 61.
                    videoDuration = (extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toIntOrNull() ?: 0) / 1000
                }
                release()
            }
        }
        vb.videoView.setUp(media.path, true, "")
        vb.videoView.setCover(false, media.path)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this, false)
            .keyboardEnable(true, keyboardMode)
            .statusBarDarkFont(false)
            .navigationBarColor(android.R.color.white)
            .navigationBarDarkIcon(true)
            .init()
    }

    override fun observe() {
        super.observe()
        // 发布成功后进入发布成功页
        viewModel.publishResultLiveData.observe(this) {
            PublishSuccessActivity.start(this, it)
            finish()
        }
    }

    /**
     * Resizes the window for the keyboard so the description field stays visible, and keeps the
     * keyboard hidden when the screen opens.
     */
    override fun getKeyboardMode(): Int =
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN

    companion object {
        /**
         * Shared by start and initVideo, so the extra is written and read under the same key.
         */
        private const val KEY_VIDEO_MEDIA = "key_local_media"

        fun start(context: Context, localMedia: LocalMedia) {
            context.startActivity(Intent(context, PublishVideoPreviewActivity::class.java).apply {
                putExtra(KEY_VIDEO_MEDIA, localMedia)
            })
        }
    }
}
