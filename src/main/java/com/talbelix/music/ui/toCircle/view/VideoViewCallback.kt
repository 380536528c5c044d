package com.talbelix.music.ui.toCircle.view

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack

/**
 * Player callbacks of the app's video views: every event does nothing unless overridden.
 */
abstract class VideoViewCallback : GSYSampleCallBack()
