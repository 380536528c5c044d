/*
 * Holds typed references to the views of the activity_my_publish_ablum_detail layout, so callers
 * need no id lookups of their own. A caller either inflates the layout through one of the two
 * inflate overloads, both of which end in bind, or passes an already inflated root straight to
 * bind. bind looks up fifteen child views by id in a fixed order. Only when every one is found
 * does it build the holder; the first id that matches no view stops the search and is raised as a
 * NullPointerException naming that id. All fields are final, so the references never change after
 * bind returns.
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
import com.google.android.material.tabs.TabLayout;
import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.SafeImageView;

public final class ActivityMyPublishAblumDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and exposed through getRoot. It is typed as a
   * CoordinatorLayout because bind casts the root to that type before building the holder.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final SafeImageView ivHeadBg;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAlbumName;

  @NonNull
  public final TextView tvAlbumOwner;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTopBarAlbumName;

  @NonNull
  public final TextView tvUploadSong;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Only bind calls this constructor, and only after none of the fifteen lookups has returned
   * null, so every public field is non-null as annotated.
   */
  private ActivityMyPublishAblumDetailBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull SafeImageView ivHeadBg,
      @NonNull ImageView ivLeft, @NonNull ImageView ivShare, @NonNull TabLayout tabLayout,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvAlbumName, @NonNull TextView tvAlbumOwner, @NonNull TextView tvPlayCount,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTopBarAlbumName,
      @NonNull TextView tvUploadSong, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.ivHeadBg = ivHeadBg;
    this.ivLeft = ivLeft;
    this.ivShare = ivShare;
    this.tabLayout = tabLayout;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAlbumName = tvAlbumName;
    this.tvAlbumOwner = tvAlbumOwner;
    this.tvPlayCount = tvPlayCount;
    this.tvPublishTime = tvPublishTime;
    this.tvTopBarAlbumName = tvTopBarAlbumName;
    this.tvUploadSong = tvUploadSong;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, so the root gets no layout parameters from a parent
   * and the caller decides where to place it.
   */
  @NonNull
  public static ActivityMyPublishAblumDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPublishAblumDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // The inflater is always told not to attach, because with true it would return the parent
    // instead of the layout root, and bind would then search and cast the wrong view. The parent
    // is still passed so the root gets layout parameters suited to it.
    View root = inflater.inflate(R.layout.activity_my_publish_ablum_detail, parent, false);
    // Attaching is done here instead, after inflation; a true flag needs a parent to receive the
    // view, since addView is called on it.
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the expected ids, whether it came from inflate or
   * elsewhere. The root itself must be a CoordinatorLayout, or the cast at the end throws
   * ClassCastException even when every child was found.
   */
  @NonNull
  public static ActivityMyPublishAblumDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A null lookup breaks out of this labeled block, skipping the return, with id still holding
    // the missing view's id. For example, if tabLayout is absent, the four views before it are
    // found, id equals R.id.tabLayout, and the later views are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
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

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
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

      id = R.id.tvAlbumName;
      TextView tvAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumName == null) {
        break missingId;
      }

      id = R.id.tvAlbumOwner;
      TextView tvAlbumOwner = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumOwner == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvTopBarAlbumName;
      TextView tvTopBarAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopBarAlbumName == null) {
        break missingId;
      }

      id = R.id.tvUploadSong;
      TextView tvUploadSong = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadSong == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyPublishAblumDetailBinding((CoordinatorLayout) rootView, appBarLayout,
          ivHeadBg, ivLeft, ivShare, tabLayout, tv1, tv2, tv3, tvAlbumName, tvAlbumOwner,
          tvPlayCount, tvPublishTime, tvTopBarAlbumName, tvUploadSong, viewPager);
    }
    // Reached only through a break, so id is always the id of a view that was not found;
    // getResourceName turns the number back into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
