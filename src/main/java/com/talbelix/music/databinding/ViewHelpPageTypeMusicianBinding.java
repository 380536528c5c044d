/*
 * Binds the view_help_page_type_musician layout, a ConstraintLayout root, to ten children. These
 * are a follow button, a shaped head image, an NTypeView, three plain text views, and labels for
 * the musician name and the album, song and star counts. inflate builds the root detached, adds it
 * to the parent only when asked, and passes it to bind. bind searches for each ID in field order
 * and builds the binding only when all ten are present; otherwise it throws with the name of the
 * first missing ID.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.view.NTypeView;

public final class ViewHelpPageTypeMusicianBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final ShapeableImageView ivHead;

  /**
   * Typed as the app's own NTypeView class; bind looks it up the same way as the platform widgets.
   */
  @NonNull
  public final NTypeView nType;

  /**
   * tv1, tv2 and tv3 are bound only by ID; nothing here gives them a role beyond being required
   * TextViews.
   */
  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvAlbumCount;

  @NonNull
  public final TextView tvMusicianName;

  @NonNull
  public final TextView tvSongCount;

  @NonNull
  public final TextView tvStarCount;

  /**
   * Private, so every instance comes from bind with all ten fields set.
   */
  private ViewHelpPageTypeMusicianBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnFollow, @NonNull ShapeableImageView ivHead,
      @NonNull NTypeView nType, @NonNull TextView tv1, @NonNull TextView tv2, @NonNull TextView tv3,
      @NonNull TextView tvAlbumCount, @NonNull TextView tvMusicianName,
      @NonNull TextView tvSongCount, @NonNull TextView tvStarCount) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivHead = ivHead;
    this.nType = nType;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tvAlbumCount = tvAlbumCount;
    this.tvMusicianName = tvMusicianName;
    this.tvSongCount = tvSongCount;
    this.tvStarCount = tvStarCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHelpPageTypeMusicianBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHelpPageTypeMusicianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the call returns the layout root itself; the parent,
    // when given, only supplies layout params.
    View root = inflater.inflate(R.layout.view_help_page_type_musician, parent, false);
    // Requires a non-null parent when true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHelpPageTypeMusicianBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btnFollow is checked first, so if it and later views are all absent, the message names
      // btnFollow.
      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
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

      id = R.id.tvAlbumCount;
      TextView tvAlbumCount = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumCount == null) {
        break missingId;
      }

      id = R.id.tvMusicianName;
      TextView tvMusicianName = ViewBindings.findChildViewById(rootView, id);
      if (tvMusicianName == null) {
        break missingId;
      }

      id = R.id.tvSongCount;
      TextView tvSongCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSongCount == null) {
        break missingId;
      }

      id = R.id.tvStarCount;
      TextView tvStarCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStarCount == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes after the lookups, so a wrong root type shows up as
      // ClassCastException only once every child was found.
      return new ViewHelpPageTypeMusicianBinding((ConstraintLayout) rootView, btnFollow, ivHead,
          nType, tv1, tv2, tv3, tvAlbumCount, tvMusicianName, tvSongCount, tvStarCount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
