/*
 * Gives typed access to the activity_copyright_select_singer layout: a RecyclerView, a
 * RecyclerViewSidebar, a top bar and a tvNew text view. inflate builds the tree and defers to
 * bind, which finds all four views or throws, naming the first id it could not find.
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
import com.talbelix.music.view.RecyclerViewSidebar;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * A view binding class for the layout activity_copyright_select_singer.xml.
 */
public final class ActivityCopyrightSelectSingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * RecyclerViewSidebar is a project view; bind only finds it and does not wire it to
   * recyclerView.
   */
  @NonNull
  public final RecyclerViewSidebar sideBar;

  @NonNull
  public final TopBarWithShadow topBar;

  @NonNull
  public final TextView tvNew;

  private ActivityCopyrightSelectSingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull RecyclerViewSidebar sideBar,
      @NonNull TopBarWithShadow topBar, @NonNull TextView tvNew) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.sideBar = sideBar;
    this.topBar = topBar;
    this.tvNew = tvNew;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyrightSelectSingerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightSelectSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout root for bind; the root is added
    // to parent by hand afterwards when requested.
    View root = inflater.inflate(R.layout.activity_copyright_select_singer, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightSelectSingerBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Checks run in order: recyclerView, sideBar, topBar, tvNew. If sideBar is missing, the loop
    // breaks with id set to R.id.sideBar.
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.sideBar;
      RecyclerViewSidebar sideBar = ViewBindings.findChildViewById(rootView, id);
      if (sideBar == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tvNew;
      TextView tvNew = ViewBindings.findChildViewById(rootView, id);
      if (tvNew == null) {
        break missingId;
      }

      // The top element must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityCopyrightSelectSingerBinding((ConstraintLayout) rootView, recyclerView,
          sideBar, topBar, tvNew);
    }
    // The resource name of the failed id goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
