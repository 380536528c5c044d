// Stand-in for GSYVideoPlayer's SystemPlayerManager (Android MediaPlayer engine), the stand-in's only engine.
package com.shuyu.gsyvideoplayer.player;

public class SystemPlayerManager {
}
