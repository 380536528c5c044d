/*
 * Holds the item_my_music_data layout's LinearLayout root and its five TextViews in typed final
 * fields. inflate builds the tree and hands it to bind. bind looks up the five children by id one
 * at a time, stops at the first one that is absent and throws with that id's resource name, so a
 * binding it returns always has all five views.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class ItemMyMusicDataBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDownloadCount;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvRemarkCount;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvSongName;

  /**
   * Five TextView parameters share one type, so the compiler cannot catch two of them being
   * swapped; this order must match the argument order in bind.
   */
  private ItemMyMusicDataBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDownloadCount,
      @NonNull TextView tvPlayCount, @NonNull TextView tvRemarkCount,
      @NonNull TextView tvShareCount, @NonNull TextView tvSongName) {
    this.rootView = rootView;
    this.tvDownloadCount = tvDownloadCount;
    this.tvPlayCount = tvPlayCount;
    this.tvRemarkCount = tvRemarkCount;
    this.tvShareCount = tvShareCount;
    this.tvSongName = tvSongName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyMusicDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyMusicDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when the caller wants attachment, so root is the
    // item's own LinearLayout and can be bound directly; the parent still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.item_my_music_data, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyMusicDataBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the same order as the fields; if both tvPlayCount and tvShareCount are
      // missing, only tvPlayCount is reported, because the block is left at its check.
      id = R.id.tvDownloadCount;
      TextView tvDownloadCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadCount == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvRemarkCount;
      TextView tvRemarkCount = ViewBindings.findChildViewById(rootView, id);
      if (tvRemarkCount == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tvSongName;
      TextView tvSongName = ViewBindings.findChildViewById(rootView, id);
      if (tvSongName == null) {
        break missingId;
      }

      // The cast to LinearLayout requires the layout's root element to be a LinearLayout;
      // otherwise a ClassCastException is thrown here.
      return new ItemMyMusicDataBinding((LinearLayout) rootView, tvDownloadCount, tvPlayCount,
          tvRemarkCount, tvShareCount, tvSongName);
    }
    // Reached only through a break, so id holds the last id tried, which is the missing one.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
