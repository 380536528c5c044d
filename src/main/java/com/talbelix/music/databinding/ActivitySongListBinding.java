/*
 * Binds the activity_song_list layout, whose root is a ConstraintLayout, to six typed child
 * fields. inflate creates the view tree and passes its root to bind. bind finds each required
 * child by ID and either builds the binding or throws an exception naming the first view it could
 * not find.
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
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivitySongListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LeftBar leftBar;

  /**
   * Typed as ShadowLayout from the base view package, so the view with this ID in the layout must
   * be that class or a subclass for bind to succeed.
   */
  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvMainTitle;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivitySongListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearch,
      @NonNull LeftBar leftBar, @NonNull ShadowLayout sl, @NonNull TabLayout tabLayout,
      @NonNull TextView tvMainTitle, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.leftBar = leftBar;
    this.sl = sl;
    this.tabLayout = tabLayout;
    this.tvMainTitle = tvMainTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySongListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent but without attaching, so the parent supplies the root's
    // LayoutParams. Attaching happens below, and attachToParent set to true with a null parent
    // throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_song_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySongListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is updated before each lookup, so after a break it holds the ID of the first missing
    // child. Children are checked in the order ivSearch, leftBar, sl, tabLayout, tvMainTitle,
    // viewPager.
    missingId: {
      id = R.id.ivSearch;
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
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

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout. A root of another type throws
      // ClassCastException even when all six children exist.
      return new ActivitySongListBinding((ConstraintLayout) rootView, ivSearch, leftBar, sl,
          tabLayout, tvMainTitle, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
