/*
 * Holds typed references to the three child views of the activity_make_ktv_search_song layout and
 * to its ConstraintLayout root. The inflate overloads create that layout and pass its root to
 * bind. bind resolves the children by id in a fixed order and throws on the first one not found.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityMakeKtvSearchSongBinding implements ViewBinding {
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final EditText etSearch;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final TopBarWithShadow topBar;

private ActivityMakeKtvSearchSongBinding(@NonNull ConstraintLayout rootView,
    @NonNull EditText etSearch, @NonNull RecyclerView recyclerView,
    @NonNull TopBarWithShadow topBar) {
  this.rootView = rootView;
  this.etSearch = etSearch;
  this.recyclerView = recyclerView;
  this.topBar = topBar;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityMakeKtvSearchSongBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityMakeKtvSearchSongBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // parent only shapes the root's LayoutParams here; attaching happens below so that bind receives
  // the layout root, not the parent. attachToParent true with a null parent throws
  // NullPointerException.
  View root = inflater.inflate(R.layout.activity_make_ktv_search_song, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityMakeKtvSearchSongBinding bind(@NonNull View rootView) {
  // Each lookup records its id first so the first missing view can be named in the exception.
  int id;
  missingId: {
    id = R.id.etSearch;
    // Searches the descendants of rootView; a match whose class is not EditText throws
    // ClassCastException.
    EditText etSearch = ViewBindings.findChildViewById(rootView, id);
    if (etSearch == null) {
      break missingId;
    }

    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.topBar;
    TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
    if (topBar == null) {
      break missingId;
    }

    // The cast fails unless the layout root is a ConstraintLayout.
    return new ActivityMakeKtvSearchSongBinding((ConstraintLayout) rootView, etSearch, recyclerView,
        topBar);
  }
  // id is the failed lookup: with recyclerView and topBar both absent, recyclerView is named
  // because it is checked first.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
