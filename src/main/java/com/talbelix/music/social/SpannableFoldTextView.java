/*
 * An AppCompatTextView with only the XML constructor, so it can be inflated from layouts but not
 * built from a context alone.
 */
package com.talbelix.music.social;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The text of a post.
 */
public class SpannableFoldTextView extends AppCompatTextView {

    public SpannableFoldTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
