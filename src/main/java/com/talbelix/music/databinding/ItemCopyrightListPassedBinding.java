/*
 * Wraps an inflated item_copyright_list_passed layout: a ShadowLayout root holding two
 * MaterialButtons, a ConstraintLayout clSong, and the same cover, text and divider views as the
 * item_copyright_list binding. inflate hands the root to bind, which resolves eight children by id
 * in field order and throws on the first one absent. sl is the root itself rather than a looked-up
 * child.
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
import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;

public final class ItemCopyrightListPassedBinding implements ViewBinding {
  @NonNull
  private final ShadowLayout rootView;

  @NonNull
  public final MaterialButton btnDownload1;

  @NonNull
  public final MaterialButton btnDownload2;

  /**
   * A ConstraintLayout found under the root, distinct from sl and rootView, which are the same
   * ShadowLayout.
   */
  @NonNull
  public final ConstraintLayout clSong;

  @NonNull
  public final View divider;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tvAuthor;

  @NonNull
  public final TextView tvSongTitle;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final View v1;

  /**
   * Private; bind is the only caller and passes references it has already null-checked.
   */
  private ItemCopyrightListPassedBinding(@NonNull ShadowLayout rootView,
      @NonNull MaterialButton btnDownload1, @NonNull MaterialButton btnDownload2,
      @NonNull ConstraintLayout clSong, @NonNull View divider, @NonNull ShapeableImageView ivCover,
      @NonNull ShadowLayout sl, @NonNull TextView tvAuthor, @NonNull TextView tvSongTitle,
      @NonNull TextView tvTime, @NonNull View v1) {
    this.rootView = rootView;
    this.btnDownload1 = btnDownload1;
    this.btnDownload2 = btnDownload2;
    this.clSong = clSong;
    this.divider = divider;
    this.ivCover = ivCover;
    this.sl = sl;
    this.tvAuthor = tvAuthor;
    this.tvSongTitle = tvSongTitle;
    this.tvTime = tvTime;
    this.v1 = v1;
  }

  @Override
  @NonNull
  public ShadowLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCopyrightListPassedBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no container layout params for the root, and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCopyrightListPassedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_copyright_list_passed, parent, false);
    // A true flag with a null parent throws NullPointerException at addView, before any child is
    // looked up.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCopyrightListPassedBinding bind(@NonNull View rootView) {
    // Assigned before each of the eight lookups so the error path knows which id was missing.
    int id;
    missingId: {
      id = R.id.btnDownload1;
      MaterialButton btnDownload1 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload1 == null) {
        break missingId;
      }

      id = R.id.btnDownload2;
      MaterialButton btnDownload2 = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload2 == null) {
        break missingId;
      }

      id = R.id.clSong;
      ConstraintLayout clSong = ViewBindings.findChildViewById(rootView, id);
      if (clSong == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // A root of another class throws ClassCastException here, after the first five lookups
      // succeed and before tvAuthor is searched.
      ShadowLayout sl = (ShadowLayout) rootView;

      id = R.id.tvAuthor;
      TextView tvAuthor = ViewBindings.findChildViewById(rootView, id);
      if (tvAuthor == null) {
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

      // sl and the cast rootView are the same object, so both fields and getRoot refer to one
      // ShadowLayout.
      return new ItemCopyrightListPassedBinding((ShadowLayout) rootView, btnDownload1, btnDownload2,
          clSong, divider, ivCover, sl, tvAuthor, tvSongTitle, tvTime, v1);
    }
    // Example: if btnDownload1 is found but btnDownload2 is not, id holds R.id.btnDownload2 and
    // later views such as clSong are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
