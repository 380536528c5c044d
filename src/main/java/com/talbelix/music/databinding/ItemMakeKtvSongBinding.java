/*
 * Holds final references to the root ConstraintLayout and four child views of the
 * item_make_ktv_song layout. Both inflate overloads inflate that layout and pass its root to bind.
 * bind looks up each child by id and either builds the binding or throws a NullPointerException
 * naming the first id it could not find.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemMakeKtvSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvSingerAlbumName;

  @NonNull
  public final TextView tvSongName;

  @NonNull
  public final View viewBg;

  private ItemMakeKtvSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvSingerAlbumName,
      @NonNull TextView tvSongName, @NonNull View viewBg) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvSingerAlbumName = tvSingerAlbumName;
    this.tvSongName = tvSongName;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMakeKtvSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMakeKtvSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned view is the layout's own root, not the
    // parent; a non-null parent still supplies layout parameters, and attaching is done by hand
    // below.
    View root = inflater.inflate(R.layout.item_make_ktv_song, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true with a null parent fails here with
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMakeKtvSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvSingerAlbumName;
      TextView tvSingerAlbumName = ViewBindings.findChildViewById(rootView, id);
      if (tvSingerAlbumName == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      id = R.id.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is handed a root that is not a
      // ConstraintLayout.
      return new ItemMakeKtvSongBinding((ConstraintLayout) rootView, ivCover, tvSingerAlbumName,
          tvSongName, viewBg);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, such as one
    // ending in id/viewBg, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
