/*
 * Holds typed references to the views of the activity_make_call_select_song layout so callers need
 * no repeated findViewById calls. Both inflate overloads build the view tree from that layout and
 * pass its root to bind. bind resolves nine child views by id in a fixed order. If every lookup
 * succeeds, bind wraps them with the root in a new instance whose fields are final. The first
 * absent id ends the search and raises an exception naming that id.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityMakeCallSelectSongBinding implements ViewBinding {
/**
 * Private and reachable only through getRoot, which returns it typed as ConstraintLayout.
 */
@NonNull
private final ConstraintLayout rootView;

@NonNull
public final TextView btnNext;

@NonNull
public final EditText etSearch;

@NonNull
public final LinearLayout llSearch;

@NonNull
public final LinearLayout llSearchResult;

@NonNull
public final RecyclerView recyclerView;

@NonNull
public final RecyclerView rvRecommendSongs;

@NonNull
public final ShadowLayout slRecommend;

@NonNull
public final TopBarWithShadow topBar;

@NonNull
public final TextView tvRecommend;

private ActivityMakeCallSelectSongBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
    @NonNull EditText etSearch, @NonNull LinearLayout llSearch, @NonNull LinearLayout llSearchResult,
    @NonNull RecyclerView recyclerView, @NonNull RecyclerView rvRecommendSongs,
    @NonNull ShadowLayout slRecommend, @NonNull TopBarWithShadow topBar,
    @NonNull TextView tvRecommend) {
  this.rootView = rootView;
  this.btnNext = btnNext;
  this.etSearch = etSearch;
  this.llSearch = llSearch;
  this.llSearchResult = llSearchResult;
  this.recyclerView = recyclerView;
  this.rvRecommendSongs = rvRecommendSongs;
  this.slRecommend = slRecommend;
  this.topBar = topBar;
  this.tvRecommend = tvRecommend;
}

@Override
@NonNull
public ConstraintLayout getRoot() {
  return rootView;
}

@NonNull
public static ActivityMakeCallSelectSongBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static ActivityMakeCallSelectSongBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // The inflater is told not to attach, yet a non-null parent still gives the root matching
  // LayoutParams; attaching is done by hand below. Passing attachToParent true with a null parent
  // makes addView throw NullPointerException.
  View root = inflater.inflate(R.layout.activity_make_call_select_song, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static ActivityMakeCallSelectSongBinding bind(@NonNull View rootView) {
  // Each lookup records its id first so the first missing view can be named in the exception.
  int id;
  missingId: {
    id = R.id.btnNext;
    // findChildViewById searches below rootView, not rootView itself. Its result is cast to
    // TextView, so a view with this id but an unrelated class throws ClassCastException instead of
    // yielding null.
    TextView btnNext = ViewBindings.findChildViewById(rootView, id);
    if (btnNext == null) {
      break missingId;
    }

    id = R.id.etSearch;
    EditText etSearch = ViewBindings.findChildViewById(rootView, id);
    if (etSearch == null) {
      break missingId;
    }

    id = R.id.llSearch;
    LinearLayout llSearch = ViewBindings.findChildViewById(rootView, id);
    if (llSearch == null) {
      break missingId;
    }

    id = R.id.llSearchResult;
    LinearLayout llSearchResult = ViewBindings.findChildViewById(rootView, id);
    if (llSearchResult == null) {
      break missingId;
    }

    id = R.id.recyclerView;
    RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
    if (recyclerView == null) {
      break missingId;
    }

    id = R.id.rvRecommendSongs;
    RecyclerView rvRecommendSongs = ViewBindings.findChildViewById(rootView, id);
    if (rvRecommendSongs == null) {
      break missingId;
    }

    id = R.id.slRecommend;
    ShadowLayout slRecommend = ViewBindings.findChildViewById(rootView, id);
    if (slRecommend == null) {
      break missingId;
    }

    id = R.id.topBar;
    TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
    if (topBar == null) {
      break missingId;
    }

    id = R.id.tvRecommend;
    TextView tvRecommend = ViewBindings.findChildViewById(rootView, id);
    if (tvRecommend == null) {
      break missingId;
    }

    // The cast needs the layout root to be a ConstraintLayout; any other root fails here even
    // after all nine lookups succeed.
    return new ActivityMakeCallSelectSongBinding((ConstraintLayout) rootView, btnNext, etSearch,
        llSearch, llSearchResult, recyclerView, rvRecommendSongs, slRecommend, topBar,
        tvRecommend);
  }
  // Reached only through a break, with id left at the first failed lookup. If llSearch and topBar
  // are both absent, llSearch is reported because it is checked earlier, and the later lookups
  // never run.
  String missingId = rootView.getResources().getResourceName(id);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
