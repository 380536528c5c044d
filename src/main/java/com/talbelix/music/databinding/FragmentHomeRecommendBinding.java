/*
 * Binds the fragment_home_recommend layout, whose root is a NestedScrollView holding an included
 * section with id viewHotSingers. Both inflate variants inflate the layout as its own root,
 * optionally add it to a parent, then bind. bind finds the included view and binds it in turn with
 * FragmentHomeRecommendHotSingersBinding, so that section's children come through viewHotSingers.
 * A missing child at either level throws a NullPointerException with the id's resource name.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class FragmentHomeRecommendBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * A nested binding rather than a view, so callers reach the section's children as
   * viewHotSingers.rvSinger and the like.
   */
  @NonNull
  public final FragmentHomeRecommendHotSingersBinding viewHotSingers;

  private FragmentHomeRecommendBinding(@NonNull NestedScrollView rootView,
      @NonNull FragmentHomeRecommendHotSingersBinding viewHotSingers) {
    this.rootView = rootView;
    this.viewHotSingers = viewHotSingers;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater returns this layout's own root for bind, not parent.
    View root = inflater.inflate(R.layout.fragment_home_recommend, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a NestedScrollView, or the cast at construction throws ClassCastException.
   */
  @NonNull
  public static FragmentHomeRecommendBinding bind(@NonNull View rootView) {
    // The included layout must be present; otherwise its id is reported as missing.
    int id;
    missingId: {
      id = R.id.viewHotSingers;
      View viewHotSingers = ViewBindings.findChildViewById(rootView, id);
      if (viewHotSingers == null) {
        break missingId;
      }
      // The nested bind runs its own lookups on the included view. A child missing there is
      // reported with that child's id, not R.id.viewHotSingers.
      FragmentHomeRecommendHotSingersBinding binding__viewHotSingers = FragmentHomeRecommendHotSingersBinding.bind(viewHotSingers);

      return new FragmentHomeRecommendBinding((NestedScrollView) rootView, binding__viewHotSingers
          );
    }
    // Only a missing viewHotSingers reaches here; failures inside the nested bind throw from that
    // call.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
