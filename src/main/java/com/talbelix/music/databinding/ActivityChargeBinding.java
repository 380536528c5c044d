/*
 * Holds typed references to the views of the activity_charge layout under a ConstraintLayout root:
 * a card, a RecyclerView, a top bar, two text views and four plain views. Both inflate methods end
 * in bind, which can also be given an existing root directly. bind checks nine IDs one after
 * another and throws as soon as one is absent, so a returned binding always has every field set.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * This class binds the views within a layout file into Java code for easy
 * access. It contains a property for each View that has an ID and binds it to a
 * public final field.
 * <p>
 * The root element is bound to the class property 'rootView'.
 */
public final class ActivityChargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView mc;

  @NonNull
  public final RecyclerView rvQuickCharge;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tvChargeShare;

  @NonNull
  public final TextView tvConfirm;

  /**
   * The four view fields are typed as plain View, so only View methods are reachable on them
   * without a cast.
   */
  @NonNull
  public final View view;

  @NonNull
  public final View view11;

  @NonNull
  public final View view2;

  @NonNull
  public final View view22;

  /**
   * Private, so the only way to build one is through bind after all nine lookups have succeeded.
   */
  private ActivityChargeBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView mc,
      @NonNull RecyclerView rvQuickCharge, @NonNull TopBarWithShadow topBar,
      @NonNull TextView tvChargeShare, @NonNull TextView tvConfirm, @NonNull View view,
      @NonNull View view11, @NonNull View view2, @NonNull View view22) {
    this.rootView = rootView;
    this.mc = mc;
    this.rvQuickCharge = rvQuickCharge;
    this.topBar = topBar;
    this.tvChargeShare = tvChargeShare;
    this.tvConfirm = tvConfirm;
    this.view = view;
    this.view11 = view11;
    this.view2 = view2;
    this.view22 = view22;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the returned root is detached and gets no layout params
   * from any parent.
   */
  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps control of attaching here, letting bind run on the root
    // before or after addView with the same result.
    View root = inflater.inflate(R.layout.activity_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChargeBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // The nine lookups run in field-name order; with tvConfirm and view22 both missing, id still
    // holds tvConfirm when the block is left, so only that name is reported.
    missingId: {
      id = R.id.mc;
      MaterialCardView mc = ViewBindings.findChildViewById(rootView, id);
      if (mc == null) {
        break missingId;
      }

      id = R.id.rvQuickCharge;
      RecyclerView rvQuickCharge = ViewBindings.findChildViewById(rootView, id);
      if (rvQuickCharge == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvChargeShare;
      TextView tvChargeShare = ViewBindings.findChildViewById(rootView, id);
      if (tvChargeShare == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      // Each lookup searches the views under rootView by ID; a view with the right ID but the
      // wrong class would fail the assignment with ClassCastException rather than being treated as
      // missing.
      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.view11;
      View view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view22;
      View view22 = ViewBindings.findChildViewById(rootView, id);
      if (view22 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; a different root type throws
      // ClassCastException here.
      return new ActivityChargeBinding((ConstraintLayout) rootView, mc, rvQuickCharge, topBar,
          tvChargeShare, tvConfirm, view, view11, view2, view22);
    }
    // Reached only through a break, when id holds the first missing ID; getResourceName maps it to
    // a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
