/*
 * Binds the fragment_home_rank layout, whose root is a NestedScrollView, to typed fields for a
 * Banner, the ShadowLayout around it, a RectangleIndicator and a RecyclerView. Both inflate
 * variants inflate the layout as its own root, optionally add it to a parent, and pass it to bind.
 * bind resolves the four children by id, so the result is either a binding with every field set or
 * an exception.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

public final class FragmentHomeRankBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ShadowLayout flBanner;

  @NonNull
  public final RectangleIndicator indicator;

  @NonNull
  public final RecyclerView recyclerView;

  private FragmentHomeRankBinding(@NonNull NestedScrollView rootView, @NonNull Banner banner,
      @NonNull ShadowLayout flBanner, @NonNull RectangleIndicator indicator,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.banner = banner;
    this.flBanner = flBanner;
    this.indicator = indicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is attached nowhere and gets no layout params from a
   * container; the caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragmentHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params suited to it. attachToRoot is
    // false, so the inflater returns the layout's own root, which is what bind needs, rather than
    // parent.
    View root = inflater.inflate(R.layout.fragment_home_rank, parent, false);
    // Adding the view after inflation keeps root pointing at the layout itself. Passing true
    // requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView. The cast is done only after all four children are found,
   * so a root of another type fails with ClassCastException, and only when every id is present.
   */
  @NonNull
  public static FragmentHomeRankBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.flBanner;
      ShadowLayout flBanner = ViewBindings.findChildViewById(rootView, id);
      if (flBanner == null) {
        break missingId;
      }

      id = R.id.indicator;
      RectangleIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new FragmentHomeRankBinding((NestedScrollView) rootView, banner, flBanner, indicator,
          recyclerView);
    }
    // id holds the lookup that failed; with banner and flBanner present but indicator absent, the
    // message names R.id.indicator.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
