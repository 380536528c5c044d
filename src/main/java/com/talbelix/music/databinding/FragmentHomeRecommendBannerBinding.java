/*
 * Binds the fragment_home_recommend_banner layout to typed fields for a Banner, a ShadowLayout and
 * a RectangleIndicator. inflate inserts the layout's views into a required parent and binds that
 * parent. bind resolves the three children by id and builds the binding only when all of them are
 * found. The first absent one ends the attempt with a NullPointerException naming its id.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.RectangleIndicator;

import java.util.Objects;

public final class FragmentHomeRecommendBannerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final ShadowLayout flBanner;

  @NonNull
  public final RectangleIndicator indicator;

  private FragmentHomeRecommendBannerBinding(@NonNull View rootView, @NonNull Banner banner,
      @NonNull ShadowLayout flBanner, @NonNull RectangleIndicator indicator) {
    this.rootView = rootView;
    this.banner = banner;
    this.flBanner = flBanner;
    this.indicator = indicator;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The returned binding's getRoot() is parent itself, because the inflated views are added to it,
   * not returned as a separate root.
   */
  @NonNull
  public static FragmentHomeRecommendBannerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The two-argument call with a non-null root attaches the inflated views, so repeated calls on
    // one parent add repeated copies.
    inflater.inflate(R.layout.fragment_home_recommend_banner, parent);
    return bind(parent);
  }

  /**
   * rootView is stored without a cast, so any view type holding these ids can be bound.
   */
  @NonNull
  public static FragmentHomeRecommendBannerBinding bind(@NonNull View rootView) {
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

      // Reached only when all three lookups returned non-null views, which is why the fields can
      // be marked @NonNull.
      return new FragmentHomeRecommendBannerBinding(rootView, banner, flBanner, indicator);
    }
    // With banner found but flBanner missing, id is R.id.flBanner when this runs, and that name is
    // what the exception reports.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
