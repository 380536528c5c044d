/*
 * Binds the activity_publish_mv_success layout's six required child views, including a LeftBar, to
 * public fields. inflate creates the tree and delegates to bind. bind looks up each view by id in
 * declaration order, then either constructs the binding with all of them or throws, naming the
 * first one not found.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityPublishMvSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBackToMain;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvTitle;

  private ActivityPublishMvSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBackToMain, @NonNull TextView btnContinue, @NonNull ImageView ivSuccess,
      @NonNull LeftBar leftBar, @NonNull TextView tv1, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnBackToMain = btnBackToMain;
    this.btnContinue = btnContinue;
    this.ivSuccess = ivSuccess;
    this.leftBar = leftBar;
    this.tv1 = tv1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPublishMvSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root element's layout params are dropped and the returned
    // root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPublishMvSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater derive layout params for the root. addView then
    // attaches it, which fails if parent is null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_publish_mv_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPublishMvSuccessBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are missing the message names
      // btnBackToMain before any later one.
      id = R.id.btnBackToMain;
      TextView btnBackToMain = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToMain == null) {
        break missingId;
      }

      id = R.id.btnContinue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws if the root is not a
      // ConstraintLayout.
      return new ActivityPublishMvSuccessBinding((ConstraintLayout) rootView, btnBackToMain,
          btnContinue, ivSuccess, leftBar, tv1, tvTitle);
    }
    // The message carries the resource name, not the raw integer, e.g. ending in id/tvTitle when
    // only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
