/*
 * Previews a picked video and publishes it as an MV for a song. start writes the song fields and
 * the LocalMedia into the intent, and init reads them back. init then works out the video's width,
 * height, duration and first frame, sizes and loads the player, and wires up the upload button.
 * publish passes these values and the typed title to PublishMvViewModel.publishMv. When
 * publishResultLiveData fires, the success page opens and this one finishes.
 */
package com.talbelix.music.ui.mine.publish.uploadMv

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import com.blankj.utilcode.util.ScreenUtils
import com.luck.picture.lib.entity.LocalMedia
import com.talbelix.base.common.BaseVmActivity
import com.talbelix.base.ext.loadImage
import com.talbelix.base.ext.toast
import com.talbelix.base.util.dp
import com.talbelix.music.R
import com.talbelix.music.databinding.ActivityPublishMvVideoPreviewBinding
import kotlin.math.min

/**
 * @description 预览视频并发布MV
 */
class PublishMvVideoPreviewActivity :
    BaseVmActivity<PublishMvViewModel, ActivityPublishMvVideoPreviewBinding>() {

    /**
     * Stays null when the intent has no video extra. That skips all of the video setup, and
     * publish then only shows a toast.
     */
    private var localMedia: LocalMedia? = null
    private var videoWidth = 0
    private var videoHeight = 0
    /**
     * Held in whole seconds, converted from the millisecond metadata.
     */
    private var videoDuration = 0
    private var firstFrameBitmap: Bitmap? = null

    override fun init(savedInstanceState: Bundle?) {
        initSongInfo()
        initVideo()
        initView()
    }

    private fun initSongInfo() {
        // A missing id falls back to 0, which matches the view model's default.
        viewModel.songId = intent.getIntExtra(KEY_SONG_ID, 0)
        vb.ivCover.loadImage(null, this, null, intent.getStringExtra(KEY_SONG_COVER))
        vb.tvSongTitle.text = intent.getStringExtra(KEY_SONG_TITLE)
        vb.tvSingerName.text = intent.getStringExtra(KEY_SONG_SINGER)
        vb.tvAlbumName.text = intent.getStringExtra(KEY_SONG_ALBUM)
    }

    private fun initView() {
        vb.tvUpload.setOnClickListener {
            publish()
        }
    }

    private fun publish() {
        if (localMedia == null) {
            getString(R.string.please_select_video_publish).toast()
            return
        }
        // The same path-to-Uri parsing is used for the metadata and content queries in initVideo.
        val uri = Uri.parse(localMedia?.path)
        val title = vb.etTitle.text.toString()
        viewModel.publishMv(
            uri, firstFrameBitmap, videoWidth, videoHeight, videoDuration, title
        )
    }

    private fun initVideo() {
        localMedia = intent.getParcelableExtra(KEY_VIDEO_MEDIA)
        if (localMedia != null) {
            // The picker's own dimensions are tried first. Each later step only fills in a size
            // that is still zero or negative.
            videoWidth = localMedia?.width ?: 0
            videoHeight = localMedia?.height ?: 0
            MediaMetadataRetriever().apply {
                setDataSource(this@PublishMvVideoPreviewActivity, Uri.parse(localMedia?.path))
                // The metadata size is read only when the picker gave none. A missing or
                // unparsable value becomes 0.
                if (videoWidth <= 0 || videoHeight <= 0) {
                    videoWidth =
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
                            ?.toIntOrNull() ?: 0
                    videoHeight =
                        extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
                            ?.toIntOrNull() ?: 0
                }
                // A representative frame, used as the cover image. It is null when no frame can be
                // produced.
                firstFrameBitmap = frameAtTime
                // Integer division of milliseconds, so 59,999 ms becomes 59 seconds.
                videoDuration =
                    ((extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toIntOrNull() ?: 0) / 1000)
            }
            // Fallback that reads the width and height columns of the media's content row. The
            // cursor is closed afterwards.
            if (videoWidth <= 0 || videoHeight <= 0) {
                contentResolver.query(Uri.parse(localMedia?.path), null, null, null, null)?.apply {
                    if (moveToFirst()) {
                        val width: Int = getColumnIndex("width")
                        val height: Int = getColumnIndex("height")
                        videoWidth = getInt(width)
                        videoHeight = getInt(height)
                    }
                }?.close()
            }
            val maxSize: Int
            val miniSize: Int
            val finalWidth: Int
            val finalHeight: Int
            // For landscape video, the width is the screen width minus 50dp, capped at 325dp, and
            // the height keeps the aspect ratio. For example, a 300px width with a 1920x1080 video
            // gives 300*1080/1920 = 168px.
            if (videoWidth > 0 && videoHeight > 0) {
                if (videoWidth > videoHeight) {
                    miniSize = min(ScreenUtils.getScreenWidth() - 50.dp, 325.dp)
                    finalWidth = miniSize
                    finalHeight = miniSize * videoHeight / videoWidth
                } else {
                    // Portrait and square video use a narrower cap of 183dp. For example, a 200px
                    // width with a 720x1280 video gives 200*1280/720 = 355px.
                    maxSize = min(ScreenUtils.getScreenWidth() - 50.dp, 183.dp)
                    finalWidth = maxSize
                    finalHeight = maxSize * videoHeight / videoWidth
                }
            } else {
                // When the size is still unknown, the box uses the landscape width and a 16:9
                // height, e.g. 300 gives 168.
                miniSize = min(ScreenUtils.getScreenWidth() - 50.dp, 325.dp)
                finalWidth = miniSize
                finalHeight = miniSize * 9 / 16
            }
            vb.videoView.apply {
                layoutParams = layoutParams.apply {
                    height = finalHeight
                    width = finalWidth
                }
            }
            vb.videoView.setUp(localMedia?.path, true, "")
            vb.videoView.setCover(false, localMedia?.path)

            // Last fallback: the player's reported size. It only changes what publish sends, not
            // the box already laid out.
            if (videoWidth <= 0 || videoHeight <= 0) {
                videoWidth = vb.videoView.currentVideoWidth
                videoHeight = vb.videoView.currentVideoHeight
            }
        }
    }

    override fun observe() {
        super.observe()
        // Any posted value opens the success page. finish removes this preview so going back does
        // not return to it.
        viewModel.publishResultLiveData.observe(this) {
            PublishMvSuccessActivity.start(this)
            finish()
        }
    }

    /**
     * Resizes the window around the soft keyboard and keeps the keyboard hidden when the page
     * opens.
     */
    override fun getKeyboardMode(): Int =
        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN

    companion object {
        private const val KEY_VIDEO_MEDIA = "key_local_media"
        private const val KEY_SONG_ID = "key_song_id"
        private const val KEY_SONG_COVER = "key_song_cover"
        private const val KEY_SONG_TITLE = "key_song_title"
        private const val KEY_SONG_SINGER = "key_song_singer"
        private const val KEY_SONG_ALBUM = "key_song_album"

        /**
         * Puts the extras that init reads. The nullable song strings are stored as given.
         */
        fun start(
            context: Context,
            localMedia: LocalMedia,
            songId: Int,
            songCover: String?,
            songTitle: String?,
            singer: String?,
            albumName: String?
        ) {
            Intent(context, PublishMvVideoPreviewActivity::class.java).apply {
                putExtra(KEY_VIDEO_MEDIA, localMedia)
                putExtra(KEY_SONG_ID, songId)
                putExtra(KEY_SONG_COVER, songCover)
                putExtra(KEY_SONG_TITLE, songTitle)
                putExtra(KEY_SONG_SINGER, singer)
                putExtra(KEY_SONG_ALBUM, albumName)
            }.also {
                context.startActivity(it)
            }
        }
    }
}
