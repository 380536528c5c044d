// Stand-in for GSYVideoPlayer's GSYVideoView: the play state machine of one player view, driving the shared
// MediaPlayer of GSYVideoManager and reporting to its VideoAllCallBack.
package com.shuyu.gsyvideoplayer.video.base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;

import java.util.Map;

public abstract class GSYVideoView extends FrameLayout {
    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected String mUrl;
    protected String mTitle = "";
    protected Map<String, String> mMapHeadData;
    protected boolean mLooping;
    protected boolean mPauseBeforePrepared;
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;

    public GSYVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the player's state (mCurrentState) in its views. */
    protected abstract void onStateChanged();

    protected void setStateAndUi(int state) {
        mCurrentState = state;
        onStateChanged();
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        return setUp(url, null, title);
    }

    /** Plays straight from the url: the cache flags and folder have no use without a caching proxy. */
    public boolean setUp(String url, boolean cacheWithPlay, java.io.File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, mapHeadData, title);
    }

    public boolean setUpLazy(String url, boolean cacheWithPlay, java.io.File cachePath, Map<String, String> mapHeadData, String title) {
        return setUp(url, mapHeadData, title);
    }

    protected boolean setUp(String url, Map<String, String> mapHeadData, String title) {
        if (isCurrentListener() && TextUtils.equals(url, mUrl)
                && (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE)) {
            return false;
        }
        mUrl = url;
        mMapHeadData = mapHeadData;
        mTitle = title == null ? "" : title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public void startPlayLogic() {
        if (TextUtils.isEmpty(mUrl)) {
            if (mVideoAllCallBack != null) mVideoAllCallBack.onClickStartError(mUrl, mTitle, this);
            return;
        }
        GSYVideoManager manager = GSYVideoManager.instance();
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        mPauseBeforePrepared = false;
        setStateAndUi(CURRENT_STATE_PREPAREING);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        manager.prepare(getContext(), mUrl, mMapHeadData, mLooping, this);
    }

    public void onPrepared() {
        if (mVideoAllCallBack != null) mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        if (mPauseBeforePrepared) {
            setStateAndUi(CURRENT_STATE_PAUSE);
        } else {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
    }

    public void onError(int what, int extra) {
        // The what and extra codes are ignored and no callback is made here, unlike the library,
        // which reports the error to VideoAllCallBack.onPlayError.
        setStateAndUi(CURRENT_STATE_ERROR);
    }

    /** The shared player was taken by another view or released: back to the starting state. */
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    public void onVideoPause() {
        if (!isCurrentListener()) return;
        if (mCurrentState == CURRENT_STATE_PREPAREING) {
            mPauseBeforePrepared = true;
        } else if (mCurrentState == CURRENT_STATE_PLAYING) {
            GSYVideoManager.instance().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    public void onVideoResume() {
        onVideoResume(true);
    }

    /** The shared MediaPlayer keeps its position while paused, so there is nothing to seek back to. */
    public void onVideoResume(boolean seek) {
        if (!isCurrentListener()) return;
        mPauseBeforePrepared = false;
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            GSYVideoManager.instance().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    protected boolean isCurrentListener() {
        return GSYVideoManager.instance().listener() == this;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public long getDuration() {
        return isCurrentListener() ? GSYVideoManager.instance().getDuration() : 0;
    }

    public int getCurrentVideoWidth() {
        return isCurrentListener() ? GSYVideoManager.instance().getVideoWidth() : 0;
    }

    public int getCurrentVideoHeight() {
        return isCurrentListener() ? GSYVideoManager.instance().getVideoHeight() : 0;
    }

    public int getCurrentPositionWhenPlaying() {
        boolean active = mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE;
        return active && isCurrentListener() ? GSYVideoManager.instance().getCurrentPosition() : 0;
    }

    public void seekTo(long position) {
        if (isCurrentListener()) GSYVideoManager.instance().seekTo(position);
    }

    public boolean isLooping() {
        return mLooping;
    }

    public void setLooping(boolean looping) {
        mLooping = looping;
        if (isCurrentListener()) GSYVideoManager.instance().setLooping(looping);
    }

    public GSYVideoManager getGSYVideoManager() {
        return GSYVideoManager.instance();
    }

    public void setPlayTag(String playTag) {
        mPlayTag = playTag;
    }

    public void setPlayPosition(int playPosition) {
        mPlayPosition = playPosition;
    }

    public void setVideoAllCallBack(VideoAllCallBack callBack) {
        mVideoAllCallBack = callBack;
    }
}
