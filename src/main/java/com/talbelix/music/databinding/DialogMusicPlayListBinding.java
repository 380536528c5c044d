/*
 * Binds the views of the dialog_music_play_list layout, whose root is a LinearLayout, to typed
 * fields: three image views, a nested LinearLayout, a RecyclerView, a ShadowLayout and three text
 * views. The inflate overloads create the layout and call bind. bind looks up the nine children by
 * id in a fixed order and either builds the instance or throws an exception naming the first id
 * missing from the tree. Each field is final, so a binding always refers to the one tree it was
 * built from.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;

public final class DialogMusicPlayListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDelAll;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ImageView ivPlayList;

  @NonNull
  public final LinearLayout llChangeMode;

  @NonNull
  public final RecyclerView rvPlayList;

  @NonNull
  public final ShadowLayout sl;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvPlayMode;

  /**
   * Private so that construction always goes through bind's null checks.
   */
  private DialogMusicPlayListBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDelAll,
      @NonNull ImageView ivDownload, @NonNull ImageView ivPlayList,
      @NonNull LinearLayout llChangeMode, @NonNull RecyclerView rvPlayList,
      @NonNull ShadowLayout sl, @NonNull TextView tvClose, @NonNull TextView tvCount,
      @NonNull TextView tvPlayMode) {
    this.rootView = rootView;
    this.ivDelAll = ivDelAll;
    this.ivDownload = ivDownload;
    this.ivPlayList = ivPlayList;
    this.llChangeMode = llChangeMode;
    this.rvPlayList = rvPlayList;
    this.sl = sl;
    this.tvClose = tvClose;
    this.tvCount = tvCount;
    this.tvPlayMode = tvPlayMode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMusicPlayListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMusicPlayListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root, which bind needs for its
    // lookups.
    View root = inflater.inflate(R.layout.dialog_music_play_list, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMusicPlayListBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups follow field order; if ivDelAll is found and ivDownload is not, the block breaks
      // with id set to R.id.ivDownload.
      id = R.id.ivDelAll;
      ImageView ivDelAll = ViewBindings.findChildViewById(rootView, id);
      if (ivDelAll == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivPlayList;
      ImageView ivPlayList = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayList == null) {
        break missingId;
      }

      id = R.id.llChangeMode;
      LinearLayout llChangeMode = ViewBindings.findChildViewById(rootView, id);
      if (llChangeMode == null) {
        break missingId;
      }

      id = R.id.rvPlayList;
      RecyclerView rvPlayList = ViewBindings.findChildViewById(rootView, id);
      if (rvPlayList == null) {
        break missingId;
      }

      id = R.id.sl;
      ShadowLayout sl = ViewBindings.findChildViewById(rootView, id);
      if (sl == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvPlayMode;
      TextView tvPlayMode = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayMode == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned views.
      return new DialogMusicPlayListBinding((LinearLayout) rootView, ivDelAll, ivDownload,
          ivPlayList, llChangeMode, rvPlayList, sl, tvClose, tvCount, tvPlayMode);
    }
    // Turns the failing id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
