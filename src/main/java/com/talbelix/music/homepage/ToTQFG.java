package com.talbelix.music.homepage;

import com.talbelix.music.ui.base.BaseFragment;

/**
 * The 兔圈 tab of the singer page: selecting it opens the singer's posts in their own screen.
 */
public class ToTQFG extends BaseFragment {

    /**
     * Takes no arguments, and the fragment holds no state of its own.
     */
    public static ToTQFG newInstance() {
        return new ToTQFG();
    }
}
