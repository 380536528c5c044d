/*
 * Turns taps on this frame into either a single-tap pause action or a double-tap like action with
 * a floating heart. Each ACTION_DOWN bumps mClickCount and cancels pending handler messages. A
 * lone tap left for 500 ms becomes a pause. A second tap inside that window adds a heart, fires
 * the like callback and schedules a reset. Each heart is a short-lived ImageView that plays a
 * pop-in set, then a fade-and-rise set, and is then removed.
 */
package com.talbelix.music.ui.toCircle.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Message
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout
import android.widget.ImageView
import com.talbelix.music.R
import java.lang.ref.WeakReference
import java.util.Random

class LikeLayout : FrameLayout {

    /**
     * Shared drawable reused by every heart ImageView this layout adds.
     */
    private var icon: Drawable

    private val mHandler: LikeLayoutHandler

    /**
     * Taps counted since the last reset; pauseClick and onPause set it back to 0.
     */
    private var mClickCount = 0

    var onLikeListener: () -> Unit = {}
    var onPauseListener: () -> Unit = {}

    constructor(context: Context) : super(context) {
        icon = resources.getDrawable(R.drawable.ic_like_checked)
        mHandler = LikeLayoutHandler(this)
        // Lets hearts that scale up and rise draw past their own bounds.
        clipChildren = false
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        icon = resources.getDrawable(R.drawable.ic_like_checked)
        mHandler = LikeLayoutHandler(this)
        clipChildren = false
    }

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        icon = resources.getDrawable(R.drawable.ic_like_checked)
        mHandler = LikeLayoutHandler(this)
        clipChildren = false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val eventX = event.x
            val eventY = event.y
            mClickCount++
            mHandler.removeCallbacksAndMessages(null)
            // Every tap from the second onward adds a heart and a like until the count resets, so
            // three quick taps give two hearts; message 1 later resets the count through onPause.
            if (mClickCount >= 2) {
                addHeartView(eventX, eventY)
                onLikeListener()
                mHandler.sendEmptyMessageDelayed(1, 500)
            } else {
                // Message 0 runs pauseClick after 500 ms unless another tap cancels it first.
                mHandler.sendEmptyMessageDelayed(0, 500)
            }
        }
        //返回true，否则收不到后续的up事件
        return true
    }

    private fun pauseClick() {
        // Only a tap that stayed alone counts as a pause; the count is reset either way.
        if (mClickCount == 1) {
            onPauseListener()
        }
        mClickCount = 0
    }

    /**
     * Resets tap state and drops any pending timer, so a queued pause or reset never fires.
     */
    fun onPause() {
        mClickCount = 0
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun addHeartView(x: Float, y: Float) {
        // The margins center the icon horizontally on the touch point and put its bottom edge
        // there: a 60x60 icon tapped at (200, 300) gets margins of 170 and 240.
        val layoutParams = LayoutParams(icon.intrinsicWidth, icon.intrinsicHeight)
        layoutParams.leftMargin = (x - icon.intrinsicWidth / 2).toInt()
        layoutParams.topMargin = (y - icon.intrinsicHeight).toInt()
        val img = ImageView(context)
        img.scaleType = ImageView.ScaleType.MATRIX
        val matrix = Matrix()
        // postRotate with no pivot turns the image about its top-left corner.
        matrix.postRotate(getRandomRotate())
        img.imageMatrix = matrix
        img.setImageDrawable(icon)
        img.layoutParams = layoutParams
        addView(img)
        val showAnimSet = getShowAnimSet(img)
        val hideAnimSet = getHideAnimSet(img)
        showAnimSet.start()
        // The hide set starts when the show set ends, and the view is removed when the hide set
        // ends, so each heart lives about 600 ms.
        showAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hideAnimSet.start()
            }
        })
        hideAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeView(img)
            }
        })
    }

    private fun getShowAnimSet(view: ImageView): AnimatorSet {
        // Pops the heart from 1.2x down to normal size over 100 ms.
        val animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1.2f, 1f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1.2f, 1f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2)
        animatorSet.duration = 100
        return animatorSet
    }


    private fun getHideAnimSet(view: ImageView): AnimatorSet {
        // Over 500 ms the heart fades to 0.1 alpha, doubles in size and rises 150 px.
        val animator1 = ObjectAnimator.ofFloat(view, "alpha", 1f, 0.1f)
        val animator2 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 2f)
        val animator3 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 2f)
        val animator4 = ObjectAnimator.ofFloat(view, "translationY", 0f, -150f)
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animator1, animator2, animator3, animator4)
        animatorSet.duration = 500
        return animatorSet
    }

    /**
     * nextInt(20) yields 0 to 19, so the angle falls in -10 to 9 degrees.
     */
    private fun getRandomRotate() = Random().nextInt(20).minus(10).toFloat()


    companion object {
        // Holds the layout weakly so queued messages do not keep it alive; once the layout is
        // collected, messages do nothing. what 0 maps to pauseClick and what 1 maps to onPause.
        private class LikeLayoutHandler(view: LikeLayout) : Handler() {
            private val mView = WeakReference(view)
            override fun handleMessage(msg: Message) {
                super.handleMessage(msg)
                when (msg.what) {
                    0 -> mView.get()?.pauseClick()
                    1 -> mView.get()?.onPause()
                }
            }
        }
    }

}
