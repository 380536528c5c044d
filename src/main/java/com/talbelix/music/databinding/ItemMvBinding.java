/*
 * Binds the item_mv layout: a ConstraintLayout root with a FilterShapedImageView cover, a play
 * icon and four text views for artist, play count, time and title. inflate creates the tree and
 * hands it to bind, which resolves the six ids in order and builds the binding only when every one
 * is present; otherwise it throws, naming the first id it could not find.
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

import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.FilterShapedImageView;

public final class ItemMvBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The layout's view with this id must be a FilterShapedImageView or a subclass, because bind
   * assigns the lookup result to this type.
   */
  @NonNull
  public final FilterShapedImageView ivCover;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemMvBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterShapedImageView ivCover, @NonNull ImageView ivPlay,
      @NonNull TextView tvArtistName, @NonNull TextView tvPlayCount, @NonNull TextView tvTime,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivPlay = ivPlay;
    this.tvArtistName = tvArtistName;
    this.tvPlayCount = tvPlayCount;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMvBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params; use the three-argument
    // form when inflating for a parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates detached and attaches afterwards with addView, which throws if attachToParent is
    // true and parent is null.
    View root = inflater.inflate(R.layout.item_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMvBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup so that, after any break, it names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.ivCover;
      FilterShapedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind has to be given the layout root, not one of
      // its children.
      return new ItemMvBinding((ConstraintLayout) rootView, ivCover, ivPlay, tvArtistName,
          tvPlayCount, tvTime, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
