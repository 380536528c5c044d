/*
 * Holds typed references to the views of the item_my_publish_album_rejected_song layout: a
 * ConstraintLayout root with a Barrier, two image views and six text views. Both inflate overloads
 * end in bind, and bind can also be called on a root that is already inflated. bind finds each
 * required child by id in a fixed order and either builds the holder or throws, so a returned
 * instance has every field set.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemMyPublishAlbumRejectedSongBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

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
  public final TextView tvReason;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  private ItemMyPublishAlbumRejectedSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull ShapeableImageView ivCover, @NonNull ImageView ivMvFlag,
      @NonNull TextView tv1, @NonNull TextView tv3, @NonNull TextView tvPlayCount,
      @NonNull TextView tvReason, @NonNull TextView tvSinger, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.ivCover = ivCover;
    this.ivMvFlag = ivMvFlag;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tvPlayCount = tvPlayCount;
    this.tvReason = tvReason;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPublishAlbumRejectedSongBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent no container is involved, so the root is neither attached nor given
    // layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPublishAlbumRejectedSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always detached, and parent only serves to build the root's layout params.
    // Attachment happens through addView below, so passing attachToParent as true with a null
    // parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.item_my_publish_album_rejected_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishAlbumRejectedSongBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The first lookup that returns null breaks out of the labeled block while id still holds that
    // view's id, which skips the return. Example: if ivCover and tvReason are both absent, the
    // message names ivCover, because its check comes first.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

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

      id = R.id.tvReason;
      TextView tvReason = ViewBindings.findChildViewById(rootView, id);
      if (tvReason == null) {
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

      // The cast requires the layout root to be a ConstraintLayout; any other root type fails with
      // ClassCastException, not the missing-view exception.
      return new ItemMyPublishAlbumRejectedSongBinding((ConstraintLayout) rootView, barrier, ivCover,
          ivMvFlag, tv1, tv3, tvPlayCount, tvReason, tvSinger, tvSongTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into a readable resource
    // name, and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
