/*
 * Binds the activity_rank_detail layout, whose root is a CoordinatorLayout, to typed fields: an
 * AppBarLayout, a SwipeRefreshLayout, a RecyclerView, a MaterialButton, the app's SafeImageView,
 * two ImageViews and three TextViews. Both inflate overloads hand the inflated root to bind. bind
 * resolves the ten IDs in a fixed order and throws a NullPointerException naming the first one
 * that is absent. Only a full set of lookups reaches the private constructor, so every public
 * field is non-null for the life of the binding.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.SafeImageView;

public final class ActivityRankDetailBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout to match the cast in bind, so getRoot gives callers CoordinatorLayout
   * methods without a further cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnSelectHistory;

  /**
   * The element with this ID must be the SafeImageView from the app's toCircle view package, or a
   * subclass. A plain ImageView with this ID throws ClassCastException in bind.
   */
  @NonNull
  public final SafeImageView ivBg;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The search below the root is recursive, so a view nested inside another bound container, such
   * as appBarLayout or refreshLayout, is found the same way as a direct child. The binding does
   * not record that nesting.
   */
  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TextView tvMakeCallRule;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopBarTitle;

  private ActivityRankDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnSelectHistory,
      @NonNull SafeImageView ivBg, @NonNull ImageView ivLeft, @NonNull ImageView ivShare,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout refreshLayout,
      @NonNull TextView tvMakeCallRule, @NonNull TextView tvTitle, @NonNull TextView tvTopBarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSelectHistory = btnSelectHistory;
    this.ivBg = ivBg;
    this.ivLeft = ivLeft;
    this.ivShare = ivShare;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.tvMakeCallRule = tvMakeCallRule;
    this.tvTitle = tvTitle;
    this.tvTopBarTitle = tvTopBarTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRankDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRankDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. With attachToParent true it must be non-null,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.activity_rank_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRankDetailBinding bind(@NonNull View rootView) {
    // Any missing view breaks out of the block so its ID can be reported.
    int id;
    // id tracks the lookup in progress. With appBarLayout and btnSelectHistory present but ivBg
    // absent, the break leaves id at R.id.ivBg and the message names that view.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnSelectHistory;
      MaterialButton btnSelectHistory = ViewBindings.findChildViewById(rootView, id);
      if (btnSelectHistory == null) {
        break missingId;
      }

      id = R.id.ivBg;
      SafeImageView ivBg = ViewBindings.findChildViewById(rootView, id);
      if (ivBg == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.tvMakeCallRule;
      TextView tvMakeCallRule = ViewBindings.findChildViewById(rootView, id);
      if (tvMakeCallRule == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopBarTitle;
      TextView tvTopBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarTitle == null) {
        break missingId;
      }

      // The CoordinatorLayout cast comes after all ten lookups, so a root of the wrong class
      // surfaces as ClassCastException rather than as a missing view.
      return new ActivityRankDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          btnSelectHistory, ivBg, ivLeft, ivShare, recyclerView, refreshLayout, tvMakeCallRule,
          tvTitle, tvTopBarTitle);
    }
    // getResourceName turns the int ID back into its "package:id/name" form, so the exception text
    // shows the layout name, not a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
