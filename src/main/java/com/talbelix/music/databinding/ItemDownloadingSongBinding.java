/*
 * Wraps the in-progress song download item: a MaterialCardView with a cover, a progress bar, a
 * cancel button, download info, singer and song title text, plus a Barrier. Instances are built
 * only through inflate or bind, and inflate always ends in bind. bind checks the seven children in
 * order before creating the object. A layout missing any of them cannot produce a binding, so code
 * using the fields may assume each is non-null.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemDownloadingSongBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnCancel;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvDownloadInfo;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * Arguments arrive in the same order bind resolves them, and the constructor stores them without
   * further checks.
   */
  private ItemDownloadingSongBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnCancel, @NonNull ShapeableImageView ivCover,
      @NonNull ProgressBar progress, @NonNull TextView tvDownloadInfo, @NonNull TextView tvSinger,
      @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCancel = btnCancel;
    this.ivCover = ivCover;
    this.progress = progress;
    this.tvDownloadInfo = tvDownloadInfo;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadingSongBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadingSongBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent but not into it, so parent-relative sizes resolve
    // while the choice to attach stays with the caller.
    View root = inflater.inflate(R.layout.item_downloading_song, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here, before bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingSongBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Each null result breaks out with id still set, skipping the constructor and falling through
    // to the exception below.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      MaterialButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvDownloadInfo;
      TextView tvDownloadInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadInfo == null) {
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

      // Reached only when all seven lookups succeed; the cast to MaterialCardView then decides
      // whether a binding is returned.
      return new ItemDownloadingSongBinding((MaterialCardView) rootView, barrier, btnCancel, ivCover,
          progress, tvDownloadInfo, tvSinger, tvSongTitle);
    }
    // The reported name comes from the id that triggered the break; for example, a missing
    // tvSinger after five successful lookups yields a name ending id/tvSinger.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
