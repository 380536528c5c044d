/*
 * Keeps direct references to the views of the downloaded-song list item, whose root is a
 * MaterialCardView. Both inflate overloads build the layout and pass its root to bind. bind looks
 * up five required children by id and either returns a holder or throws, naming the first id it
 * could not find. Callers then use the final public fields instead of searching the view tree on
 * each access.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemDownloadedSongBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * Private, so every instance comes through bind, where each view has already been checked for
   * null.
   */
  private ItemDownloadedSongBinding(@NonNull MaterialCardView rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivMore, @NonNull ImageView ivPlay,
      @NonNull TextView tvSinger, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivPlay = ivPlay;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadedSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes have no container to resolve against, and the
    // view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadedSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here and attaching is done below, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_downloaded_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadedSongBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // id holds the lookup in progress, so a break leaves it naming the absent view: if ivCover and
    // ivMore resolve but ivPlay does not, id stays R.id.ivPlay.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.tvSinger;
      TextView tvSinger = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      return new ItemDownloadedSongBinding((MaterialCardView) rootView, ivCover, ivMore, ivPlay,
          tvSinger, tvSongTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
