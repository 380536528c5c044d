// Stand-in for GSYVideoPlayer's GSYVideoPlayer/GSYBaseVideoPlayer: full-screen playback in a copy of the player
// laid over the activity's content, which takes over the shared MediaPlayer until it is closed.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

public abstract class GSYVideoPlayer extends GSYVideoView {
    protected boolean mLockLand;
    protected boolean mNeedLockFull;
    private GSYVideoPlayer fullWindowPlayer;
    private GSYVideoPlayer fullFrom;
    private boolean hidActionBar;
    private boolean hidStatusBar;

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Copies what the full-screen copy needs from the player it opens from. */
    protected void cloneParams(GSYVideoPlayer from) {
        mUrl = from.mUrl;
        mTitle = from.mTitle;
        mMapHeadData = from.mMapHeadData;
        mLooping = from.mLooping;
        mPlayTag = from.mPlayTag;
        mPlayPosition = from.mPlayPosition;
        mVideoAllCallBack = from.mVideoAllCallBack;
        mLockLand = from.mLockLand;
        mNeedLockFull = from.mNeedLockFull;
    }

    /** Hands the shared MediaPlayer's picture to this player. */
    protected abstract void attachSurface();

    public GSYVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        Activity activity = GSYVideoManager.activity(context);
        if (activity == null || fullWindowPlayer != null) return fullWindowPlayer;
        GSYVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, AttributeSet.class).newInstance(activity, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass() + " needs a (Context, AttributeSet) constructor", e);
        }
        full.cloneParams(this);
        full.fullFrom = this;
        full.setTag(GSYVideoManager.FULLSCREEN_TAG);
        full.setBackgroundColor(Color.BLACK);
        ViewGroup content = activity.findViewById(android.R.id.content);
        content.addView(full, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        fullWindowPlayer = full;
        hidStatusBar = statusBar;
        hidActionBar = actionBar;
        if (statusBar) activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
        if (actionBar && bar != null) bar.hide();
        if (mLockLand) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        if (isCurrentListener()) GSYVideoManager.instance().setListener(full);
        full.setStateAndUi(mCurrentState);
        full.attachSurface();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        return full;
    }

    public GSYVideoPlayer getFullWindowPlayer() {
        return fullWindowPlayer;
    }

    /** Closes this full-screen copy and gives playback back to the player it was opened from. */
    public void clearFullscreen() {
        GSYVideoPlayer from = fullFrom;
        if (from == null) return;
        Activity activity = GSYVideoManager.activity(getContext());
        ((ViewGroup) getParent()).removeView(this);
        from.fullWindowPlayer = null;
        fullFrom = null;
        if (activity != null) {
            if (from.hidStatusBar) activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ActionBar bar = activity instanceof AppCompatActivity ? ((AppCompatActivity) activity).getSupportActionBar() : null;
            if (from.hidActionBar && bar != null) bar.show();
            if (mLockLand) activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isCurrentListener()) GSYVideoManager.instance().setListener(from);
        from.setStateAndUi(mCurrentState);
        from.attachSurface();
        if (mVideoAllCallBack != null) mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
    }

    /** Landscape opens the full-screen copy, portrait closes it. */
    public void onConfigurationChanged(Activity activity, Configuration newConfig, OrientationUtils orientationUtils,
                                       boolean hideActionBar, boolean hideStatusBar) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (fullWindowPlayer == null) startWindowFullscreen(activity, hideActionBar, hideStatusBar);
        } else if (fullWindowPlayer != null) {
            fullWindowPlayer.clearFullscreen();
        }
    }

    public void setLockLand(boolean lockLand) {
        mLockLand = lockLand;
    }

    public void setNeedLockFull(boolean needLockFull) {
        mNeedLockFull = needLockFull;
    }

    /**
     * Always true in this stub, which has no setter for it; in the library it returns a settable
     * flag whose default is true.
     */
    public boolean isRotateWithSystem() {
        return true;
    }

    // The stand-in has no animations, wifi warning, audio-focus handling or automatic rotation of its own,
    // so these options have nothing to change.
    public void setShowFullAnimation(boolean showFullAnimation) {
    }

    public void setRotateViewAuto(boolean rotateViewAuto) {
    }

    public void setAutoFullWithSize(boolean autoFullWithSize) {
    }

    public void setNeedShowWifiTip(boolean needShowWifiTip) {
    }

    public void setReleaseWhenLossAudio(boolean releaseWhenLossAudio) {
    }
}
