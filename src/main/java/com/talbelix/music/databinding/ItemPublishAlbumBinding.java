/*
 * Holds typed references to the views of the item_publish_album layout: a ConstraintLayout root
 * with a plain View, a FilterShapedImageView and three text views. The inflate overloads end in
 * bind, which finds the five children in order and either builds the holder or throws with the
 * name of the first absent id.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.FilterShapedImageView;

public final class ItemPublishAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View albumBg;

  @NonNull
  public final FilterShapedImageView ivCover;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTitle;

  private ItemPublishAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull View albumBg,
      @NonNull FilterShapedImageView ivCover, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.albumBg = albumBg;
    this.ivCover = ivCover;
    this.tvPlayCount = tvPlayCount;
    this.tvPublishTime = tvPublishTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached; parent only supplies layout params. If attachToParent is true,
    // addView attaches the root, and a null parent then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_publish_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishAlbumBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // A break leaves id on the view that was not found and skips the return. Example: if album_bg
    // is absent, the first check breaks and the message names album_bg, whatever else is missing.
    missingId: {
      id = R.id.album_bg;
      View albumBg = ViewBindings.findChildViewById(rootView, id);
      if (albumBg == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // The generic lookup casts to FilterShapedImageView on assignment, so a view with this id
      // but a different class throws ClassCastException.
      FilterShapedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemPublishAlbumBinding((ConstraintLayout) rootView, albumBg, ivCover, tvPlayCount,
          tvPublishTime, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException if these resources do not contain the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
