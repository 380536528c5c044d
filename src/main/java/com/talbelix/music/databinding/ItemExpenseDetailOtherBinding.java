/*
 * Binds the item_expense_detail_other layout, rooted in a ShadowLayout that is also exposed as sl.
 * bind checks ten children in a fixed order: a divider, a Guideline, five text views and three
 * plain Views. It takes sl by casting the root, so the root's type is checked midway through the
 * lookups. inflate always ends in bind, and the resulting final fields let callers reach the views
 * without repeated searches.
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

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;

public final class ItemExpenseDetailOtherBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline gd;

  /**
   * Refers to the root itself, the same instance getRoot returns.
   */
  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Only bind calls this, after confirming each argument is non-null; rootView and sl receive the
   * same object.
   */
  private ItemExpenseDetailOtherBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
      @NonNull Guideline gd, @NonNull ShadowLayout sl, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tvAmount, @NonNull TextView tvTime,
      @NonNull TextView tvType, @NonNull View v1, @NonNull View v2, @NonNull View v3) {
    this.rootView = rootView;
    this.divider = divider;
    this.gd = gd;
    this.sl = sl;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvAmount = tvAmount;
    this.tvTime = tvTime;
    this.tvType = tvType;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExpenseDetailOtherBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment: the item is returned detached for the caller to add.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExpenseDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false resolves the root's layout params while keeping the
    // inflated item as the return value.
    View root = inflater.inflate(R.layout.item_expense_detail_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExpenseDetailOtherBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Ten lookups run in order, with id rewritten before each, so the first missing view is the
    // one named; a layout lacking both tv2 and v3 reports tv2.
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

      // This cast sits between the gd and tv1 lookups: a root that is not a ShadowLayout throws
      // ClassCastException here, so missing views from tv1 onward go unreported.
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

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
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

      // Reached only when every lookup succeeds; the second cast of the same root cannot fail
      // after the earlier one.
      return new ItemExpenseDetailOtherBinding((ShadowLayout) rootView, divider, gd, sl, tv1, tv2,
          tvAmount, tvTime, tvType, v1, v2, v3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
