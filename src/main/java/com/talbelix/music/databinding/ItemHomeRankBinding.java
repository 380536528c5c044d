/*
 * Binds the views of the home rank list item so callers reach its cover, title, play count, update
 * time and three numbered rows of music title, singer and rank number through typed fields.
 * Callers enter through one of the inflate methods or through bind on a view they already hold,
 * and inflate always ends by calling bind. bind looks up each required child by id in a fixed
 * order and stops at the first one that is missing. Only a binding whose every view was found is
 * ever built, so every public field is non-null once an instance exists.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;

/**
 * The views are resolved once, when the binding is built, and stay fixed afterwards; reading a
 * field afterwards performs no further lookup.
 */
public final class ItemHomeRankBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ShadowLayout so callers
   * can add the item to a list without casting.
   */
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * The three Groups are ConstraintLayout helpers, so setting a Group's visibility applies it to
   * every view that Group references.
   */
  @NonNull
  public final Group group1;

  @NonNull
  public final Group group2;

  @NonNull
  public final Group group3;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * A ShadowLayout found by id below the root, separate from the root ShadowLayout that getRoot
   * returns.
   */
  @NonNull
  public final ShadowLayout slCover;

  @NonNull
  public final TextView tvMusicTitle1;

  @NonNull
  public final TextView tvMusicTitle2;

  @NonNull
  public final TextView tvMusicTitle3;

  @NonNull
  public final TextView tvNo1;

  @NonNull
  public final TextView tvNo2;

  @NonNull
  public final TextView tvNo3;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvSinger1;

  @NonNull
  public final TextView tvSinger2;

  @NonNull
  public final TextView tvSinger3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpdateTime;

  /**
   * Private, so bind is the only way to create a binding, and it calls this only after every
   * lookup has returned a non-null view.
   */
  private ItemHomeRankBinding(@NonNull ShadowLayout rootView, @NonNull MaterialCardView card,
      @NonNull Group group1, @NonNull Group group2, @NonNull Group group3,
      @NonNull ShapeableImageView ivCover, @NonNull ShadowLayout slCover,
      @NonNull TextView tvMusicTitle1, @NonNull TextView tvMusicTitle2,
      @NonNull TextView tvMusicTitle3, @NonNull TextView tvNo1, @NonNull TextView tvNo2,
      @NonNull TextView tvNo3, @NonNull TextView tvPlayCount, @NonNull TextView tvSinger1,
      @NonNull TextView tvSinger2, @NonNull TextView tvSinger3, @NonNull TextView tvTitle,
      @NonNull TextView tvUpdateTime) {
    this.rootView = rootView;
    this.card = card;
    this.group1 = group1;
    this.group2 = group2;
    this.group3 = group3;
    this.ivCover = ivCover;
    this.slCover = slCover;
    this.tvMusicTitle1 = tvMusicTitle1;
    this.tvMusicTitle2 = tvMusicTitle2;
    this.tvMusicTitle3 = tvMusicTitle3;
    this.tvNo1 = tvNo1;
    this.tvNo2 = tvNo2;
    this.tvNo3 = tvNo3;
    this.tvPlayCount = tvPlayCount;
    this.tvSinger1 = tvSinger1;
    this.tvSinger2 = tvSinger2;
    this.tvSinger3 = tvSinger3;
    this.tvTitle = tvTitle;
    this.tvUpdateTime = tvUpdateTime;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent with attachToParent false, so the inflated root gets no layout params
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here even when attaching, so the inflater uses the parent only to build layout
    // params and the view is added explicitly below; when attachToParent is true the caller must
    // supply a non-null parent.
    View root = inflater.inflate(R.layout.item_home_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeRankBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up, so that after a break it still names the view that
    // was missing.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below; the only normal way
    // out is the return at its end.
    missingId: {
      // The lookup order decides which id the error reports: if both tvNo2 and tvTitle were
      // missing, the break at tvNo2 happens first and only tvNo2 is named.
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = R.id.group1;
      Group group1 = ViewBindings.findChildViewById(rootView, id);
      if (group1 == null) {
        break missingId;
      }

      id = R.id.group2;
      Group group2 = ViewBindings.findChildViewById(rootView, id);
      if (group2 == null) {
        break missingId;
      }

      id = R.id.group3;
      Group group3 = ViewBindings.findChildViewById(rootView, id);
      if (group3 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.slCover;
      ShadowLayout slCover = ViewBindings.findChildViewById(rootView, id);
      if (slCover == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle1;
      TextView tvMusicTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle1 == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle2;
      TextView tvMusicTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle2 == null) {
        break missingId;
      }

      id = R.id.tvMusicTitle3;
      TextView tvMusicTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicTitle3 == null) {
        break missingId;
      }

      id = R.id.tvNo1;
      TextView tvNo1 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo1 == null) {
        break missingId;
      }

      id = R.id.tvNo2;
      TextView tvNo2 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo2 == null) {
        break missingId;
      }

      id = R.id.tvNo3;
      TextView tvNo3 = ViewBindings.findChildViewById(rootView, id);
      if (tvNo3 == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvSinger1;
      TextView tvSinger1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger1 == null) {
        break missingId;
      }

      id = R.id.tvSinger2;
      TextView tvSinger2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger2 == null) {
        break missingId;
      }

      id = R.id.tvSinger3;
      TextView tvSinger3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSinger3 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvUpdateTime;
      TextView tvUpdateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpdateTime == null) {
        break missingId;
      }

      // The cast requires the root of the bound view to be a ShadowLayout; any other root type
      // throws ClassCastException here, and only after all seventeen lookups have succeeded.
      return new ItemHomeRankBinding((ShadowLayout) rootView, card, group1, group2, group3,
          ivCover, slCover, tvMusicTitle1, tvMusicTitle2, tvMusicTitle3, tvNo1, tvNo2, tvNo3,
          tvPlayCount, tvSinger1, tvSinger2, tvSinger3, tvTitle, tvUpdateTime);
    }
    // The resource name is resolved only on this failure path, turning the numeric id into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
