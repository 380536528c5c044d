/*
 * Holds typed references to the fragment_home_recommend_mv layout: two TextViews, a RecyclerView
 * and a plain View. inflate places the layout's views inside a required parent and binds that
 * parent, which becomes the root. bind resolves all four ids up front so later code uses final
 * fields without lookups. Binding fails with a NullPointerException naming the first missing id.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

import java.util.Objects;

public final class FragmentHomeRecommendMvBinding implements ViewBinding {
  /**
   * Holds parent after inflate, or whatever view bind received; it is never cast, so any view type
   * is accepted.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnMvMore;

  @NonNull
  public final RecyclerView rvMv;

  @NonNull
  public final TextView tvRecommendMvTitle;

  @NonNull
  public final View viewRecommendMvTitle;

  private FragmentHomeRecommendMvBinding(@NonNull View rootView, @NonNull TextView btnMvMore,
      @NonNull RecyclerView rvMv, @NonNull TextView tvRecommendMvTitle,
      @NonNull View viewRecommendMvTitle) {
    this.rootView = rootView;
    this.btnMvMore = btnMvMore;
    this.rvMv = rvMv;
    this.tvRecommendMvTitle = tvRecommendMvTitle;
    this.viewRecommendMvTitle = viewRecommendMvTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no standalone-root variant; callers always supply the container, and the returned
   * binding's getRoot() is that container.
   */
  @NonNull
  public static FragmentHomeRecommendMvBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked first, so a null parent fails with a message naming it before inflation starts.
    Objects.requireNonNull(parent, "parent");
    // The inflated views are attached to parent, so bind must search parent for them. A second
    // call on the same parent adds a second set.
    inflater.inflate(R.layout.fragment_home_recommend_mv, parent);
    return bind(parent);
  }

  /**
   * Can bind a tree from elsewhere, as long as btnMvMore, rvMv, tvRecommendMvTitle and
   * viewRecommendMvTitle are all found under rootView.
   */
  @NonNull
  public static FragmentHomeRecommendMvBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnMvMore;
      TextView btnMvMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMvMore == null) {
        break missingId;
      }

      id = R.id.rvMv;
      RecyclerView rvMv = ViewBindings.findChildViewById(rootView, id);
      if (rvMv == null) {
        break missingId;
      }

      id = R.id.tvRecommendMvTitle;
      TextView tvRecommendMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendMvTitle == null) {
        break missingId;
      }

      id = R.id.viewRecommendMvTitle;
      View viewRecommendMvTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommendMvTitle == null) {
        break missingId;
      }

      return new FragmentHomeRecommendMvBinding(rootView, btnMvMore, rvMv, tvRecommendMvTitle,
          viewRecommendMvTitle);
    }
    // Reached by break only; with rvMv absent, id is R.id.rvMv and its resource name ends up in
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
