/*
 * Binds the item_expense_detail_call layout, whose root is a ShadowLayout that also appears as the
 * field sl. bind resolves eighteen child views by id: text views, a cover image, a divider, two
 * Guidelines and four plain Views. sl is taken by casting the root, so it has no lookup and no
 * missing-id check. inflate feeds bind, and callers then read the final fields; getRoot and sl
 * return the same object.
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

public final class ItemExpenseDetailCallBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Guidelines are ConstraintLayout positioning helpers; they are required here just like the text
   * views.
   */
  @NonNull
  public final Guideline gd;

  @NonNull
  public final Guideline gd2;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * Same object as rootView; getRoot and this field return the same instance.
   */
  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvListName;

  @NonNull
  public final TextView tvRank;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvTime;

  /**
   * v1 through v4 are typed only as View, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Twenty references are stored as given; sl and rootView are both the root, so one layout view
   * is held twice.
   */
  private ItemExpenseDetailCallBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
      @NonNull Guideline gd, @NonNull Guideline gd2, @NonNull ShapeableImageView ivCover,
      @NonNull ShadowLayout sl, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tv3, @NonNull TextView tvAlbumTitle, @NonNull TextView tvAmount,
      @NonNull TextView tvListName, @NonNull TextView tvRank, @NonNull TextView tvSinger,
      @NonNull TextView tvSongTitle, @NonNull TextView tvTime, @NonNull View v1, @NonNull View v2,
      @NonNull View v3, @NonNull View v4) {
    this.rootView = rootView;
    this.divider = divider;
    this.gd = gd;
    this.gd2 = gd2;
    this.ivCover = ivCover;
    this.sl = sl;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAmount = tvAmount;
    this.tvListName = tvListName;
    this.tvRank = tvRank;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
    this.tvTime = tvTime;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  /**
   * Without a parent, the root's layout attributes have nothing to resolve against and the item
   * stays detached.
   */
  @NonNull
  public static ItemExpenseDetailCallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseDetailCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view as the item root, which bind expects to
    // be a ShadowLayout.
    View root = inflater.inflate(R.layout.item_expense_detail_call, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the single-argument inflate never reaches this line.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseDetailCallBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id is updated before every lookup, so when any of the eighteen fails, the exception below
    // names that view.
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

      // sl needs no lookup because it is the root itself. If the root is not a ShadowLayout,
      // ClassCastException is thrown here before tv1 onward are checked, so a later missing view
      // would not be reported.
      ShadowLayout sl = (ShadowLayout) rootView;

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

      id = R.id.tvListName;
      TextView tvListName = ViewBindings.findChildViewById(rootView, id);
      if (tvListName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextView tvRank = ViewBindings.findChildViewById(rootView, id);
      if (tvRank == null) {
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

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView argument; after the earlier cast this
      // cannot fail, and rootView and sl end up as the same instance.
      return new ItemExpenseDetailCallBinding((ShadowLayout) rootView, divider, gd, gd2, ivCover, sl,
          tv1, tv2, tv3, tvAlbumTitle, tvAmount, tvListName, tvRank, tvSinger, tvSongTitle, tvTime,
          v1, v2, v3, v4);
    }
    // getResourceName gives the package:type/entry form, so a layout missing only tvRank produces
    // a message ending id/tvRank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
