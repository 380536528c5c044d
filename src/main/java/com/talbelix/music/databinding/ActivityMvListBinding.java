/*
 * Holds the views of the activity_mv_list layout: a search icon, a left bar, a list, a
 * pull-to-refresh container, a shadow layout and a title text. A binding comes either from
 * inflate, which creates the tree and hands its root to bind, or from bind on an existing tree.
 * bind checks all six ids in declaration order and throws on the first one it cannot find.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.LeftBar;

public final class ActivityMvListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LeftBar leftBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tvMainTitle;

  private ActivityMvListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSearch,
      @NonNull LeftBar leftBar, @NonNull RecyclerView recyclerView,
      @NonNull SwipeRefreshLayout refreshLayout, @NonNull ShadowLayout sl,
      @NonNull TextView tvMainTitle) {
    this.rootView = rootView;
    this.ivSearch = ivSearch;
    this.leftBar = leftBar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.sl = sl;
    this.tvMainTitle = tvMainTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMvListBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root is created without a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMvListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while not attaching lets the inflater use the parent for the root's layout
    // params, yet still return the root itself.
    View root = inflater.inflate(R.layout.activity_mv_list, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMvListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivSearch;
      // Lookups run in the same order as the fields, and the first null one stops the search, so
      // only one missing id is ever reported even if several are absent.
      ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.leftBar;
      LeftBar leftBar = ViewBindings.findChildViewById(rootView, id);
      if (leftBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SwipeRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvMainTitle;
      TextView tvMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMainTitle == null) {
        break missingId;
      }

      // Every local is non-null by this point; the root itself must be a ConstraintLayout or the
      // cast throws.
      return new ActivityMvListBinding((ConstraintLayout) rootView, ivSearch, leftBar, recyclerView,
          refreshLayout, sl, tvMainTitle);
    }
    // getResourceName gives the package-qualified name of the failed id, so the exception names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
