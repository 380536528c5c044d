/*
 * Binds the activity_my_earnings_web layout to two buttons and a left bar. inflate builds the tree
 * and passes its root to bind, which finds the three ids in order and returns a binding only when
 * all exist; otherwise it throws, naming the first missing one.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityMyEarningsWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnExpenses;

  @NonNull
  public final Button btnIncome;

  @NonNull
  public final LeftBar leftBar;

  private ActivityMyEarningsWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnExpenses, @NonNull Button btnIncome, @NonNull LeftBar leftBar) {
    this.rootView = rootView;
    this.btnExpenses = btnExpenses;
    this.btnIncome = btnIncome;
    this.leftBar = leftBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyEarningsWebBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyEarningsWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so the returned view is the layout root that bind expects;
    // attachToParent true then adds it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_my_earnings_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyEarningsWebBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btnExpenses;
      // Buttons are resolved before the left bar; if both buttons were missing, only btnExpenses
      // would be reported.
      Button btnExpenses = ViewBindings.findChildViewById(rootView, id);
      if (btnExpenses == null) {
        break missingId;
      }

      id = R.id.btnIncome;
      Button btnIncome = ViewBindings.findChildViewById(rootView, id);
      if (btnIncome == null) {
        break missingId;
      }

      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      return new ActivityMyEarningsWebBinding((ConstraintLayout) rootView, btnExpenses, btnIncome,
          leftBar);
    }
    // The resource name replaces the numeric id, so the message points at a layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
