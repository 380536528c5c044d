/*
 * Factory helpers that build view Animation objects with common settings. None of them starts the
 * animation; callers attach the result to a view themselves.
 */
package com.talbelix.music.util

import android.view.animation.AlphaAnimation
import android.view.animation.DecelerateInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation

object AnimUtils {
    fun scaleAnim(
        time: Long,
        from: Float,
        to: Float,
        offsetTime: Long
    ): ScaleAnimation {
        // Scales both axes equally around the view's center. For example, scaleAnim(300, 0f, 1f,
        // 100) grows the view from nothing to full size over 300 ms, starting 100 ms after launch.
        var scaleAnimation = ScaleAnimation(
            from,
            to,
            from,
            to,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation.startOffset = offsetTime
        // Decelerating: fast at first, slowing near the end.
        scaleAnimation.interpolator = DecelerateInterpolator()
        scaleAnimation.duration = time
        return scaleAnimation
    }

    fun rotateAnim(
        time: Long,
        fromDegrees: Int,
        toDegrees: Float
    ): RotateAnimation {
        // The pivot is the view's center. No interpolator is set, so the Animation default
        // applies.
        val rotateAnimation = RotateAnimation(
            fromDegrees.toFloat(),
            toDegrees,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        )
        rotateAnimation.setDuration(time)
        return rotateAnimation
    }

    fun translationAnim(
        time: Long,
        fromXDelta: Float,
        toXDelta: Float,
        fromYDelta: Float,
        toYDelta: Float,
        offsetTime: Long
    ): TranslateAnimation {
        // The deltas are absolute pixel offsets from the view's laid-out position.
        val translationAnim =
            TranslateAnimation(fromXDelta, toXDelta, fromYDelta, toYDelta)
        translationAnim.setDuration(time)
        translationAnim.interpolator = DecelerateInterpolator()
        translationAnim.startOffset = offsetTime
        return translationAnim
    }

    /**
     * Unlike the other helpers, this one takes the duration after the alpha values rather than
     * first.
     */
    fun alphaAnim(
        fromAlpha: Float,
        toAlpha: Float,
        duration: Long,
        offsetTime: Long
    ): AlphaAnimation {
        val alphaAnimation = AlphaAnimation(fromAlpha, toAlpha)
        alphaAnimation.duration = duration
        alphaAnimation.startOffset = offsetTime
        return alphaAnimation
    }
}
