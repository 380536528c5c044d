/*
 * Binds the item_my_publish_album_passed_song layout: a ConstraintLayout root whose thirty-three
 * required children are held in typed final fields. The children range from plain Views and
 * ImageViews to TextViews and the ConstraintLayout helpers Barrier and Group. Either inflate
 * overload creates the tree and passes it to bind, which searches for every child by id in field
 * order. The first absent id ends the search and becomes the message of a NullPointerException.
 * Otherwise all thirty-three views go to the private constructor, so callers only ever receive a
 * binding with no null field.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemMyPublishAlbumPassedSongBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind gets it by casting the view it was given, not by a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Barrier draws nothing itself, yet bind looks it up and requires it like the visible
   * children, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgGray;

  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final Guideline gd;

  /**
   * Declared as the Material ShapeableImageView rather than a plain ImageView, so the view with
   * this id must be of that class, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivMakeKtv;

  @NonNull
  public final ImageView ivMvFlag;

  @NonNull
  public final ImageView ivRankMore;

  @NonNull
  public final ImageView ivUploadMv;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tv4;

  @NonNull
  public final TextView tvCallCount;

  /**
   * tvListName1 to tvListName3 are separate fields rather than an array, as are tvRank1 to
   * tvRank3, divider1 to divider3, view1 to view3 and viewRank1 to viewRank3, so code that acts on
   * all three must name each one.
   */
  @NonNull
  public final TextView tvListName1;

  @NonNull
  public final TextView tvListName2;

  @NonNull
  public final TextView tvListName3;

  @NonNull
  public final TextView tvNoRankData;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvRank1;

  @NonNull
  public final TextView tvRank2;

  @NonNull
  public final TextView tvRank3;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvUploadTime;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  @NonNull
  public final View view3;

  /**
   * Each viewRank field is a ConstraintLayout Group, which applies its visibility to the views it
   * references rather than holding them as children; like the other helpers, it must still exist
   * in the layout.
   */
  @NonNull
  public final Group viewRank1;

  @NonNull
  public final Group viewRank2;

  @NonNull
  public final Group viewRank3;

  /**
   * Thirty-three arguments, many of the same TextView or View type, so swapping two of one type
   * still compiles; keep this order in step with the call at the end of bind.
   */
  private ItemMyPublishAlbumPassedSongBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View bgGray, @NonNull View divider1,
      @NonNull View divider2, @NonNull View divider3, @NonNull Guideline gd,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivMakeKtv,
      @NonNull ImageView ivMvFlag, @NonNull ImageView ivRankMore, @NonNull ImageView ivUploadMv,
      @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tv4,
      @NonNull TextView tvCallCount, @NonNull TextView tvListName1, @NonNull TextView tvListName2,
      @NonNull TextView tvListName3, @NonNull TextView tvNoRankData, @NonNull TextView tvPlayCount,
      @NonNull TextView tvRank1, @NonNull TextView tvRank2, @NonNull TextView tvRank3,
      @NonNull TextView tvSinger, @NonNull TextView tvSongTitle, @NonNull TextView tvUploadTime,
      @NonNull View view1, @NonNull View view2, @NonNull View view3, @NonNull Group viewRank1,
      @NonNull Group viewRank2, @NonNull Group viewRank3) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bgGray = bgGray;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.gd = gd;
    this.ivCover = ivCover;
    this.ivMakeKtv = ivMakeKtv;
    this.ivMvFlag = ivMvFlag;
    this.ivRankMore = ivRankMore;
    this.ivUploadMv = ivUploadMv;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tvCallCount = tvCallCount;
    this.tvListName1 = tvListName1;
    this.tvListName2 = tvListName2;
    this.tvListName3 = tvListName3;
    this.tvNoRankData = tvNoRankData;
    this.tvPlayCount = tvPlayCount;
    this.tvRank1 = tvRank1;
    this.tvRank2 = tvRank2;
    this.tvRank3 = tvRank3;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
    this.tvUploadTime = tvUploadTime;
    this.view1 = view1;
    this.view2 = view2;
    this.view3 = view3;
    this.viewRank1 = viewRank1;
    this.viewRank2 = viewRank2;
    this.viewRank3 = viewRank3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyPublishAlbumPassedSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyPublishAlbumPassedSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is this item's ConstraintLayout and not the parent, with
    // the parent still used for layout params; attachToParent true with a null parent makes
    // addView throw.
    View root = inflater.inflate(R.layout.item_my_publish_album_passed_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyPublishAlbumPassedSongBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each step sets id before it searches, so at any break id names the view that was not
      // found; the steps follow the field order, which decides which id is reported when several
      // are missing.
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgGray;
      View bgGray = ViewBindings.findChildViewById(rootView, id);
      if (bgGray == null) {
        break missingId;
      }

      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.gd;
      Guideline gd = ViewBindings.findChildViewById(rootView, id);
      if (gd == null) {
        break missingId;
      }

      id = R.id.ivCover;
      // The generic lookup is cast to ShapeableImageView at this assignment, so a view of another
      // class with this id throws here instead of returning null.
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivMakeKtv;
      ImageView ivMakeKtv = ViewBindings.findChildViewById(rootView, id);
      if (ivMakeKtv == null) {
        break missingId;
      }

      id = R.id.ivMvFlag;
      ImageView ivMvFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivMvFlag == null) {
        break missingId;
      }

      id = R.id.ivRankMore;
      ImageView ivRankMore = ViewBindings.findChildViewById(rootView, id);
      if (ivRankMore == null) {
        break missingId;
      }

      id = R.id.ivUploadMv;
      ImageView ivUploadMv = ViewBindings.findChildViewById(rootView, id);
      if (ivUploadMv == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextView tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextView tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tvCallCount;
      TextView tvCallCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCallCount == null) {
        break missingId;
      }

      id = R.id.tvListName1;
      TextView tvListName1 = ViewBindings.findChildViewById(rootView, id);
      if (tvListName1 == null) {
        break missingId;
      }

      id = R.id.tvListName2;
      TextView tvListName2 = ViewBindings.findChildViewById(rootView, id);
      if (tvListName2 == null) {
        break missingId;
      }

      id = R.id.tvListName3;
      TextView tvListName3 = ViewBindings.findChildViewById(rootView, id);
      if (tvListName3 == null) {
        break missingId;
      }

      id = R.id.tvNoRankData;
      TextView tvNoRankData = ViewBindings.findChildViewById(rootView, id);
      if (tvNoRankData == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvRank1;
      TextView tvRank1 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank1 == null) {
        break missingId;
      }

      id = R.id.tvRank2;
      TextView tvRank2 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank2 == null) {
        break missingId;
      }

      id = R.id.tvRank3;
      TextView tvRank3 = ViewBindings.findChildViewById(rootView, id);
      if (tvRank3 == null) {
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

      id = R.id.tvUploadTime;
      TextView tvUploadTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUploadTime == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      // Example: with every view present except viewRank2, thirty-one lookups succeed, the
      // thirty-second returns null, id holds R.id.viewRank2 and viewRank3 is never searched.
      id = R.id.viewRank1;
      Group viewRank1 = ViewBindings.findChildViewById(rootView, id);
      if (viewRank1 == null) {
        break missingId;
      }

      id = R.id.viewRank2;
      Group viewRank2 = ViewBindings.findChildViewById(rootView, id);
      if (viewRank2 == null) {
        break missingId;
      }

      id = R.id.viewRank3;
      Group viewRank3 = ViewBindings.findChildViewById(rootView, id);
      if (viewRank3 == null) {
        break missingId;
      }

      // Every earlier lookup has succeeded by the time this line runs, so all constructor
      // arguments are non-null; the cast requires the layout's root element to be a
      // ConstraintLayout.
      return new ItemMyPublishAlbumPassedSongBinding((ConstraintLayout) rootView, barrier, bgGray,
          divider1, divider2, divider3, gd, ivCover, ivMakeKtv, ivMvFlag, ivRankMore, ivUploadMv,
          tv1, tv2, tv3, tv4, tvCallCount, tvListName1, tvListName2, tvListName3, tvNoRankData,
          tvPlayCount, tvRank1, tvRank2, tvRank3, tvSinger, tvSongTitle, tvUploadTime, view1, view2,
          view3, viewRank1, viewRank2, viewRank3);
    }
    // getResourceName turns the numeric id left by the break into its full resource name, which is
    // what the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
