/*
 * A StandardGSYVideoPlayer variant that keeps a cover image over the video until it is prepared
 * and turns off drag gestures on the video surface. Its init callback shows the cover when
 * preparation starts, then hides it and calls onPrepared when preparation ends. setUpLazy takes a
 * nullable URL and loads the cover with default ImageOptions. updateStartImage also shows the play
 * icon after playback completes.
 */
package com.talbelix.music.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import androidx.core.view.isVisible
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.talbelix.base.ext.ImageOptions
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.ui.toCircle.view.VideoViewCallback

class CircleVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    /**
     * Looked up on first access; the layout returned by getLayoutId must contain this id.
     */
    private val ivCover by lazy { findViewById<ImageView>(R.id.ivCover) }
    /**
     * Called after the cover is hidden, each time preparation finishes.
     */
    var onPrepared: (() -> Unit)? = null


    init {
        // Super is called first in each override so VideoViewCallback's own handling still runs.
        mVideoAllCallBack = object : VideoViewCallback() {
            override fun onPrepared(url: String, vararg objects: Any) {
                super.onPrepared(url, *objects)
                ivCover.isVisible = false
                onPrepared?.invoke()
            }

            override fun onStartPrepared(url: String, vararg objects: Any) {
                super.onStartPrepared(url, *objects)
                ivCover.isVisible = true
            }
        }
    }

    override fun touchSurfaceMoveFullLogic(absDeltaX: Float, absDeltaY: Float) {
        // The parent decides from the drag distances which gesture the drag is; the flags are
        // cleared afterwards, so a drag on the surface never seeks or changes volume or
        // brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY)
        //不给触摸快进，如果需要，屏蔽下方代码即可
        mChangePosition = false

        //不给触摸音量，如果需要，屏蔽下方代码即可
        mChangeVolume = false

        //不给触摸亮度，如果需要，屏蔽下方代码即可
        mBrightness = false
    }

    fun setUpLazy(url: String?, cover: String?) {
        // Caches while playing into the external cache directory, with no header map and an empty
        // title.
        setUpLazy(url, true, context.externalCacheDir, null, "")
        // Passes a fresh ImageOptions here, while setCover passes null options.
        ivCover.loadImage(context = context, path = cover, options = ImageOptions())
    }

    fun setCover(cover: String?) {
        ivCover.loadImage(context = context, path = cover, options = null)
    }

    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(0)
                }
                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.selector_video_error)
                }
                // Unlike BaseVideoView, a finished video also shows the play icon instead of a
                // blank button.
                CURRENT_STATE_PAUSE, CURRENT_STATE_AUTO_COMPLETE -> {
                    imageView.setImageResource(R.drawable.ic_circle_video_play)
                }
                else -> {
                    imageView.setImageResource(0)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.empty_control_video
}
