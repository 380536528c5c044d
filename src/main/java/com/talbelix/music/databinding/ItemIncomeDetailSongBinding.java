/*
 * Holds typed references to every view in the item_income_detail_song layout, so a song income row
 * can be filled without repeated id lookups. Both inflate overloads inflate the layout and hand
 * its root to bind, which finds each child by id and builds the instance; bind can also be called
 * on a view that is already inflated. All fields are final, so the binding reflects the view tree
 * as it was when bind ran and never looks children up again. If the root is not a ShadowLayout, or
 * any listed child is absent, bind throws instead of returning a partial binding.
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
import com.talbelix.music.view.NTypeView;

/**
 * getRoot exposes the row's top view so a host or list adapter can attach it or read its size.
 */
public final class ItemIncomeDetailSongBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline gd;

  @NonNull
  public final Guideline gd2;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivHelpContent;

  @NonNull
  public final ShapeableImageView ivHelpUser;

  @NonNull
  public final NTypeView nType;

  /**
   * This is the same object as rootView: bind takes it from the root cast rather than from a child
   * lookup, so it is never a separate nested view.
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
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * The constructor is private so that instances only come from bind, which has already checked
   * every argument for null.
   */
  private ItemIncomeDetailSongBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
      @NonNull Guideline gd, @NonNull Guideline gd2, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivHelpContent, @NonNull ShapeableImageView ivHelpUser,
      @NonNull NTypeView nType, @NonNull ShadowLayout sl, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvAmount, @NonNull TextView tvHelpContent, @NonNull TextView tvHelpUser,
      @NonNull TextView tvSinger, @NonNull TextView tvSongTitle, @NonNull TextView tvTime,
      @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull View v4) {
    this.rootView = rootView;
    this.divider = divider;
    this.gd = gd;
    this.gd2 = gd2;
    this.ivCover = ivCover;
    this.ivHelpContent = ivHelpContent;
    this.ivHelpUser = ivHelpUser;
    this.nType = nType;
    this.sl = sl;
    this.tv1 = tv1;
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
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemIncomeDetailSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params from the root's layout
    // attributes, so the caller sizes and attaches the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeDetailSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always called with attachToRoot set to false and the view is added by hand
    // afterwards. Passing true would make inflate return the parent instead of the row root, and
    // bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_income_detail_song, parent, false);
    // When attachToParent is true, parent has to be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeDetailSongBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out
    // and its id is reported in the exception.
    int id;
    // id is overwritten before each lookup, so after any break it holds exactly the id of the view
    // that was not found.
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

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      // There is no lookup here because the root is itself the sl view. The cast throws
      // ClassCastException if the root is any other type, before the remaining children are
      // checked.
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

      // The root is cast again for the rootView field, so getRoot() and sl return the same
      // reference.
      return new ItemIncomeDetailSongBinding((ShadowLayout) rootView, divider, gd, gd2, ivCover,
          ivHelpContent, ivHelpUser, nType, sl, tv1, tv2, tv3, tvAlbumTitle, tvAmount, tvHelpContent,
          tvHelpUser, tvSinger, tvSongTitle, tvTime, v1, v2, v3, v4);
    }
    // getResourceName turns the numeric id into its full resource name, so the message names the
    // missing view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, which keeps bind's @NonNull return contract.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
