/*
 * Gives typed access to the item_charge_list row: four text views inside a ConstraintLayout root.
 * Construction goes from inflate to bind to the private constructor, so every instance holds all
 * four views or none is created. bind checks ids in the order amount, charge type, date,
 * description and reports the first one that is absent.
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

public final class ItemChargeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvChargeType;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDesc;

  private ItemChargeListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvAmount,
      @NonNull TextView tvChargeType, @NonNull TextView tvDate, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.tvAmount = tvAmount;
    this.tvChargeType = tvChargeType;
    this.tvDate = tvDate;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChargeListBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless form: the inflater drops the root's own layout attributes because there is no
    // parent to build params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChargeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout attributes are applied. Adding the row
    // happens below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_charge_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChargeListBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tvAmount;
      // findChildViewById searches the views below rootView, so an id placed on the root itself
      // would count as missing.
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvChargeType;
      TextView tvChargeType = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeType == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new ItemChargeListBinding((ConstraintLayout) rootView, tvAmount, tvChargeType, tvDate,
          tvDesc);
    }
    // If both tvDate and tvDesc are absent, id still holds tvDate's value here, since the break
    // leaves at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
