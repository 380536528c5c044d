/*
 * Holds typed references to the views of the activity_refuel_bill layout so callers reach them
 * without repeated lookups. Either inflate overload builds the view tree and hands its root to
 * bind. bind finds every required child by id, wraps the empty_head child in its own section
 * binding, and returns one immutable object. getRoot then gives back the tree's top LinearLayout.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * Every field is final and set only by the private constructor, so an instance exists only once
 * bind has found every view; it holds no other state.
 */
public final class ActivityRefuelBillBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the wrapper that bind built from the empty_head child rather than the raw view, so that
   * section's own views are reached through it.
   */
  @NonNull
  public final ItemRefuelBillSectionBinding emptyHead;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvTotalCharge;

  @NonNull
  public final TextView tvTotalConsume;

  @NonNull
  public final TextView tvUnitCharge;

  @NonNull
  public final TextView tvUnitConsume;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  /**
   * Private, so the only way to get an instance is through bind, which calls this only after each
   * looked-up view has proved non-null.
   */
  private ActivityRefuelBillBinding(@NonNull LinearLayout rootView,
      @NonNull ItemRefuelBillSectionBinding emptyHead, @NonNull RecyclerView rvList,
      @NonNull TopBarWithShadow topBar, @NonNull TextView tv1, @NonNull TextView tv2,
      @NonNull TextView tvTotalCharge, @NonNull TextView tvTotalConsume,
      @NonNull TextView tvUnitCharge, @NonNull TextView tvUnitConsume, @NonNull View v1,
      @NonNull View v2) {
    this.rootView = rootView;
    this.emptyHead = emptyHead;
    this.rvList = rvList;
    this.topBar = topBar;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tvTotalCharge = tvTotalCharge;
    this.tvTotalConsume = tvTotalConsume;
    this.tvUnitCharge = tvUnitCharge;
    this.tvUnitConsume = tvUnitConsume;
    this.v1 = v1;
    this.v2 = v2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same view that was handed to bind, typed as the layout's top LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRefuelBillBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached until the caller places it, for example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefuelBillBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, while attachToRoot false
    // makes it return the inflated root itself rather than the parent; attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.activity_refuel_bill, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefuelBillBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is overwritten before each lookup, so after a break it still holds the id that was not
    // found. The order of checks decides which id is reported when several views are absent: if
    // tv1 and v2 are both missing, tv1 is named.
    missingId: {
      View emptyHead;
      id = R.id.empty_head;
      emptyHead = ViewBindings.findChildViewById(rootView, id);
      if (emptyHead == null) {
        break missingId;
      }
      // Wrapped as soon as it is found, before the later checks run, so the section binding is
      // built even when a later view then turns out to be missing.
      ItemRefuelBillSectionBinding binding_emptyHead = ItemRefuelBillSectionBinding.bind(emptyHead);

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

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

      id = R.id.tvTotalCharge;
      TextView tvTotalCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCharge == null) {
        break missingId;
      }

      id = R.id.tvTotalConsume;
      TextView tvTotalConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalConsume == null) {
        break missingId;
      }

      id = R.id.tvUnitCharge;
      TextView tvUnitCharge = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitCharge == null) {
        break missingId;
      }

      id = R.id.tvUnitConsume;
      TextView tvUnitConsume = ViewBindings.findChildViewById(rootView, id);
      if (tvUnitConsume == null) {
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

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with ClassCastException rather than with the missing-view message.
      return new ActivityRefuelBillBinding((LinearLayout) rootView, binding_emptyHead, rvList,
          topBar, tv1, tv2, tvTotalCharge, tvTotalConsume, tvUnitCharge, tvUnitConsume, v1, v2);
    }
    // Reached only through a break. getResourceName turns the int id into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
