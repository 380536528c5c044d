/*
 * Wraps the bottom_music_play layout, whose root is a ShadowLayout, and exposes five descendant
 * views found by ID. inflate builds the tree and passes it to bind, which resolves those views in
 * order and throws when one is absent. sl is not searched for but taken from the root itself. As a
 * result, the binding holds the root twice, once as rootView and once as sl.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.FilterImageView;
import com.talbelix.music.view.MarqueeTextView;

public final class BottomMusicPlayBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final FilterImageView btnMusicPlay;

  @NonNull
  public final FilterImageView btnPlayList;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ShapeableImageView ivCover;

  /**
   * Same object as rootView. Because it is not looked up by ID, it can never be the view reported
   * as missing.
   */
  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final MarqueeTextView tvTitle;

  /**
   * Private, so every instance comes from bind with all six child references checked as non-null.
   */
  private BottomMusicPlayBinding(@NonNull ShadowLayout rootView,
      @NonNull FilterImageView btnMusicPlay, @NonNull FilterImageView btnPlayList,
      @NonNull ConstraintLayout clRoot, @NonNull ShapeableImageView ivCover,
      @NonNull ShadowLayout sl, @NonNull MarqueeTextView tvTitle) {
    this.rootView = rootView;
    this.btnMusicPlay = btnMusicPlay;
    this.btnPlayList = btnPlayList;
    this.clRoot = clRoot;
    this.ivCover = ivCover;
    this.sl = sl;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomMusicPlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomMusicPlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned unattached so it is a ShadowLayout that bind can cast. The parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.bottom_music_play, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomMusicPlayBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so a break leaves it naming the first absent view.
    int id;
    missingId: {
      id = R.id.btnMusicPlay;
      FilterImageView btnMusicPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnMusicPlay == null) {
        break missingId;
      }

      id = R.id.btnPlayList;
      FilterImageView btnPlayList = ViewBindings.findChildViewById(rootView, id);
      if (btnPlayList == null) {
        break missingId;
      }

      id = R.id.clRoot;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The root layout itself is the "sl" view.
      ShadowLayout sl = (ShadowLayout) rootView;

      // findChildViewById searches only below the root and never matches the root itself, which is
      // why sl was taken from the cast above and not looked up here.
      id = R.id.tvTitle;
      MarqueeTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast twice, here and for sl. A root that is not a ShadowLayout already fails
      // at the earlier cast with ClassCastException.
      return new BottomMusicPlayBinding((ShadowLayout) rootView, btnMusicPlay, btnPlayList, clRoot,
          ivCover, sl, tvTitle);
    }
    // A missing tvTitle, for example, gives "Missing required view with ID:
    // com.talbelix.music:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
