/*
 * Video player built on StandardGSYVideoPlayer with its own layout, start icons and touch
 * handling. In init it turns off the full animation, enables fullscreen locking and wires the
 * fullscreen button to open window fullscreen. The cover comes either from a Glide-decoded frame
 * of the current URL or from a given drawable id or image URL. The host screen forwards back,
 * pause and destroy events to the last three methods.
 */
package com.talbelix.music.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.talbelix.base.ext.lllog
import com.talbelix.music.R

class VideoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : StandardGSYVideoPlayer(context, attrs) {

    private var mCoverImage: ImageView

    /**
     * Only false changes the view, by hiding the back button; setting true just stores the flag.
     */
    var showLeftButton: Boolean = false
        set(value) {
            field = value
            if (!value) {
                findViewById<View>(R.id.back).visibility = View.GONE
            }
        }

    var showLeftTitle: Boolean = false
        set(value) {
            field = value
            if (!value) {
                findViewById<View>(R.id.title).visibility = View.GONE
            }
        }

    init {
        mCoverImage = findViewById(R.id.thumbImage)
        setShowFullAnimation(false)
        //是否需要全屏锁定屏幕功能
        setNeedLockFull(true)
        setLockLand(true)
        findViewById<View>(R.id.fullscreen).setOnClickListener {
            startWindowFullscreen(context, false, true)
        }
    }

    override fun getLayoutId() = R.layout.view_video

    /**
     * Every touch asks the parent not to intercept, so a scrolling container cannot take the
     * gesture. Move events on the surface container are consumed here and never reach the base
     * player's handling.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        parent.requestDisallowInterceptTouchEvent(true)// 禁止父布局接收事件
        if (v?.id == R.id.surface_container && event?.action == (MotionEvent.ACTION_MOVE)) {
            return true
        }
        return super.onTouch(v, event)
    }

    /**
     * Picks the start icon from the player state: pause while playing, error after a failure, play
     * otherwise. A start button that is not an ImageView is left untouched.
     */
    override fun updateStartImage() {
        if (mStartButton is ImageView) {
            val imageView = mStartButton as ImageView
            when (mCurrentState) {
                CURRENT_STATE_PLAYING -> imageView.setImageResource(R.drawable.selector_video_pause)
                CURRENT_STATE_ERROR -> imageView.setImageResource(R.drawable.selector_video_error)
                else -> imageView.setImageResource(R.drawable.selector_video_play)
            }
        }
    }

    /**
     * With autoLoad the cover is decoded from mUrl, so the URL should already be set. Otherwise a
     * new thumb view replaces the old one and is filled only when resource is an Int drawable id
     * or a String URL; any other value leaves it blank.
     */
    fun setCover(autoLoad: Boolean = false, resource: Any? = null) {
        if (autoLoad) {
            loadCover()
        } else {
            val thumbImageView = ImageView(context)
            setThumbImageView(thumbImageView)
            when (resource) {
                is Int -> Glide.with(thumbImageView).load(resource).optionalCenterCrop().into(thumbImageView)
                is String -> Glide.with(thumbImageView).load(resource).optionalCenterCrop().into(thumbImageView)
            }
        }
    }

    // Cover taken from the video frame at 1s
    private fun loadCover() {
        Glide.with(this)
            .setDefaultRequestOptions(
                RequestOptions()
                    .frame(1000000)
                    .centerCrop()
            ).load(mUrl)
            .addListener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    lllog(e)
                    // Returning false in both callbacks lets Glide go on and set the result on the
                    // target itself.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    "success".lllog()
                    return false
                }
            })
            .into(mCoverImage)
    }

    fun onBackPressed(): Boolean {
        // True means the manager left window fullscreen, so the caller should treat back as
        // consumed rather than close the screen.
        if (GSYVideoManager.backFromWindowFull(context)) {
            return true
        }
        return false
    }

    fun onDestroy() {
        // Releases every video held by the shared manager, not only this view's.
        GSYVideoManager.releaseAllVideos()
    }

    fun onPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            // clickStartIcon toggles playback, so calling it only while playing makes it act as a
            // pause.
            clickStartIcon()
        }
    }

}
