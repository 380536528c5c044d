/*
 * Binds the activity_musician_detail layout, whose root is a CoordinatorLayout, to 18 typed child
 * references. The inflate methods produce the tree and delegate to bind, which finds each child by
 * id and stops at the first one it cannot find. Only when all 18 are present does bind call the
 * private constructor, so each public field of a returned object refers to a live view in that
 * tree. getRoot hands back the CoordinatorLayout for the caller to install as content or add to a
 * container.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;
import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.SafeImageView;
import com.talbelix.music.view.NTypeView;

/**
 * An instance is a fixed snapshot of one view tree's children. Binding a second inflated tree
 * requires another call to bind, which returns a new instance.
 */
public final class ActivityMusicianDetailBinding implements ViewBinding {
  /**
   * The CoordinatorLayout that bind was given. It is the only field kept private, and getRoot
   * exposes it.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final SafeImageView ivHeadBg;

  @NonNull
  public final ImageView ivHelp;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ShapeableImageView ivTopBarHead;

  @NonNull
  public final LinearLayout lNoPrivacy;

  /**
   * Declared with the NTypeView class, so the view under this id in the layout must be that class
   * or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final NTypeView nTypeView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvArtistName;

  @NonNull
  public final TextView tvFollowCount;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvMusicCoin;

  @NonNull
  public final TextView tvStarCount;

  @NonNull
  public final TextView tvTopBarArtistName;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMusicianDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull MaterialButton btnFollow,
      @NonNull ShapeableImageView ivHead, @NonNull SafeImageView ivHeadBg,
      @NonNull ImageView ivHelp, @NonNull ImageView ivLeft, @NonNull ImageView ivShare,
      @NonNull ShapeableImageView ivTopBarHead, @NonNull LinearLayout lNoPrivacy,
      @NonNull NTypeView nTypeView, @NonNull TabLayout tabLayout, @NonNull TextView tvArtistName,
      @NonNull TextView tvFollowCount, @NonNull TextView tvLevel, @NonNull TextView tvMusicCoin,
      @NonNull TextView tvStarCount, @NonNull TextView tvTopBarArtistName,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnFollow = btnFollow;
    this.ivHead = ivHead;
    this.ivHeadBg = ivHeadBg;
    this.ivHelp = ivHelp;
    this.ivLeft = ivLeft;
    this.ivShare = ivShare;
    this.ivTopBarHead = ivTopBarHead;
    this.lNoPrivacy = lNoPrivacy;
    this.nTypeView = nTypeView;
    this.tabLayout = tabLayout;
    this.tvArtistName = tvArtistName;
    this.tvFollowCount = tvFollowCount;
    this.tvLevel = tvLevel;
    this.tvMusicCoin = tvMusicCoin;
    this.tvStarCount = tvStarCount;
    this.tvTopBarArtistName = tvTopBarArtistName;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached tree: the root is neither given a parent's layout params nor added
   * anywhere.
   */
  @NonNull
  public static ActivityMusicianDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is required whenever attachToParent is true, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivityMusicianDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching is left to the explicit
    // addView so the root joins the parent at most once.
    View root = inflater.inflate(R.layout.activity_musician_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the root to be a CoordinatorLayout, since it is cast to that type when the binding is
   * built. Each lookup is typed by its local variable, so a view of the wrong class under an
   * expected id also throws.
   */
  @NonNull
  public static ActivityMusicianDetailBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id.
    int id;
    // Any null lookup breaks out of this block with id still set to the one that failed, and that
    // value feeds the error message.
    missingId: {
      // Lookups run in this fixed order. When several ids are absent, the error reports
      // appBarLayout first if it is among them, then btnFollow, and so on.
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHeadBg;
      SafeImageView ivHeadBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadBg == null) {
        break missingId;
      }

      id = R.id.ivHelp;
      ImageView ivHelp = ViewBindings.findChildViewById(rootView, id);
      if (ivHelp == null) {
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

      id = R.id.ivTopBarHead;
      ShapeableImageView ivTopBarHead = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBarHead == null) {
        break missingId;
      }

      id = R.id.lNoPrivacy;
      LinearLayout lNoPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (lNoPrivacy == null) {
        break missingId;
      }

      id = R.id.nTypeView;
      NTypeView nTypeView = ViewBindings.findChildViewById(rootView, id);
      if (nTypeView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvArtistName;
      TextView tvArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvArtistName == null) {
        break missingId;
      }

      id = R.id.tvFollowCount;
      TextView tvFollowCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowCount == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvMusicCoin;
      TextView tvMusicCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicCoin == null) {
        break missingId;
      }

      id = R.id.tvStarCount;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      id = R.id.tvTopBarArtistName;
      TextView tvTopBarArtistName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarArtistName == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Runs only after all 18 checks have passed. The argument list must match the constructor's
      // parameter order exactly.
      return new ActivityMusicianDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          btnFollow, ivHead, ivHeadBg, ivHelp, ivLeft, ivShare, ivTopBarHead, lNoPrivacy, nTypeView,
          tabLayout, tvArtistName, tvFollowCount, tvLevel, tvMusicCoin, tvStarCount,
          tvTopBarArtistName, viewPager);
    }
    // Converts the numeric id back to its full resource name, for example
    // com.talbelix.music:id/tabLayout, so the failure points at the layout entry by name.
    String missingId = rootView.getResources().getResourceName(id);
    // Binding fails as a whole with this NullPointerException; no object is returned with some
    // views missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
