/*
 * Provides typed references for the item_my_comment_songlist layout: a ConstraintLayout root with
 * a cover ShapeableImageView plus play count, publisher name and song list title TextViews. The
 * inflate methods create views from that layout and hand the root to bind. bind finds the four
 * children and fails fast on the first absent one; otherwise it builds the holder, whose fields
 * never change afterwards.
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

public final class ItemMyCommentSonglistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPublisherName;

  @NonNull
  public final TextView tvSonglistTitle;

  private ItemMyCommentSonglistBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPublisherName, @NonNull TextView tvSonglistTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvPlayCount = tvPlayCount;
    this.tvPublisherName = tvPublisherName;
    this.tvSonglistTitle = tvSonglistTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommentSonglistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommentSonglistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below rather than by the inflater, so parent is required only
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_comment_songlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCommentSonglistBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A failed lookup jumps past the return to the error path with id set to the ID being sought.
    // For example, a missing tvPublisherName leaves id == R.id.tvPublisherName.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvPublisherName;
      TextView tvPublisherName = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisherName == null) {
        break missingId;
      }

      id = R.id.tvSonglistTitle;
      TextView tvSonglistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSonglistTitle == null) {
        break missingId;
      }

      // The cast assumes the layout's root element is a ConstraintLayout; any other root type
      // throws ClassCastException instead of the NullPointerException below.
      return new ItemMyCommentSonglistBinding((ConstraintLayout) rootView, ivCover, tvPlayCount,
          tvPublisherName, tvSonglistTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
