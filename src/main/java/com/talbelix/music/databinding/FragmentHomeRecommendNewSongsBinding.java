/*
 * Holds typed references to the fragment_home_recommend_new_songs layout: a MaterialButton, a
 * RecyclerView, a TextView and a plain View. inflate adds the layout's views into a required
 * parent and binds that parent as the root. bind resolves the four ids at once and either returns
 * a binding with every field set or throws a NullPointerException naming the first missing id.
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

import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;

import java.util.Objects;

public final class FragmentHomeRecommendNewSongsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * Typed as MaterialButton, so the view with this id must be that type or a subclass for the
   * assignment from findChildViewById to hold.
   */
  @NonNull
  public final MaterialButton btnPlayNewSongsAll;

  @NonNull
  public final RecyclerView rvNewSongs;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewTitle;

  private FragmentHomeRecommendNewSongsBinding(@NonNull View rootView,
      @NonNull MaterialButton btnPlayNewSongsAll, @NonNull RecyclerView rvNewSongs,
      @NonNull TextView tvTitle, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.btnPlayNewSongsAll = btnPlayNewSongsAll;
    this.rvNewSongs = rvNewSongs;
    this.tvTitle = tvTitle;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * parent must not be null; it receives the inflated views and becomes the binding's root.
   */
  @NonNull
  public static FragmentHomeRecommendNewSongsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root and no attach flag, the inflater attaches the views to parent, which is
    // why bind is given parent.
    inflater.inflate(R.layout.fragment_home_recommend_new_songs, parent);
    return bind(parent);
  }

  /**
   * rootView keeps its given type with no cast; only the four children need to be found under it.
   */
  @NonNull
  public static FragmentHomeRecommendNewSongsBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnPlayNewSongsAll;
      // A null here means no view with this id was found under rootView.
      MaterialButton btnPlayNewSongsAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayNewSongsAll == null) {
        break missingId;
      }

      id = R.id.rvNewSongs;
      RecyclerView rvNewSongs = ViewBindings.findChildViewById(rootView, id);
      if (rvNewSongs == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewTitle;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      return new FragmentHomeRecommendNewSongsBinding(rootView, btnPlayNewSongsAll, rvNewSongs,
          tvTitle, viewTitle);
    }
    // id holds the failed lookup; if btnPlayNewSongsAll and rvNewSongs are found but tvTitle is
    // not, the message names R.id.tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
