/*
 * Binds the activity_mine_circle layout, rooted at a CoordinatorLayout, to typed fields. The
 * fields are an AppBarLayout, two images from the Material and app view classes, an ImageView, a
 * TabLayout, a ViewPager2 and twelve TextViews. inflate builds the view tree and hands it to bind,
 * which resolves each view by id in field order and stops at the first one that is absent. The
 * constructor only stores references, so every field of a returned instance is non-null and
 * belongs to the same root.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.SafeImageView;

public final class ActivityMineCircleBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ShapeableImageView ivAvatar;

  /**
   * Typed as SafeImageView rather than ImageView, so the view at this id must be that class.
   * Otherwise the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SafeImageView ivHeadBg;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvBofang;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  @NonNull
  public final TextView tvTopBarName;

  @NonNull
  public final TextView tvZan;

  @NonNull
  public final TextView tvZhuanfa;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ActivityMineCircleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull ShapeableImageView ivAvatar,
      @NonNull SafeImageView ivHeadBg, @NonNull ImageView ivLeft, @NonNull TabLayout tabLayout,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvBofang, @NonNull TextView tvComment, @NonNull TextView tvLevel,
      @NonNull TextView tvName, @NonNull TextView tvSign, @NonNull TextView tvTopBarName,
      @NonNull TextView tvZan, @NonNull TextView tvZhuanfa, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivAvatar = ivAvatar;
    this.ivHeadBg = ivHeadBg;
    this.ivLeft = ivLeft;
    this.tabLayout = tabLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvBofang = tvBofang;
    this.tvComment = tvComment;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvSign = tvSign;
    this.tvTopBarName = tvTopBarName;
    this.tvZan = tvZan;
    this.tvZhuanfa = tvZhuanfa;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineCircleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; when attachToParent is true the view is added by hand
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_mine_circle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMineCircleBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    // Lookups run in field order, appBarLayout first and viewPager last. Reordering them changes
    // which id is reported when several views are missing, but not whether bind succeeds.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      ShapeableImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivHeadBg;
      SafeImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvBofang;
      TextView tvBofang = ViewBindings.findChildViewById(rootView, id);
      if (tvBofang == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      id = R.id.tvTopBarName;
      TextView tvTopBarName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarName == null) {
        break missingId;
      }

      id = R.id.tvZan;
      TextView tvZan = ViewBindings.findChildViewById(rootView, id);
      if (tvZan == null) {
        break missingId;
      }

      id = R.id.tvZhuanfa;
      TextView tvZhuanfa = ViewBindings.findChildViewById(rootView, id);
      if (tvZhuanfa == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. rootView must itself be a
      // CoordinatorLayout or this cast throws.
      return new ActivityMineCircleBinding((CoordinatorLayout) rootView, appBarLayout, ivAvatar,
          ivHeadBg, ivLeft, tabLayout, tv1, tv2, tv3, tv4, tvBofang, tvComment, tvLevel, tvName,
          tvSign, tvTopBarName, tvZan, tvZhuanfa, viewPager);
    }
    // Example: a layout that lacks both tvSign and tvZan breaks at tvSign, which is checked first.
    // Only tvSign's resource name reaches the message, and tvZan's absence shows up only after
    // tvSign is restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
