/*
 * Holds the views of the in-progress MV download item, a MaterialCardView containing a cover, a
 * progress bar, a cancel button, four text views and a layout Barrier. inflate creates the layout
 * without attaching it, optionally adds it to the parent, and then calls bind. bind resolves the
 * eight children in a fixed order and fails fast on the first one that is absent. The resulting
 * fields are final, so one binding stays tied to one inflated tree.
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

public final class ItemDownloadingMvBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  /**
   * Barrier is a ConstraintLayout helper view; it is exposed and required like the visible
   * children even though it draws nothing.
   */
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
  public final TextView tvPublisher;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  private ItemDownloadingMvBinding(@NonNull MaterialCardView rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnCancel, @NonNull ShapeableImageView ivCover,
      @NonNull ProgressBar progress, @NonNull TextView tvDownloadInfo,
      @NonNull TextView tvPublisher, @NonNull TextView tvTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnCancel = btnCancel;
    this.ivCover = ivCover;
    this.progress = progress;
    this.tvDownloadInfo = tvDownloadInfo;
    this.tvPublisher = tvPublisher;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadingMvBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers without a container; equivalent to passing a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadingMvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach argument here is always false, so the returned view is the item itself rather
    // than the parent; the explicit addView below does any attaching.
    View root = inflater.inflate(R.layout.item_downloading_mv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadingMvBinding bind(@NonNull View rootView) {
    // Look up each required child; the first missing one is reported by its resource name.
    int id;
    // Lookups run in field order, which only matters when several views are absent: a layout
    // lacking both progress and tvTime reports progress.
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

      id = R.id.tvPublisher;
      TextView tvPublisher = ViewBindings.findChildViewById(rootView, id);
      if (tvPublisher == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound view to be a MaterialCardView; any other root fails here with
      // ClassCastException after all lookups pass.
      return new ItemDownloadingMvBinding((MaterialCardView) rootView, barrier, btnCancel, ivCover,
          progress, tvDownloadInfo, tvPublisher, tvTime, tvTitle);
    }
    // getResourceName returns the package:type/entry form, so the message ends with something like
    // id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
