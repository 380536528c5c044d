/*
 * Binds the views of the activity_my_publish layout: seven child views, among them a TabLayout and
 * a ViewPager2, are found by id under a ConstraintLayout root and kept in public final fields. The
 * inflate overloads inflate the layout and pass its root to bind, which can also be called
 * directly on a view inflated elsewhere. bind checks the ids in declaration order and throws a
 * NullPointerException naming the first one that resolves to nothing; otherwise it returns a
 * holder whose fields are all set.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityMyPublishBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final LinearLayout llTab;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final TextView tvPublishNew;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Private, so every instance comes from bind after all seven views have been found.
   */
  private ActivityMyPublishBinding(@NonNull ConstraintLayout rootView, @NonNull LeftBar leftBar,
      @NonNull LinearLayout llTab, @NonNull ShadowLayout sl, @NonNull TabLayout tabLayout,
      @NonNull TextView tvMainTitle, @NonNull TextView tvPublishNew,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftBar = leftBar;
    this.llTab = llTab;
    this.sl = sl;
    this.tabLayout = tabLayout;
    this.tvMainTitle = tvMainTitle;
    this.tvPublishNew = tvPublishNew;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and false, leaving the
    // returned root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyPublishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Passing false keeps the return value equal to the layout root, which bind needs for its
    // cast; attaching, when asked for, happens on the next lines.
    View root = inflater.inflate(R.layout.activity_my_publish, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyPublishBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // A missing view jumps past the return to the throw below. With leftBar found but llTab
    // absent, id holds R.id.llTab when the block is left.
    missingId: {
      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.llTab;
      LinearLayout llTab = ViewBindings.findChildViewById(rootView, id);
      if (llTab == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      id = R.id.tvPublishNew;
      TextView tvPublishNew = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishNew == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type fails here
      // with ClassCastException.
      return new ActivityMyPublishBinding((ConstraintLayout) rootView, leftBar, llTab, sl, tabLayout,
          tvMainTitle, tvPublishNew, viewPager);
    }
    // Only a break reaches this point, so the name looked up here always belongs to the first view
    // that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
