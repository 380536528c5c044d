package com.talbelix.music.social.comment;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/**
 * A divider line between list rows, drawn with the drawable that is set on it.
 */
public class YJItemDecoration extends DividerItemDecoration {

    /**
     * Without a drawable set, DividerItemDecoration draws the theme's listDivider.
     */
    public YJItemDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
