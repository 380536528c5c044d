/*
 * Holds typed references to the children of the fragment_home_musician_treasure layout: two
 * TextViews and a RecyclerView. inflate puts the layout's views straight into a caller-supplied
 * parent and then binds against that parent, so the parent becomes the root. bind can also be
 * called alone on any view tree with the same ids. Either way, a caller gets a binding with every
 * field set, or a NullPointerException.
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

public final class FragmentHomeMusicianTreasureBinding implements ViewBinding {
  /**
   * Holds the parent given to inflate or the view given to bind; getRoot() returns it unchanged.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView btnMusicianMore;

  @NonNull
  public final RecyclerView rvTreasureMusician;

  @NonNull
  public final TextView tv2;

  private FragmentHomeMusicianTreasureBinding(@NonNull View rootView,
      @NonNull TextView btnMusicianMore, @NonNull RecyclerView rvTreasureMusician,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.btnMusicianMore = btnMusicianMore;
    this.rvTreasureMusician = rvTreasureMusician;
    this.tv2 = tv2;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The two-argument LayoutInflater.inflate with a non-null root adds the inflated views to
   * parent, so calling this twice on one parent adds the views twice.
   */
  @NonNull
  public static FragmentHomeMusicianTreasureBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails at once with a NullPointerException naming parent, before any inflation happens.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.fragment_home_musician_treasure, parent);
    return bind(parent);
  }

  @NonNull
  public static FragmentHomeMusicianTreasureBinding bind(@NonNull View rootView) {
    // Look up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.btnMusicianMore;
      TextView btnMusicianMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicianMore == null) {
        break missingId;
      }

      id = R.id.rvTreasureMusician;
      RecyclerView rvTreasureMusician = ViewBindings.findChildViewById(rootView, id);
      if (rvTreasureMusician == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      return new FragmentHomeMusicianTreasureBinding(rootView, btnMusicianMore, rvTreasureMusician,
          tv2);
    }
    // Reached only through a break, so id still holds the lookup that returned null; if
    // btnMusicianMore is found but rvTreasureMusician is not, the message carries the resource
    // name of R.id.rvTreasureMusician.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
