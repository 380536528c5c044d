/*
 * Subclasses TabLayout with the three standard view constructors, each passing its arguments
 * straight to the superclass, and declares an empty private initMinWidth that may throw
 * IllegalAccessException.
 */
package com.talbelix.music.list;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class SingerTabLayout extends TabLayout {
    public SingerTabLayout(Context context) {
        super(context);
    }

    public SingerTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SingerTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initMinWidth() throws IllegalAccessException{

    }
}
