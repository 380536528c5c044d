/*
 * Maps the child views of the item_expense_detail_song layout onto typed fields. The inflate
 * overloads create the view tree and forward its root to bind. bind looks up each required child
 * by id in declaration order and passes them to the private constructor, which just stores them.
 * Lookups stop at the first id that is absent and an exception with that id's resource name is
 * raised, so every returned binding has all fields non-null. The ShadowLayout root is returned by
 * getRoot and also stored in sl.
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

public final class ItemExpenseDetailSongBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind stores the same ShadowLayout in sl as well.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline gd2;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivHelpContent;

  @NonNull
  public final ShapeableImageView ivHelpUser;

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
  public final TextView tvHelpUser;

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

  /**
   * Reached only through bind, which has already checked every view it passes in.
   */
  private ItemExpenseDetailSongBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
      @NonNull Guideline gd2, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivHelpContent, @NonNull ShapeableImageView ivHelpUser,
      @NonNull ShadowLayout sl, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvAlbumTitle, @NonNull TextView tvAmount, @NonNull TextView tvHelpContent,
      @NonNull TextView tvHelpUser, @NonNull TextView tvSinger, @NonNull TextView tvSongTitle,
      @NonNull TextView tvTime, @NonNull View v1, @NonNull View v2, @NonNull View v4) {
    this.rootView = rootView;
    this.divider = divider;
    this.gd2 = gd2;
    this.ivCover = ivCover;
    this.ivHelpContent = ivHelpContent;
    this.ivHelpUser = ivHelpUser;
    this.sl = sl;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAmount = tvAmount;
    this.tvHelpContent = tvHelpContent;
    this.tvHelpUser = tvHelpUser;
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

  /**
   * Shorthand with no parent and no attaching; the root's own layout attributes get no params, so
   * prefer the three-argument form for items placed in a list or other container.
   */
  @NonNull
  public static ItemExpenseDetailSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseDetailSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here; parent is given only so layout params for it are built from
    // the root's attributes. addView below attaches when asked, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_expense_detail_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseDetailSongBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so after a break it holds the id that was not found, e.g.
    // R.id.tvSinger if every earlier view exists but tvSinger does not.
    int id;
    // Each null lookup breaks out of this block, skipping the constructor call and reaching the
    // throw at its end.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.ivHelpUser;
      ShapeableImageView ivHelpUser = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpUser == null) {
        break missingId;
      }

      // Not looked up: the root is cast directly, so no missing-id case exists for sl, while a
      // root of another type throws ClassCastException.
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

      id = R.id.tvHelpUser;
      TextView tvHelpUser = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpUser == null) {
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

      // The root is passed as both the private root and sl, so the two fields refer to one object.
      return new ItemExpenseDetailSongBinding((ShadowLayout) rootView, divider, gd2, ivCover,
          ivHelpContent, ivHelpUser, sl, tv2, tv3, tvAlbumTitle, tvAmount, tvHelpContent,
          tvHelpUser, tvSinger, tvSongTitle, tvTime, v1, v2, v4);
    }
    // getResourceName gives the package-qualified name such as com.talbelix.music:id/tvSinger,
    // which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised rather than returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
