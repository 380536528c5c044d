/*
 * Binds the item_musician_list layout, a ConstraintLayout root with a follow view, cover image,
 * NTypeView and two text views. inflate inflates the tree and delegates to bind, which resolves
 * the five ids in a fixed order and either returns a fully populated binding or throws, so a
 * caller never receives a partly filled one.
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

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.view.NTypeView;

public final class ItemMusicianListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a TextView here, so the layout's view with this id must be a TextView or a
   * subclass for the generic lookup in bind to assign cleanly.
   */
  @NonNull
  public final TextView btnFollow;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final NTypeView nType;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvName;

  private ItemMusicianListBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnFollow,
      @NonNull ShapeableImageView ivCover, @NonNull NTypeView nType, @NonNull TextView tvCount,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivCover = ivCover;
    this.nType = nType;
    this.tvCount = tvCount;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMusicianListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMusicianListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params at this point; addView below requires parent to be
    // non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_musician_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMusicianListBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, so when several views are missing the exception names the first,
    // btnFollow before ivCover, ivCover before nType, and so on.
    missingId: {
      id = R.id.btnFollow;
      TextView btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new ItemMusicianListBinding((ConstraintLayout) rootView, btnFollow, ivCover, nType,
          tvCount, tvName);
    }
    // Reached only through a break, so id is one of the five ids assigned above; getResourceName
    // turns it into its package:type/name form for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
