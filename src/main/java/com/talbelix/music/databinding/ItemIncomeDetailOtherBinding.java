/*
 * Binds the "other" income detail item, giving typed access to its divider, guideline, amount,
 * time and type texts, two plain texts and three plain views. The inflate methods inflate
 * item_income_detail_other and always pass the result to bind. bind looks up each child by id in a
 * fixed order and throws at the first one missing. The sl field is not looked up by id but is the
 * root itself cast to ShadowLayout. As a result, sl and getRoot refer to the same object.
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

public final class ItemIncomeDetailOtherBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline gd;

  /**
   * Holds the same ShadowLayout instance that getRoot returns, not a separate child view.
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

  /**
   * v1, v2 and v3 are typed only as View, so callers get just the base View API on them.
   */
  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  /**
   * Private, so instances exist only when bind has found every view by id.
   */
  private ItemIncomeDetailOtherBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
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
  public static ItemIncomeDetailOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemIncomeDetailOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as a source of layout params, and the explicit addView
    // below needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_income_detail_other, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemIncomeDetailOtherBinding bind(@NonNull View rootView) {
    // Records the id of the lookup in progress so the error after a break names the missing view.
    int id;
    // A null from any lookup breaks out of this labeled block to the throw; completing the block
    // means every view was found.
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

      // Cast rather than looked up, so a root that is not a ShadowLayout throws ClassCastException
      // here, before tv1 and the later views are checked.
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

      // The cast root is passed twice, once as rootView and once as sl, which is why both fields
      // hold the same object.
      return new ItemIncomeDetailOtherBinding((ShadowLayout) rootView, divider, gd, sl, tv1, tv2,
          tvAmount, tvTime, tvType, v1, v2, v3);
    }
    // The readable name is fetched only on this failure path; for example, a missing tvTime halts
    // the lookups before tvType and is the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
