/*
 * Holds typed references to the views of the item_new_song layout, whose root is a
 * MaterialCardView with a ShapeableImageView, three plain image views and four text views inside.
 * Callers get an instance either from an inflate overload, which inflates and then calls bind, or
 * from bind on an existing root. bind checks every child in a fixed order and fails on the first
 * absent one, so a returned holder never carries a null view.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemNewSongBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivPlayCount;

  @NonNull
  public final ImageView ivPlayMv;

  @NonNull
  public final ImageView ivSongTime;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTime;

  @NonNull
  public final TextView tvSongTitle;

  private ItemNewSongBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivPlayCount,
      @NonNull ImageView ivPlayMv, @NonNull ImageView ivSongTime, @NonNull TextView tvPlayCount,
      @NonNull TextView tvSinger, @NonNull TextView tvSongTime, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlayCount = ivPlayCount;
    this.ivPlayMv = ivPlayMv;
    this.ivSongTime = ivSongTime;
    this.tvPlayCount = tvPlayCount;
    this.tvSinger = tvSinger;
    this.tvSongTime = tvSongTime;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new card is left unattached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false; attachment, if requested, is left to addView below. With
    // attachToParent true, parent must be non-null or that call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_new_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewSongBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Each failed lookup jumps past the return to the code after the block, with id naming the
    // view that was not found. Example: a layout without ivPlayMv stops here on the third lookup,
    // and the message names ivPlayMv.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlayCount;
      ImageView ivPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCount == null) {
        break missingId;
      }

      id = R.id.ivPlayMv;
      ImageView ivPlayMv = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMv == null) {
        break missingId;
      }

      id = R.id.ivSongTime;
      ImageView ivSongTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSongTime == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvSinger;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tvSongTime;
      TextView tvSongTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTime == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a MaterialCardView; any other root type throws
      // ClassCastException.
      return new ItemNewSongBinding((MaterialCardView) rootView, ivCover, ivPlayCount, ivPlayMv,
          ivSongTime, tvPlayCount, tvSinger, tvSongTime, tvSongTitle);
    }
    // The failure path resolves id to a resource name for the message; getResourceName itself
    // throws Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
