/*
 * A video player view built on StandardGSYVideoPlayer that keeps a cover image over the video
 * until the video is ready. The init block installs a callback that shows the cover when
 * preparation starts, then hides it and calls the optional onPrepared hook once preparation ends.
 * setUpLazy registers the URL and loads the cover. updateStartImage picks the start button icon
 * from the player state, and getLayoutId gives the parent the layout to inflate.
 */
package com.talbelix.music.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.talbelix.base.ext.loadImage
import com.talbelix.music.R
import com.talbelix.music.ui.toCircle.view.VideoViewCallback

class BaseVideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {


    /**
     * Looked up on first access, so the layout returned by getLayoutId must contain a view with
     * this id.
     */
    private val ivCover by lazy { findViewById<ImageView>(R.id.ivCover) }
    /**
     * Called after the cover is hidden, each time the player reports preparation finished.
     */
    var onPrepared: (() -> Unit)? = null


    init {
        // Replaces the player's callback; each override calls super first so VideoViewCallback's
        // own handling still runs before the cover is toggled.
        mVideoAllCallBack = object : VideoViewCallback() {
            override fun onPrepared(url: String, vararg objects: Any) {
                super.onPrepared(url, *objects)
                ivCover.visibility = View.GONE
                onPrepared?.invoke()
            }

            override fun onStartPrepared(url: String, vararg objects: Any) {
                super.onStartPrepared(url, *objects)
                ivCover.visibility = View.VISIBLE
            }
        }
    }

    fun setUpLazy(url: String, cover: String?) {
        // Caches while playing into the external cache directory, with no header map and an empty
        // title.
        setUpLazy(url, true, context.externalCacheDir, null,"")
        ivCover.loadImage(context = context, path = cover)
    }

    fun setCover(cover: String?) {
        ivCover.loadImage(context = context, path = cover, options = null)
    }

    override fun updateStartImage() {
        // Only the error and pause states get an icon; playing and every other state,
        // auto-complete included, clear the button with resource 0.
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> {
                    imageView.setImageResource(0)
                }
                CURRENT_STATE_ERROR -> {
                    imageView.setImageResource(R.drawable.selector_video_error)
                }
                CURRENT_STATE_PAUSE -> {
                    imageView.setImageResource(R.drawable.selector_video_play)
                }
                else -> {
                    imageView.setImageResource(0)
                }
            }
        }
    }

    override fun getLayoutId() = R.layout.empty_control_video

}
