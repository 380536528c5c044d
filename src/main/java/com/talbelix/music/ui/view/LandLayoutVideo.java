package com.talbelix.music.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The MV player view, which can turn to full screen in landscape.
 */
public class LandLayoutVideo extends StandardGSYVideoPlayer {

    public LandLayoutVideo(Context context) {
        super(context);
    }

    /**
     * This is the constructor used when the view is inflated from a layout.
     */
    public LandLayoutVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
