/*
 * Gives typed access to the seven child views of the fragment_circle_comment_dialog layout through
 * public final fields, so callers avoid repeated view lookups. Callers get an instance only
 * through inflate or bind. inflate builds the view tree from the layout resource and hands its
 * root to bind. bind finds each child once and passes them all to the private constructor. After
 * that the binding only holds references, so reading a field does no further searching.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;

public final class FragmentCircleCommentDialogBinding implements ViewBinding {
    /**
     * Root of the inflated tree, kept private and returned by getRoot as a ConstraintLayout so
     * callers need no cast.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnSend;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final RecyclerView rvComment;

    @NonNull
    public final ShadowLayout slBottom;

    @NonNull
    public final TextView tvComment;

    @NonNull
    public final TextView tvCommentCount;

    /**
     * Private so that every instance comes from bind, which has already checked that each argument
     * is non-null; the constructor itself only stores references and checks nothing.
     */
    private FragmentCircleCommentDialogBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSend,
            @NonNull View divider, @NonNull ImageView ivClose, @NonNull RecyclerView rvComment,
            @NonNull ShadowLayout slBottom, @NonNull TextView tvComment, @NonNull TextView tvCommentCount) {
        this.rootView = rootView;
        this.btnSend = btnSend;
        this.divider = divider;
        this.ivClose = ivClose;
        this.rvComment = rvComment;
        this.slBottom = slBottom;
        this.tvComment = tvComment;
        this.tvCommentCount = tvCommentCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Convenience form with no parent, so the root gets no layout params from a container and is
     * not attached anywhere.
     */
    @NonNull
    public static FragmentCircleCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentCircleCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always called with attachToRoot false, so it returns the layout's own
        // root rather than the parent, while parent can still supply layout params; attaching is
        // then done by hand so that bind receives the right view.
        View root = inflater.inflate(R.layout.fragment_circle_comment_dialog, parent, false);
        // When attachToParent is true, a non-null parent is required.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCircleCommentDialogBinding bind(@NonNull View rootView) {
        // id is declared outside the labeled block so that, after a break, it still names the
        // child whose lookup failed, and the exception message reports it.
        int id;
        // Children are looked up in a fixed order, and the first missing one ends the block: if
        // btnSend and divider are found but ivClose is absent, the break leaves id as
        // R.id.ivClose, and rvComment onward is never checked.
        missingId: {
            id = R.id.btnSend;
            // findChildViewById searches the root's descendants and returns null when none has the
            // id; the result is cast to the declared type, so a view of the wrong class fails with
            // ClassCastException rather than with the missing-view error.
            ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.ivClose;
            ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rvComment;
            RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
            if (rvComment == null) {
                break missingId;
            }
            id = R.id.slBottom;
            ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
            if (slBottom == null) {
                break missingId;
            }
            id = R.id.tvComment;
            TextView tvComment = ViewBindings.findChildViewById(rootView, id);
            if (tvComment == null) {
                break missingId;
            }
            id = R.id.tvCommentCount;
            TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
            if (tvCommentCount == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here, after every child was found.
            return new FragmentCircleCommentDialogBinding((ConstraintLayout) rootView, btnSend, divider, ivClose,
                    rvComment, slBottom, tvComment, tvCommentCount);
        }
        // getResourceName gives the full package:type/entry name, so the message shows exactly
        // which id was absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throws instead of returning null, keeping the @NonNull promise of bind and of both
        // inflate methods.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
