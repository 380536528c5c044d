// Stand-in for GSYVideoPlayer's OrientationUtils: turns the activity to landscape and back on request and, while
// enabled and not paused, follows the device's rotation.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class OrientationUtils {
    private final Activity activity;
    private final OrientationEventListener orientationListener;
    private boolean enable = true;
    private boolean pause;

    public OrientationUtils(Activity activity, GSYVideoPlayer player) {
        this(activity, player, null);
    }

    /** option: the orientation thresholds of the library; the stand-in uses its own. */
    public OrientationUtils(Activity activity, GSYVideoPlayer player, Object option) {
        this.activity = activity;
        orientationListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int angle) {
                // Follows the sensor even right after resolveByClick; GSYVideoPlayer's
                // OrientationUtils keeps a clicked orientation until the device turns to match it.
                if (pause || angle == ORIENTATION_UNKNOWN) return;
                if (angle < 30 || angle > 330) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (angle > 240 && angle < 300) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (angle > 60 && angle < 120) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                }
            }
        };
        orientationListener.enable();
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (enable) orientationListener.enable();
        else orientationListener.disable();
    }

    public boolean isEnable() {
        return enable;
    }

    public void setIsPause(boolean pause) {
        this.pause = pause;
    }

    /** Landscape if the screen is upright, else upright. */
    public void resolveByClick() {
        activity.setRequestedOrientation(isLandscape()
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Back to upright; returns how long the turn is given (ms), 0 when already upright. */
    public int backToProtVideo() {
        if (!isLandscape()) return 0;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        return 500;
    }

    public void releaseListener() {
        orientationListener.disable();
    }

    private boolean isLandscape() {
        int requested = activity.getRequestedOrientation();
        return requested == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                || requested == ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
    }
}
