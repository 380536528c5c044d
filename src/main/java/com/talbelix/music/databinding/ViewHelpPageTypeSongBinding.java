/*
 * Holds direct references to the views of the view_help_page_type_song layout, so callers can use
 * them without repeated lookups. Callers get an instance only through inflate or bind. Both
 * inflate overloads build the view tree and pass it to bind. bind looks up each required child by
 * ID in a fixed order and hands them to the private constructor. The root must be a
 * ConstraintLayout and every listed ID must exist below it, or bind throws instead of returning a
 * partial binding.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ViewHelpPageTypeSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvSingerName;

  @NonNull
  public final TextView tvSongTitle;

  private ViewHelpPageTypeSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvAlbumName, @NonNull TextView tvSingerName,
      @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAlbumName = tvAlbumName;
    this.tvSingerName = tvSingerName;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpPageTypeSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root gets no layout params from a
    // container and stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpPageTypeSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while always using false lets the inflater build layout params from the
    // parent. Attaching happens separately below, so attachToParent true needs a non-null parent
    // or addView fails.
    View root = inflater.inflate(R.layout.view_help_page_type_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpPageTypeSongBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores the ID before its lookup, so when a view is missing and the block is left,
    // id names exactly that view. For example, if ivCover and tv1 are found but tv2 is not, the
    // message reports tv2 and the three later lookups never run.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvAlbumName;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tvSingerName;
      TextView tvSingerName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerName == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast throws ClassCastException if rootView
      // itself is not a ConstraintLayout.
      return new ViewHelpPageTypeSongBinding((ConstraintLayout) rootView, ivCover, tv1, tv2,
          tvAlbumName, tvSingerName, tvSongTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
