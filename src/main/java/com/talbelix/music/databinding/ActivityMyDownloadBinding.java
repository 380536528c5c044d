/*
 * Exposes the views of the activity_my_download layout: a left bar, two radio buttons, a radio
 * group and a page container. bind resolves the five ids in field order and builds the binding
 * only when all are found; otherwise it throws a NullPointerException naming the first missing id.
 * The inflate overloads only create the tree and delegate to bind.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityMyDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LeftBar leftBar;

  /**
   * This and the next button are located as separate children by id; the binding does not check
   * that they sit inside rgTab.
   */
  @NonNull
  public final RadioButton rbDownloaded;

  @NonNull
  public final RadioButton rbDownloading;

  @NonNull
  public final RadioGroup rgTab;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityMyDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull LeftBar leftBar, @NonNull RadioButton rbDownloaded,
      @NonNull RadioButton rbDownloading, @NonNull RadioGroup rgTab,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.leftBar = leftBar;
    this.rbDownloaded = rbDownloaded;
    this.rbDownloading = rbDownloading;
    this.rgTab = rgTab;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root is left without a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_my_download, parent, false);
    // parent may only be null when this flag is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyDownloadBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.rbDownloaded;
      // Radio buttons are looked up before their group, matching the field order; the order only
      // decides which id is reported when several are missing.
      RadioButton rbDownloaded = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloaded == null) {
        break missingId;
      }

      id = R.id.rbDownloading;
      RadioButton rbDownloading = ViewBindings.findChildViewById(rootView, id);
      if (rbDownloading == null) {
        break missingId;
      }

      id = R.id.rgTab;
      RadioGroup rgTab = ViewBindings.findChildViewById(rootView, id);
      if (rgTab == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMyDownloadBinding((ConstraintLayout) rootView, leftBar, rbDownloaded,
          rbDownloading, rgTab, viewPager);
    }
    // Only reached through a break, with id left at the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
