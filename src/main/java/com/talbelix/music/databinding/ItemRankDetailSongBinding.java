/*
 * Gives typed access to the seven child views of the item_rank_detail_song layout, four images and
 * three texts, under a MaterialCardView root. The inflate overloads produce the view tree and pass
 * it to bind. bind resolves each id in declaration order, breaks out at the first absent one and
 * throws a NullPointerException carrying that id's name. Every field is therefore non-null on a
 * returned instance, and getRoot hands back the card itself.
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
import com.talbelix.music.R;

public final class ItemRankDetailSongBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView ivCall;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivPlayMv;

  @NonNull
  public final ImageView ivRank;

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  private ItemRankDetailSongBinding(@NonNull MaterialCardView rootView, @NonNull ImageView ivCall,
      @NonNull ImageView ivMore, @NonNull ImageView ivPlayMv, @NonNull ImageView ivRank,
      @NonNull TextView tvNumber, @NonNull TextView tvSinger, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.ivCall = ivCall;
    this.ivMore = ivMore;
    this.ivPlayMv = ivPlayMv;
    this.ivRank = ivRank;
    this.tvNumber = tvNumber;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankDetailSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankDetailSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. attachToParent controls the explicit addView after it, which
    // throws if parent is null.
    View root = inflater.inflate(R.layout.item_rank_detail_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankDetailSongBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked in the order ivCall, ivMore, ivPlayMv, ivRank, tvNumber, tvSinger, tvSongTitle. If
      // ivRank is missing, the later views are never looked up and the error names ivRank.
      id = R.id.ivCall;
      ImageView ivCall = ViewBindings.findChildViewById(rootView, id);
      if (ivCall == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivPlayMv;
      ImageView ivPlayMv = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayMv == null) {
        break missingId;
      }

      id = R.id.ivRank;
      ImageView ivRank = ViewBindings.findChildViewById(rootView, id);
      if (ivRank == null) {
        break missingId;
      }

      id = R.id.tvNumber;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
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

      // The cast to MaterialCardView is the last check. It runs only once all seven children
      // exist.
      return new ItemRankDetailSongBinding((MaterialCardView) rootView, ivCall, ivMore, ivPlayMv,
          ivRank, tvNumber, tvSinger, tvSongTitle);
    }
    // id is the last value assigned before the break, which is exactly the lookup that returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
