// Stand-in for GSYVideoPlayer's IjkPlayerManager (native ijkplayer engine); the stand-in plays it through
// Android's MediaPlayer like SystemPlayerManager.
package com.shuyu.gsyvideoplayer.player;

public class IjkPlayerManager {
}
