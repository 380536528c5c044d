/*
 * Binds the item_my_publish_album_publishing_song layout's ConstraintLayout root and its seven
 * required children, a ShapeableImageView, an ImageView and five TextViews, to typed final fields.
 * inflate creates the tree and delegates to bind. bind checks each child by id in field order and
 * throws with the first missing id's resource name, so a binding it returns never carries a null
 * view. Several field names match those in ItemMyPublishAlbumPassedSongBinding, but the two
 * classes do not refer to each other, and each checks only its own layout.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemMyPublishAlbumPublishingSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Must be a ShapeableImageView in the layout, since bind assigns the lookup result to that type
   * and any other class fails there with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivMvFlag;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * Only bind calls this constructor; five of its parameters are TextViews, so the argument order
   * in bind must match this parameter order exactly.
   */
  private ItemMyPublishAlbumPublishingSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivMvFlag, @NonNull TextView tv1,
      @NonNull TextView tv3, @NonNull TextView tvPlayCount, @NonNull TextView tvSinger,
      @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivMvFlag = ivMvFlag;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tvPlayCount = tvPlayCount;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPublishAlbumPublishingSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPublishAlbumPublishingSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflation keeps root pointing at the item itself rather than the
    // parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_my_publish_album_publishing_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishAlbumPublishingSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Example: if ivCover is found but ivMvFlag is not, id is R.id.ivMvFlag at the break and the
      // remaining five lookups are skipped.
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMvFlag;
      ImageView ivMvFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMvFlag == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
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

      // Reaching this line means all seven lookups returned views; the cast requires the layout's
      // root element to be a ConstraintLayout.
      return new ItemMyPublishAlbumPublishingSongBinding((ConstraintLayout) rootView, ivCover,
          ivMvFlag, tv1, tv3, tvPlayCount, tvSinger, tvSongTitle);
    }
    // Turns the id left by the break into a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
