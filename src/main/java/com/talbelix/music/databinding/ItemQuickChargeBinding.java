/*
 * Binds the item_quick_charge layout, with a ConstraintLayout root and five text views, to typed
 * fields. The inflate overloads inflate the layout detached, optionally add it to a parent, then
 * hand it to bind. bind searches for the five ids in a fixed order, stops at the first that is
 * absent and throws with that id's resource name. Otherwise it returns a holder whose fields are
 * all non-null.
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

import com.talbelix.music.R;

public final class ItemQuickChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvM;

  @NonNull
  public final TextView tvMusicCoin;

  @NonNull
  public final TextView tvUnit;

  private ItemQuickChargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tv2,
      @NonNull TextView tvAmount, @NonNull TextView tvM, @NonNull TextView tvMusicCoin,
      @NonNull TextView tvUnit) {
    this.rootView = rootView;
    this.tv2 = tv2;
    this.tvAmount = tvAmount;
    this.tvM = tvM;
    this.tvMusicCoin = tvMusicCoin;
    this.tvUnit = tvUnit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemQuickChargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the result has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemQuickChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. The actual add happens below and needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_quick_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemQuickChargeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Order is tv2, tvAmount, tvM, tvMusicCoin, tvUnit. For example, with tvM and tvUnit both
      // missing, id holds tvM when the block exits, and the message names tvM.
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

      id = R.id.tvM;
      TextView tvM = ViewBindings.findChildViewById(rootView, id);
      if (tvM == null) {
        break missingId;
      }

      id = R.id.tvMusicCoin;
      TextView tvMusicCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCoin == null) {
        break missingId;
      }

      id = R.id.tvUnit;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The root must be a ConstraintLayout for the
      // cast to pass.
      return new ItemQuickChargeBinding((ConstraintLayout) rootView, tv2, tvAmount, tvM,
          tvMusicCoin, tvUnit);
    }
    // Turns the integer id that failed into its readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
