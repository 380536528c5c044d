/*
 * Wraps the root ConstraintLayout of the aaa layout in a ViewBinding, either by inflating that
 * layout or by binding a view that is already inflated.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talbelix.music.R;

import java.util.Objects;

public final class AaaBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    private AaaBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AaaBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AaaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params, but attaching happens separately below, so parent
        // must be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.aaa, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AaaBinding bind(View rootView) {
        Objects.requireNonNull(rootView, "rootView");
        // The cast throws unless the given view is a ConstraintLayout.
        return new AaaBinding((ConstraintLayout) rootView);
    }
}
