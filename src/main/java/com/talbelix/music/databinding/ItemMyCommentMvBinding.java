/*
 * Wraps the item_my_comment_mv layout, whose ConstraintLayout root contains a ShapeableImageView
 * and four TextViews. A caller either inflates through one of the two inflate methods or hands an
 * existing root to bind. Both routes end in bind, which checks the five children one after another
 * and returns a holder only when every one exists. A missing view surfaces as an exception rather
 * than as a null field.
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

public final class ItemMyCommentMvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvMvTitle;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPublisherName;

  @NonNull
  public final TextView tvTime;

  private ItemMyCommentMvBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvMvTitle,
      @NonNull TextView tvPlayCount, @NonNull TextView tvPublisherName, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvMvTitle = tvMvTitle;
    this.tvPlayCount = tvPlayCount;
    this.tvPublisherName = tvPublisherName;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommentMvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommentMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; the root joins parent only through addView. parent is still
    // passed in so the inflater can take layout params from it.
    View root = inflater.inflate(R.layout.item_my_comment_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCommentMvBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Because id is overwritten right before every lookup, the value left after a break identifies
    // exactly the missing view. The views found before it are simply dropped.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvMvTitle;
      TextView tvMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMvTitle == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMyCommentMvBinding((ConstraintLayout) rootView, ivCover, tvMvTitle,
          tvPlayCount, tvPublisherName, tvTime);
    }
    // getResourceName turns the int ID into its package:type/entry name, so a layout missing
    // tvTime yields a message naming that view rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
