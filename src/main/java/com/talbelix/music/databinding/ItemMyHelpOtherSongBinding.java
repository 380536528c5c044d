/*
 * Binds the item_my_help_other_song layout to final typed fields, whose names are exactly those of
 * ItemMyHelpMineSongBinding and ItemMyHelpOtherSingerBinding together. Both inflate overloads
 * produce the item root and pass it to bind. bind looks up every child by id in declaration order
 * and keeps each id in a local as it goes. The first missing child ends the search, and its
 * resource name is thrown in a NullPointerException. Only a complete set reaches the private
 * constructor, so a caller holding a binding can use every field without null checks.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.view.NTypeView;

public final class ItemMyHelpOtherSongBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final Guideline gd;

  @NonNull
  public final Guideline gd2;

  /**
   * Present here and in ItemMyHelpMineSongBinding but absent from ItemMyHelpOtherSingerBinding, so
   * a layout change must keep this id in item_my_help_other_song.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShapeableImageView ivHelpContent;

  @NonNull
  public final ShapeableImageView ivHelpUser;

  @NonNull
  public final NTypeView nType;

  /**
   * Not found by id: bind assigns the root itself here, so sl and getRoot() are the same
   * ShadowLayout.
   */
  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvHelpContent;

  @NonNull
  public final TextView tvHelpUser;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View v1;

  @NonNull
  public final View v2;

  @NonNull
  public final View v3;

  @NonNull
  public final View v4;

  /**
   * Private, so instances come only from bind, which passes the root twice: once as rootView and
   * again as sl.
   */
  private ItemMyHelpOtherSongBinding(@NonNull ShadowLayout rootView, @NonNull View divider,
      @NonNull Guideline gd, @NonNull Guideline gd2, @NonNull ShapeableImageView ivCover,
      @NonNull ShapeableImageView ivHelpContent, @NonNull ShapeableImageView ivHelpUser,
      @NonNull NTypeView nType, @NonNull ShadowLayout sl, @NonNull TextView tv1,
      @NonNull TextView tv2, @NonNull TextView tv3, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvAmount, @NonNull TextView tvHelpContent, @NonNull TextView tvHelpUser,
      @NonNull TextView tvSinger, @NonNull TextView tvSongTitle, @NonNull TextView tvTime,
      @NonNull View v1, @NonNull View v2, @NonNull View v3, @NonNull View v4) {
    this.rootView = rootView;
    this.divider = divider;
    this.gd = gd;
    this.gd2 = gd2;
    this.ivCover = ivCover;
    this.ivHelpContent = ivHelpContent;
    this.ivHelpUser = ivHelpUser;
    this.nType = nType;
    this.sl = sl;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvAmount = tvAmount;
    this.tvHelpContent = tvHelpContent;
    this.tvHelpUser = tvHelpUser;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
    this.tvTime = tvTime;
    this.v1 = v1;
    this.v2 = v2;
    this.v3 = v3;
    this.v4 = v4;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyHelpOtherSongBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the item is returned detached and gets no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyHelpOtherSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params from it, while false keeps the
    // returned view the item root rather than the parent; attaching is done by hand below.
    View root = inflater.inflate(R.layout.item_my_help_other_song, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyHelpOtherSongBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Every null result breaks from this labelled block with id still set to the failing lookup;
    // the only other way out is the return at its end.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.gd;
      Guideline gd = ViewBindings.findChildViewById(rootView, id);
      if (gd == null) {
        break missingId;
      }

      id = R.id.gd2;
      Guideline gd2 = ViewBindings.findChildViewById(rootView, id);
      if (gd2 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivHelpContent;
      ShapeableImageView ivHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpContent == null) {
        break missingId;
      }

      id = R.id.ivHelpUser;
      ShapeableImageView ivHelpUser = ViewBindings.findChildViewById(rootView, id);
      if (ivHelpUser == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      // Cast rather than looked up, since findChildViewById searches only the root's descendants;
      // a root of another type throws ClassCastException here after seven lookups have passed.
      ShadowLayout sl = (ShadowLayout) rootView;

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

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvAmount;
      TextView tvAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvAmount == null) {
        break missingId;
      }

      id = R.id.tvHelpContent;
      TextView tvHelpContent = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpContent == null) {
        break missingId;
      }

      id = R.id.tvHelpUser;
      TextView tvHelpUser = ViewBindings.findChildViewById(rootView, id);
      if (tvHelpUser == null) {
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

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.v1;
      View v1 = ViewBindings.findChildViewById(rootView, id);
      if (v1 == null) {
        break missingId;
      }

      id = R.id.v2;
      View v2 = ViewBindings.findChildViewById(rootView, id);
      if (v2 == null) {
        break missingId;
      }

      id = R.id.v3;
      View v3 = ViewBindings.findChildViewById(rootView, id);
      if (v3 == null) {
        break missingId;
      }

      id = R.id.v4;
      View v4 = ViewBindings.findChildViewById(rootView, id);
      if (v4 == null) {
        break missingId;
      }

      // Reached only when all lookups have returned non-null views, so all twenty-three arguments
      // are non-null.
      return new ItemMyHelpOtherSongBinding((ShadowLayout) rootView, divider, gd, gd2, ivCover,
          ivHelpContent, ivHelpUser, nType, sl, tv1, tv2, tv3, tvAlbumTitle, tvAmount,
          tvHelpContent, tvHelpUser, tvSinger, tvSongTitle, tvTime, v1, v2, v3, v4);
    }
    // Yields the name in package:id/entry form; if both ivCover and tvSinger are missing, the
    // message names ivCover, because it is looked up first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
