/*
 * Holds typed references to the fragment_home_recommend_song_list layout: two TextViews, a
 * RecyclerView and a plain View. inflate inserts the layout's views into a required parent and
 * binds against that parent, so the parent serves as root. bind looks up the four children by id
 * and builds the binding only once all are found. If any is absent, it throws a
 * NullPointerException carrying that id's resource name.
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

public final class FragmentHomeRecommendSongListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnSongListMore;

  @NonNull
  public final RecyclerView rvSongList;

  @NonNull
  public final TextView tvSonglistTitle;

  @NonNull
  public final View viewSonglistTitle;

  private FragmentHomeRecommendSongListBinding(@NonNull View rootView,
      @NonNull TextView btnSongListMore, @NonNull RecyclerView rvSongList,
      @NonNull TextView tvSonglistTitle, @NonNull View viewSonglistTitle) {
    this.rootView = rootView;
    this.btnSongListMore = btnSongListMore;
    this.rvSongList = rvSongList;
    this.tvSonglistTitle = tvSonglistTitle;
    this.viewSonglistTitle = viewSonglistTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no attach flag and no standalone root; the views always go into parent, and getRoot()
   * returns parent.
   */
  @NonNull
  public static FragmentHomeRecommendSongListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaching through the two-argument call means repeated calls on one parent add duplicate
    // views.
    inflater.inflate(R.layout.fragment_home_recommend_song_list, parent);
    return bind(parent);
  }

  /**
   * rootView is not cast, so any container that holds these four ids can be bound, not only the
   * parent used by inflate.
   */
  @NonNull
  public static FragmentHomeRecommendSongListBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnSongListMore;
      TextView btnSongListMore = ViewBindings.findChildViewById(rootView, id);
      if (btnSongListMore == null) {
        break missingId;
      }

      id = R.id.rvSongList;
      RecyclerView rvSongList = ViewBindings.findChildViewById(rootView, id);
      if (rvSongList == null) {
        break missingId;
      }

      id = R.id.tvSonglistTitle;
      TextView tvSonglistTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSonglistTitle == null) {
        break missingId;
      }

      id = R.id.viewSonglistTitle;
      View viewSonglistTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewSonglistTitle == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null, which is why each field can carry
      // @NonNull.
      return new FragmentHomeRecommendSongListBinding(rootView, btnSongListMore, rvSongList,
          tvSonglistTitle, viewSonglistTitle);
    }
    // With only viewSonglistTitle absent, the three earlier lookups pass and the message names
    // R.id.viewSonglistTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
