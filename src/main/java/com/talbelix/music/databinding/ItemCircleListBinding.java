/*
 * Holds the views of the item_circle_list card under a ConstraintLayout root: a guideline, a cover
 * image, heart and comment icons, and two count text views. Rows come from inflate, which always
 * routes through bind. bind resolves six ids in field order and, at the first gap, throws with
 * that id's resource name instead of returning a partial holder. The returned object keeps no
 * state beyond these references.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemCircleListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline is a layout-only helper that draws nothing, yet bind still requires it, so
   * removing it from the layout breaks binding.
   */
  @NonNull
  public final Guideline gd;

  @NonNull
  public final ImageView ivComment;

  /**
   * Only the cover is a ShapeableImageView; the heart and comment icons are plain ImageView
   * fields.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivHeart;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLikeCount;

  private ItemCircleListBinding(@NonNull ConstraintLayout rootView, @NonNull Guideline gd,
      @NonNull ImageView ivComment, @NonNull ShapeableImageView ivCover,
      @NonNull ImageView ivHeart, @NonNull TextView tvCommentCount, @NonNull TextView tvLikeCount) {
    this.rootView = rootView;
    this.gd = gd;
    this.ivComment = ivComment;
    this.ivCover = ivCover;
    this.ivHeart = ivHeart;
    this.tvCommentCount = tvCommentCount;
    this.tvLikeCount = tvLikeCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false applies the card's layout_width and
    // layout_height against that parent without adding the card to it.
    View root = inflater.inflate(R.layout.item_circle_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.gd;
      // The guideline is checked first, so a layout missing both it and ivCover reports gd.
      Guideline gd = ViewBindings.findChildViewById(rootView, id);
      if (gd == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivHeart;
      ImageView ivHeart = ViewBindings.findChildViewById(rootView, id);
      if (ivHeart == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order, which mixes ImageView and
      // ShapeableImageView types.
      return new ItemCircleListBinding((ConstraintLayout) rootView, gd, ivComment, ivCover, ivHeart,
          tvCommentCount, tvLikeCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
