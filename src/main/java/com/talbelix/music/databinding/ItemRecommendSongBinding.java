/*
 * Collects the ten child views of the item_recommend_song layout, inside a MaterialCardView root,
 * into final fields. The inflate overloads create the tree and route it through bind. bind
 * resolves ids one by one, and the first null result jumps past the constructor to an exception
 * naming that id. A returned holder therefore has all ten references filled. One image, ivCover,
 * is held as a ShapeableImageView rather than a plain ImageView.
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

public final class ItemRecommendSongBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivAdd;

  /**
   * Narrower than the other images. The lookup in bind must find a ShapeableImageView under this
   * id.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayCount;

  @NonNull
  public final ImageView ivPlayMv;

  @NonNull
  public final ImageView ivSongTime;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTime;

  @NonNull
  public final TextView tvSongTitle;

  private ItemRecommendSongBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivAdd,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivMore,
      @NonNull ImageView ivPlayCount, @NonNull ImageView ivPlayMv, @NonNull ImageView ivSongTime,
      @NonNull TextView tvPlayCount, @NonNull TextView tvSinger, @NonNull TextView tvSongTime,
      @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.ivAdd = ivAdd;
    this.ivCover = ivCover;
    this.ivMore = ivMore;
    this.ivPlayCount = ivPlayCount;
    this.ivPlayMv = ivPlayMv;
    this.ivSongTime = ivSongTime;
    this.tvPlayCount = tvPlayCount;
    this.tvSinger = tvSinger;
    this.tvSongTime = tvSongTime;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates with no parent and leaves the root unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached with the parent's layout params. Any attaching happens in the next step,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_recommend_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendSongBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Ten lookups run in field order. For instance, if ivAdd exists but ivCover does not, the
      // exception names ivCover and no later id is searched.
      id = R.id.ivAdd;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // findChildViewById is generic, so this assignment casts the found view. A view with this id
      // that is not a ShapeableImageView throws ClassCastException instead of the missing-view
      // error.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlayCount;
      ImageView ivPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayCount == null) {
        break missingId;
      }

      id = R.id.ivPlayMv;
      ImageView ivPlayMv = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMv == null) {
        break missingId;
      }

      id = R.id.ivSongTime;
      ImageView ivSongTime = ViewBindings.findChildViewById(rootView, id);
      if (ivSongTime == null) {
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

      id = R.id.tvSongTime;
      TextView tvSongTime = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTime == null) {
        break missingId;
      }

      id = R.id.tvSongTitle;
      TextView tvSongTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSongTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root must be a MaterialCardView for the
      // cast.
      return new ItemRecommendSongBinding((MaterialCardView) rootView, ivAdd, ivCover, ivMore,
          ivPlayCount, ivPlayMv, ivSongTime, tvPlayCount, tvSinger, tvSongTime, tvSongTitle);
    }
    // Converts the failing id into its resource name so the message identifies which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
