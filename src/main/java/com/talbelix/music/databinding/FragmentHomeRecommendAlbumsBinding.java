/*
 * Holds typed references to the fragment_home_recommend_albums layout: two TextViews, a
 * RecyclerView and a plain View. inflate adds the layout's views into a required parent and binds
 * against that parent. bind resolves each child by id, so callers reach the views through final
 * fields with no further lookups. A missing id stops binding with a NullPointerException that
 * carries that id's resource name.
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

public final class FragmentHomeRecommendAlbumsBinding implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnAlbumMore;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvRecommendAlbumTitle;

  @NonNull
  public final View viewRecommendAlbumTitle;

  private FragmentHomeRecommendAlbumsBinding(@NonNull View rootView,
      @NonNull TextView btnAlbumMore, @NonNull RecyclerView rvAlbum,
      @NonNull TextView tvRecommendAlbumTitle, @NonNull View viewRecommendAlbumTitle) {
    this.rootView = rootView;
    this.btnAlbumMore = btnAlbumMore;
    this.rvAlbum = rvAlbum;
    this.tvRecommendAlbumTitle = tvRecommendAlbumTitle;
    this.viewRecommendAlbumTitle = viewRecommendAlbumTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No attachToParent flag is offered. The views always go into parent, and the returned binding's
   * root is parent, not a new view.
   */
  @NonNull
  public static FragmentHomeRecommendAlbumsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with a NullPointerException naming parent, before the inflater is touched.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no third argument, the inflater attaches the views to parent. That
    // is why bind is then run on parent, where the children now live.
    inflater.inflate(R.layout.fragment_home_recommend_albums, parent);
    return bind(parent);
  }

  /**
   * Works on any view containing these four ids, whatever its own type, because rootView is stored
   * without a cast.
   */
  @NonNull
  public static FragmentHomeRecommendAlbumsBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnAlbumMore;
      TextView btnAlbumMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAlbumMore == null) {
        break missingId;
      }

      id = R.id.rvAlbum;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.tvRecommendAlbumTitle;
      TextView tvRecommendAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRecommendAlbumTitle == null) {
        break missingId;
      }

      // viewRecommendAlbumTitle is looked up as a plain View, so any view type carrying this id
      // satisfies the check.
      id = R.id.viewRecommendAlbumTitle;
      View viewRecommendAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewRecommendAlbumTitle == null) {
        break missingId;
      }

      return new FragmentHomeRecommendAlbumsBinding(rootView, btnAlbumMore, rvAlbum,
          tvRecommendAlbumTitle, viewRecommendAlbumTitle);
    }
    // For example, if only viewRecommendAlbumTitle is absent, the three earlier lookups succeed
    // and the message names R.id.viewRecommendAlbumTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
