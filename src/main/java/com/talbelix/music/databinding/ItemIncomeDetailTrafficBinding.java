/*
 * Binds the item_income_detail_traffic row to typed view fields, following the same path as the
 * song row: inflate, then bind, then the private constructor. bind checks each child id in order,
 * and the first one that is missing ends the lookup and becomes the exception message. The root
 * must be a ShadowLayout, and that same object also serves as the sl field.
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

public final class ItemIncomeDetailTrafficBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * sl holds the same reference as rootView; bind fills it from the root, not from a child id.
   */
  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvY;

  @NonNull
  public final View v1;

  /**
   * The constructor is private, so every instance has passed bind's null checks on all eleven
   * views.
   */
  private ItemIncomeDetailTrafficBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
      @NonNull ShapeableImageView ivCover, @NonNull ShadowLayout sl, @NonNull TextView tv3,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvAmount, @NonNull TextView tvSinger,
      @NonNull TextView tvSongTitle, @NonNull TextView tvTime, @NonNull TextView tvY,
      @NonNull View v1) {
    this.rootView = rootView;
    this.divider = divider;
    this.ivCover = ivCover;
    this.sl = sl;
    this.tv3 = tv3;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAmount = tvAmount;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
    this.tvTime = tvTime;
    this.tvY = tvY;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomeDetailTrafficBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeDetailTrafficBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the row itself, which is what bind needs, while
    // parent still supplies layout params. The view is added to parent afterwards only when asked.
    View root = inflater.inflate(R.layout.item_income_detail_traffic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeDetailTrafficBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its id is reported in the exception.
    int id;
    // Each assignment to id happens before its lookup, so a break always leaves the failing id
    // ready for the message below.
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

      // The root is cast here rather than looked up, and the cast fails with ClassCastException if
      // the layout's top element changes type.
      ShadowLayout sl = (ShadowLayout) rootView;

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

      id = R.id.tvY;
      TextView tvY = ViewBindings.findChildViewById(rootView, id);
      if (tvY == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      // rootView and sl receive the same object, once through a second cast and once through the
      // local sl.
      return new ItemIncomeDetailTrafficBinding((ShadowLayout) rootView, divider, ivCover, sl, tv3,
          tvAlbumTitle, tvAmount, tvSinger, tvSongTitle, tvTime, tvY, v1);
    }
    // This line is reached only by a break, and it converts id to a readable resource name for the
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
