/*
 * Binds the fragment_home_recommend_hot_singers layout, whose root is a ConstraintLayout, to two
 * TextViews, a RecyclerView and a plain View. It can inflate its own layout, optionally adding it
 * to a parent, or bind an existing view; FragmentHomeRecommendBinding uses bind on its included
 * viewHotSingers section. bind resolves the four children by id and throws a NullPointerException
 * naming the first absent one.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

/**
 * Because FragmentHomeRecommendBinding.bind calls bind here, renaming or retyping a child of this
 * layout affects that binding as well.
 */
public final class FragmentHomeRecommendHotSingersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnHotSingersMore;

  @NonNull
  public final RecyclerView rvSinger;

  @NonNull
  public final TextView tvHotSingerTitle;

  @NonNull
  public final View viewHotSingerTitle;

  private FragmentHomeRecommendHotSingersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnHotSingersMore, @NonNull RecyclerView rvSinger,
      @NonNull TextView tvHotSingerTitle, @NonNull View viewHotSingerTitle) {
    this.rootView = rootView;
    this.btnHotSingersMore = btnHotSingersMore;
    this.rvSinger = rvSinger;
    this.tvHotSingerTitle = tvHotSingerTitle;
    this.viewHotSingerTitle = viewHotSingerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and attaches nowhere, so the caller adds getRoot() to a view tree.
   */
  @NonNull
  public static FragmentHomeRecommendHotSingersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendHotSingersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only supplies layout params; attachToRoot is false so the returned view is
    // the ConstraintLayout root that bind expects.
    View root = inflater.inflate(R.layout.fragment_home_recommend_hot_singers, parent, false);
    // Passing true with a null parent fails, since addView is called on parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout. The cast happens only after all four lookups succeed, so
   * a wrong root type throws ClassCastException at that point.
   */
  @NonNull
  public static FragmentHomeRecommendHotSingersBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnHotSingersMore;
      TextView btnHotSingersMore = ViewBindings.findChildViewById(rootView, id);
      if (btnHotSingersMore == null) {
        break missingId;
      }

      id = R.id.rvSinger;
      RecyclerView rvSinger = ViewBindings.findChildViewById(rootView, id);
      if (rvSinger == null) {
        break missingId;
      }

      id = R.id.tvHotSingerTitle;
      TextView tvHotSingerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHotSingerTitle == null) {
        break missingId;
      }

      // Looked up as a plain View, so any view type carrying this id passes.
      id = R.id.viewHotSingerTitle;
      View viewHotSingerTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewHotSingerTitle == null) {
        break missingId;
      }

      return new FragmentHomeRecommendHotSingersBinding((ConstraintLayout) rootView,
          btnHotSingersMore, rvSinger, tvHotSingerTitle, viewHotSingerTitle);
    }
    // id names the lookup that failed; if btnHotSingersMore and rvSinger exist but
    // tvHotSingerTitle does not, the message names R.id.tvHotSingerTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
