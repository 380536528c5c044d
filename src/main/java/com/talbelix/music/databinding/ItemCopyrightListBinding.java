/*
 * Wraps an inflated item_copyright_list layout whose root is a ShadowLayout, exposing the root and
 * six required children as typed final fields. inflate passes the inflated root to bind, which
 * looks up divider, ivCover, tvAuthor, tvSongTitle, tvTime and v1 by id in that order and throws
 * on the first missing one. sl is the root itself, so getRoot and sl return the same object.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;

public final class ItemCopyrightListBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  /**
   * Typed as plain View, as is v1, so any view class under these ids satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View v1;

  private ItemCopyrightListBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
      @NonNull ShapeableImageView ivCover, @NonNull ShadowLayout sl, @NonNull TextView tvAuthor,
      @NonNull TextView tvSongTitle, @NonNull TextView tvTime, @NonNull View v1) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCover = ivCover;
    this.sl = sl;
    this.tvAuthor = tvAuthor;
    this.tvSongTitle = tvSongTitle;
    this.tvTime = tvTime;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyrightListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyrightListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attaching, if requested, happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_copyright_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyrightListBinding bind(@NonNull View rootView) {
    // Set before each lookup; the cast for sl does not touch it, since the root cannot be missing.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // Cast placed mid-sequence: a root that is not a ShadowLayout throws ClassCastException
      // here, after divider and ivCover were found but before tvAuthor is searched.
      ShadowLayout sl = (ShadowLayout) rootView;

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      return new ItemCopyrightListBinding((ShadowLayout) rootView, divider, ivCover, sl, tvAuthor,
          tvSongTitle, tvTime, v1);
    }
    // Example: with every lookup through tvTime succeeding and v1 absent, id holds R.id.v1 and the
    // message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
