/*
 * Gives typed access to the eight required views of the activity_reward layout under a
 * LinearLayout root, including a LuckPanLayout and a RotatePan. inflate builds the tree and passes
 * its root to bind. bind searches for each child by id in a fixed order and returns them as one
 * immutable binding, or throws and names the first id it could not find.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;
import com.talbelix.music.view.luckpan.LuckPanLayout;
import com.talbelix.music.view.luckpan.RotatePan;

/**
 * Fields are final and filled only by the private constructor, so once an instance exists every
 * view reference is present.
 */
public final class ActivityRewardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivBuyCount;

  /**
   * Bound from the resource id iv_go; bind maps the underscore id to this camelCase field name.
   */
  @NonNull
  public final ImageView ivGo;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivRules;

  /**
   * Bound from the resource id luckpan_layout.
   */
  @NonNull
  public final LuckPanLayout luckpanLayout;

  @NonNull
  public final RotatePan rotatePan;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tvRemain;

  /**
   * Private, so bind is the only way to create an instance, and it does so only after every view
   * has been found.
   */
  private ActivityRewardBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivBuyCount,
      @NonNull ImageView ivGo, @NonNull ImageView ivHead, @NonNull ImageView ivRules,
      @NonNull LuckPanLayout luckpanLayout, @NonNull RotatePan rotatePan,
      @NonNull TopBarWithShadow topBar, @NonNull TextView tvRemain) {
    this.rootView = rootView;
    this.ivBuyCount = ivBuyCount;
    this.ivGo = ivGo;
    this.ivHead = ivHead;
    this.ivRules = ivRules;
    this.luckpanLayout = luckpanLayout;
    this.rotatePan = rotatePan;
    this.topBar = topBar;
    this.tvRemain = tvRemain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view given to bind, typed as LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent provides layout params for the root, while attachToRoot false returns the root
    // itself; attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_reward, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRewardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so it names the missing view at a break. The message uses the
    // resource name, not the field name: if the view for ivGo is absent, the message reports
    // iv_go.
    missingId: {
      id = R.id.ivBuyCount;
      ImageView ivBuyCount = ViewBindings.findChildViewById(rootView, id);
      if (ivBuyCount == null) {
        break missingId;
      }

      id = R.id.iv_go;
      ImageView ivGo = ViewBindings.findChildViewById(rootView, id);
      if (ivGo == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivRules;
      ImageView ivRules = ViewBindings.findChildViewById(rootView, id);
      if (ivRules == null) {
        break missingId;
      }

      id = R.id.luckpan_layout;
      LuckPanLayout luckpanLayout = ViewBindings.findChildViewById(rootView, id);
      if (luckpanLayout == null) {
        break missingId;
      }

      id = R.id.rotatePan;
      // The inferred RotatePan type is cast on assignment, so a view of another type under this id
      // throws ClassCastException rather than the missing-view error.
      RotatePan rotatePan = ViewBindings.findChildViewById(rootView, id);
      if (rotatePan == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvRemain;
      TextView tvRemain = ViewBindings.findChildViewById(rootView, id);
      if (tvRemain == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ActivityRewardBinding((LinearLayout) rootView, ivBuyCount, ivGo, ivHead, ivRules,
          luckpanLayout, rotatePan, topBar, tvRemain);
    }
    // Only reached through a break. getResourceName converts the int id to its package:type/entry
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
