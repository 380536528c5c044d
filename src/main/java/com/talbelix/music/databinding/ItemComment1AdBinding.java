/*
 * Wraps the item_comment1_ad row: an ad image, a shaped avatar and a name text view inside a
 * ConstraintLayout root. The single-argument inflate delegates to the three-argument one, which
 * inflates, optionally attaches and then calls bind. bind alone validates the views and is also
 * the entry point when a row view already exists.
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

public final class ItemComment1AdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivAd;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final TextView tvName;

  private ItemComment1AdBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivAd,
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

  @NonNull
  public static ItemComment1AdBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater drops the root's own layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComment1AdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment1_ad, parent, false);
    if (attachToParent) {
      // Attaching uses addView after inflation, so a true flag with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComment1AdBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivAd;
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

      // Reached only when ivAd, ivHead and tvName were all found; the root must be a
      // ConstraintLayout for the cast.
      return new ItemComment1AdBinding((ConstraintLayout) rootView, ivAd, ivHead, tvName);
    }
    // A row missing only ivAd reports a name ending in id/ivAd, since that lookup runs first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
