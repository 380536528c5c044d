/*
 * Gives typed access to the same three views as ItemCommentOneAdBinding (ImageView ivAd,
 * ShapeableImageView ivHead and TextView tvName), but reads them from the item_comment_one_dark_ad
 * layout. inflate builds that tree and passes it to bind, which finds each child in turn, fails on
 * the first missing one and otherwise wraps them with the root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemCommentOneDarkAdBinding implements ViewBinding {
    /**
     * Root view of the item, exposed only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivAd;

    @NonNull
    public final ShapeableImageView ivHead;

    @NonNull
    public final TextView tvName;

    /**
     * Private; bind is the only caller and has already checked all three views for null.
     */
    private ItemCommentOneDarkAdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAd,
            @NonNull ShapeableImageView ivHead, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAd = ivAd;
        this.ivHead = ivHead;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * No parent and no attachment, so the root has no container layout params.
     */
    @NonNull
    public static ItemCommentOneDarkAdBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemCommentOneDarkAdBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches, so it returns this layout's root; when attachToParent is
        // true, parent must be non-null and receives the root through addView before bind runs.
        View root = inflater.inflate(R.layout.item_comment_one_dark_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemCommentOneDarkAdBinding bind(@NonNull View rootView) {
        int id;
        // The order is ivAd, ivHead, tvName; e.g. a layout lacking only tvName passes the first
        // two checks and exits with id set to R.id.tvName.
        missingId: {
            id = R.id.ivAd;
            // A view whose class does not match the declared type throws ClassCastException at
            // this assignment, not the missing-view error.
            ImageView ivAd = ViewBindings.findChildViewById(rootView, id);
            if (ivAd == null) {
                break missingId;
            }
            id = R.id.ivHead;
            ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
            if (ivHead == null) {
                break missingId;
            }
            id = R.id.tvName;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ItemCommentOneDarkAdBinding((ConstraintLayout) rootView, ivAd, ivHead, tvName);
        }
        // Resolves the failed id into its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        // Signals a layout without a required child; bind never returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
