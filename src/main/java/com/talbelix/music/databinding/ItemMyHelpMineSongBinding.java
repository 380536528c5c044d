/*
 * Inflates or wraps the item_my_help_mine_song layout and keeps typed references to its views, so
 * callers need no lookups of their own. Both inflate overloads end in bind. bind looks up each
 * required child by id in a fixed order, stops at the first one not found, and throws with that
 * id's resource name. The binding is built only when every lookup succeeds, and each view field is
 * final and set once, so an instance never holds a partial set of views.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;

public final class ItemMyHelpMineSongBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline gd;

  @NonNull
  public final Guideline gd2;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivHelpContent;

  /**
   * Filled by casting the root rather than by a child lookup, so it is always the same view that
   * getRoot() returns.
   */
  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHelpContent;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v4;

  private ItemMyHelpMineSongBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
      @NonNull Guideline gd, @NonNull Guideline gd2, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivHelpContent, @NonNull ShadowLayout sl, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvAlbumTitle, @NonNull TextView tvAmount,
      @NonNull TextView tvHelpContent, @NonNull TextView tvSinger, @NonNull TextView tvSongTitle,
      @NonNull TextView tvTime, @NonNull View v1, @NonNull View v2, @NonNull View v4) {
    this.rootView = rootView;
    this.divider = divider;
    this.gd = gd;
    this.gd2 = gd2;
    this.ivCover = ivCover;
    this.ivHelpContent = ivHelpContent;
    this.sl = sl;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAmount = tvAmount;
    this.tvHelpContent = tvHelpContent;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
    this.tvTime = tvTime;
    this.v1 = v1;
    this.v2 = v2;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHelpMineSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root comes back detached and the inflater has no parent
    // from which to build its layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHelpMineSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive layout params, and false stops it
    // attaching, since inflating with true would return the parent instead of the item root that
    // bind needs.
    View root = inflater.inflate(R.layout.item_my_help_mine_song, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and then parent must be non-null or this call
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHelpMineSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks out of this block to the throw below, with id left on the failing
    // view; a full set of views returns from inside, so the throw is reached only on a miss.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gd;
      Guideline gd = ViewBindings.findChildViewById(rootView, id);
      if (gd == null) {
        break missingId;
      }

      id = R.id.gd2;
      Guideline gd2 = ViewBindings.findChildViewById(rootView, id);
      if (gd2 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivHelpContent;
      ShapeableImageView ivHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpContent == null) {
        break missingId;
      }

      // findChildViewById searches only below the root, so the root itself is cast; if it is not a
      // ShadowLayout, this throws ClassCastException after the first five lookups have passed.
      ShadowLayout sl = (ShadowLayout) rootView;

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvHelpContent;
      TextView tvHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpContent == null) {
        break missingId;
      }

      id = R.id.tvSinger;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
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

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      // Every argument is non-null at this point, and the root goes in twice, as rootView and as
      // sl.
      return new ItemMyHelpMineSongBinding((ShadowLayout) rootView, divider, gd, gd2, ivCover,
          ivHelpContent, sl, tv2, tv3, tvAlbumTitle, tvAmount, tvHelpContent, tvSinger,
          tvSongTitle, tvTime, v1, v2, v4);
    }
    // Converts the failing id to its full resource name in package:id/entry form; if tvAmount and
    // tvTime were both absent, tvAmount is named because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
