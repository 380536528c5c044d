/*
 * Binds the item_help_detail layout, whose root is a ShadowLayout: it stores that root together
 * with seventeen child views, including two Guidelines and several plain Views, as final fields.
 * inflate creates the tree and calls bind, which resolves each child by ID in a fixed order and
 * throws a NullPointerException naming the first one that is missing. The root is kept twice, as
 * rootView and as the public field sl, so sl and getRoot() are always the same object.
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

public final class ItemHelpDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot, and the same object as sl.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View divider;

  /**
   * The gd and gd2 lookups are found by ID like any other child, and a missing one stops bind just
   * as a missing text view would.
   */
  @NonNull
  public final Guideline gd;

  @NonNull
  public final Guideline gd2;

  @NonNull
  public final ShapeableImageView ivHelpContent;

  @NonNull
  public final ShapeableImageView ivHelpUser;

  @NonNull
  public final NTypeView nType;

  /**
   * Not found by lookup: bind sets it to the root view itself.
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
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHelpContent;

  @NonNull
  public final TextView tvHelpUser;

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
   * Receives the root twice, as rootView and as sl, and stores both.
   */
  private ItemHelpDetailBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
      @NonNull Guideline gd, @NonNull Guideline gd2, @NonNull ShapeableImageView ivHelpContent,
      @NonNull ShapeableImageView ivHelpUser, @NonNull NTypeView nType, @NonNull ShadowLayout sl,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvAmount, @NonNull TextView tvHelpContent, @NonNull TextView tvHelpUser,
      @NonNull TextView tvTime, @NonNull View v1, @NonNull View v2, @NonNull View v3,
      @NonNull View v4) {
    this.rootView = rootView;
    this.divider = divider;
    this.gd = gd;
    this.gd2 = gd2;
    this.ivHelpContent = ivHelpContent;
    this.ivHelpUser = ivHelpUser;
    this.nType = nType;
    this.sl = sl;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAmount = tvAmount;
    this.tvHelpContent = tvHelpContent;
    this.tvHelpUser = tvHelpUser;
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
  public static ItemHelpDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHelpDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; because attachToRoot is false, the returned
    // view is the layout root and can be handed to bind.
    View root = inflater.inflate(R.layout.item_help_detail, parent, false);
    // A true flag with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHelpDetailBinding bind(@NonNull View rootView) {
    int id;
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

      // Unlike the other fields, sl is the root cast directly, so a non-ShadowLayout root throws a
      // ClassCastException here, after the first six lookups and before tv1 is checked.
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // v1 through v4 are declared as plain View, so any view type with these IDs is accepted.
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

      // Reached only when all seventeen lookups succeeded; rootView is cast again for the rootView
      // field.
      return new ItemHelpDetailBinding((ShadowLayout) rootView, divider, gd, gd2, ivHelpContent,
          ivHelpUser, nType, sl, tv1, tv2, tv3, tvAmount, tvHelpContent, tvHelpUser, tvTime, v1, v2,
          v3, v4);
    }
    // getResourceName turns the numeric ID left in id into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
