/*
 * Binds the activity_songlist_add layout under its ConstraintLayout root to typed fields: two
 * EditText inputs, a ShapeableImageView cover, two MaterialCardViews and the top bar. inflate
 * creates the view tree and hands its root to bind. bind looks up each child by ID and either
 * builds the binding or throws an exception naming the first child it could not find.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * Instances come only from bind, so every public field is non-null and refers to a view inside the
 * root it was bound to.
 */
public final class ActivitySonglistAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etDesc;

  @NonNull
  public final EditText etName;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final MaterialCardView mcSelectCover;

  @NonNull
  public final MaterialCardView mcSonglistName;

  @NonNull
  public final TopBarWithShadow topBar;

  private ActivitySonglistAddBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etDesc,
      @NonNull EditText etName, @NonNull ShapeableImageView ivCover,
      @NonNull MaterialCardView mcSelectCover, @NonNull MaterialCardView mcSonglistName,
      @NonNull TopBarWithShadow topBar) {
    this.rootView = rootView;
    this.etDesc = etDesc;
    this.etName = etName;
    this.ivCover = ivCover;
    this.mcSelectCover = mcSelectCover;
    this.mcSonglistName = mcSonglistName;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySonglistAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySonglistAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes the parent only so that it generates the root's LayoutParams, and keeps attachToRoot
    // false. addView runs only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_songlist_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySonglistAddBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order, etDesc first and topBar last. If etName is missing, id holds
    // R.id.etName at the break, and the exception message ends with its resource name, id/etName.
    missingId: {
      id = R.id.etDesc;
      EditText etDesc = ViewBindings.findChildViewById(rootView, id);
      if (etDesc == null) {
        break missingId;
      }

      id = R.id.etName;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.mcSelectCover;
      MaterialCardView mcSelectCover = ViewBindings.findChildViewById(rootView, id);
      if (mcSelectCover == null) {
        break missingId;
      }

      id = R.id.mcSonglistName;
      MaterialCardView mcSonglistName = ViewBindings.findChildViewById(rootView, id);
      if (mcSonglistName == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      return new ActivitySonglistAddBinding((ConstraintLayout) rootView, etDesc, etName, ivCover,
          mcSelectCover, mcSonglistName, topBar);
    }
    // getResourceName turns the numeric ID into a readable package:type/entry name, so the message
    // identifies the layout view that is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
