// Stand-in for GSYVideoPlayer's VideoAllCallBack: the player's events, each with (url, title, player).
package com.shuyu.gsyvideoplayer.listener;

/**
 * Far fewer events than GSYVideoPlayer's VideoAllCallBack declares.
 */
public interface VideoAllCallBack {
    void onStartPrepared(String url, Object... objects);

    void onPrepared(String url, Object... objects);

    void onAutoComplete(String url, Object... objects);

    void onClickStartError(String url, Object... objects);

    void onEnterFullscreen(String url, Object... objects);

    void onQuitFullscreen(String url, Object... objects);
}
