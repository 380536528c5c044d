// Stand-in for GSYVideoPlayer's PlayerFactory: every engine plays through Android's MediaPlayer here, so the
// choice of manager changes nothing.
package com.shuyu.gsyvideoplayer.player;

public class PlayerFactory {
    /**
     * Ignores manager; GSYVideoPlayer's PlayerFactory uses it to pick the playback engine.
     */
    public static void setPlayManager(Class<?> manager) {
    }
}
