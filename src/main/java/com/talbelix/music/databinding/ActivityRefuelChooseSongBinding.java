/*
 * Gives typed access to the views of the activity_refuel_choose_song layout, whose top element is
 * a ConstraintLayout. inflate builds the tree and passes its root to bind. bind looks up nine
 * required children by id in a fixed order and either returns one immutable binding holding them
 * all or throws, naming the first id it could not find.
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

/**
 * All fields are final and assigned once in the private constructor, so a caller can reach every
 * view directly for as long as the binding lives, with no null checks.
 */
public final class ActivityRefuelChooseSongBinding implements ViewBinding {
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

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityRefuelChooseSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnNext, @NonNull EditText etSearch, @NonNull LinearLayout llSearch,
      @NonNull LinearLayout llSearchResult, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView rvRecommendSongs, @NonNull ShadowLayout slRecommend,
      @NonNull TopBarWithShadow topBar, @NonNull TextView tvRecommend) {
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
    // Returns the view passed to bind, already cast to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRefuelChooseSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is left detached and has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRefuelChooseSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params from parent but returns
    // the root itself; attaching is left to the branch below.
    View root = inflater.inflate(R.layout.activity_refuel_choose_song, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRefuelChooseSongBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each step stores its id before searching, so a break leaves id pointing at the missing view.
    // For example, if btnNext is present but etSearch is not, the search stops at etSearch and no
    // later view is looked up.
    missingId: {
      id = R.id.btnNext;
      // The inferred TextView type is cast on assignment, so a view found under this id that is
      // not a TextView fails with ClassCastException, not with the missing-view message.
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

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // here.
      return new ActivityRefuelChooseSongBinding((ConstraintLayout) rootView, btnNext, etSearch,
          llSearch, llSearchResult, recyclerView, rvRecommendSongs, slRecommend, topBar,
          tvRecommend);
    }
    // Only a break reaches this point. getResourceName converts the int id into its
    // package:type/entry name so the message shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
