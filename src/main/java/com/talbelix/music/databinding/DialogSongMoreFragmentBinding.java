/*
 * Holds typed references to the views of the dialog_song_more_fragment layout, so callers can
 * reach them without their own id lookups. Both inflate overloads build the view tree and pass it
 * to bind. bind finds every required child by id and only then calls the private constructor, so
 * an instance never exists with a null view field. A missing child stops binding at the first
 * absent id and throws NullPointerException naming that id's resource. The object does not change
 * once built, and getRoot returns the same view bind received.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class DialogSongMoreFragmentBinding implements ViewBinding {
  /**
   * The layout's top view, kept private and exposed only through getRoot; bind casts the incoming
   * view to ConstraintLayout, so a layout whose root is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final LinearLayout llAddToPlayList;

  @NonNull
  public final LinearLayout llAddToSongList;

  @NonNull
  public final LinearLayout llAlbum;

  @NonNull
  public final LinearLayout llComment;

  @NonNull
  public final LinearLayout llDownload;

  @NonNull
  public final LinearLayout llHelp;

  @NonNull
  public final LinearLayout llLike;

  @NonNull
  public final LinearLayout llMv;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llShare;

  @NonNull
  public final LinearLayout llSingerContainer;

  @NonNull
  public final TextView tvAlbum;

  @NonNull
  public final TextView tvClose;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final TextView tvLike;

  @NonNull
  public final TextView tvSinger;

  @NonNull
  public final TextView tvSongTitle;

  /**
   * Private, so the only way to get an instance is through bind, which passes each view here only
   * after its lookup returned non-null; the arguments are stored as given.
   */
  private DialogSongMoreFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull View divider, @NonNull View divider2,
      @NonNull ShapeableImageView ivCover, @NonNull ImageView ivIcon, @NonNull ImageView ivLike,
      @NonNull LinearLayout llAddToPlayList, @NonNull LinearLayout llAddToSongList,
      @NonNull LinearLayout llAlbum, @NonNull LinearLayout llComment,
      @NonNull LinearLayout llDownload, @NonNull LinearLayout llHelp, @NonNull LinearLayout llLike,
      @NonNull LinearLayout llMv, @NonNull LinearLayout llPlay, @NonNull LinearLayout llShare,
      @NonNull LinearLayout llSingerContainer, @NonNull TextView tvAlbum,
      @NonNull TextView tvClose, @NonNull TextView tvCommentCount, @NonNull TextView tvLike,
      @NonNull TextView tvSinger, @NonNull TextView tvSongTitle) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.divider = divider;
    this.divider2 = divider2;
    this.ivCover = ivCover;
    this.ivIcon = ivIcon;
    this.ivLike = ivLike;
    this.llAddToPlayList = llAddToPlayList;
    this.llAddToSongList = llAddToSongList;
    this.llAlbum = llAlbum;
    this.llComment = llComment;
    this.llDownload = llDownload;
    this.llHelp = llHelp;
    this.llLike = llLike;
    this.llMv = llMv;
    this.llPlay = llPlay;
    this.llShare = llShare;
    this.llSingerContainer = llSingerContainer;
    this.tvAlbum = tvAlbum;
    this.tvClose = tvClose;
    this.tvCommentCount = tvCommentCount;
    this.tvLike = tvLike;
    this.tvSinger = tvSinger;
    this.tvSongTitle = tvSongTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut with no parent and no attaching; without a parent the inflater has no container to
   * build the root's layout params from, so the XML layout params on the root are not applied.
   */
  @NonNull
  public static DialogSongMoreFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout and binds it in one call; attachToParent true requires a non-null parent,
   * since parent.addView is called on it directly.
   */
  @NonNull
  public static DialogSongMoreFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build the root's layout params, and the
    // explicit addView below does any attaching, so root is always the layout's own root rather
    // than parent.
    View root = inflater.inflate(R.layout.dialog_song_more_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a missing view throws only after the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Binds an already inflated tree: all 23 children are looked up by id in a fixed order and every
   * one is required, so the first null lookup abandons the rest.
   */
  @NonNull
  public static DialogSongMoreFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Labeled block: any null lookup breaks out to the throw below, and only the return inside
    // skips it. Example: if both ivLike and tvLike were absent, id would hold R.id.ivLike at the
    // break because ivLike is checked first, and only that name would be reported.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.llAddToPlayList;
      LinearLayout llAddToPlayList = ViewBindings.findChildViewById(rootView, id);
      if (llAddToPlayList == null) {
        break missingId;
      }

      id = R.id.llAddToSongList;
      LinearLayout llAddToSongList = ViewBindings.findChildViewById(rootView, id);
      if (llAddToSongList == null) {
        break missingId;
      }

      id = R.id.llAlbum;
      LinearLayout llAlbum = ViewBindings.findChildViewById(rootView, id);
      if (llAlbum == null) {
        break missingId;
      }

      id = R.id.llComment;
      LinearLayout llComment = ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.llDownload;
      LinearLayout llDownload = ViewBindings.findChildViewById(rootView, id);
      if (llDownload == null) {
        break missingId;
      }

      id = R.id.llHelp;
      LinearLayout llHelp = ViewBindings.findChildViewById(rootView, id);
      if (llHelp == null) {
        break missingId;
      }

      id = R.id.llLike;
      LinearLayout llLike = ViewBindings.findChildViewById(rootView, id);
      if (llLike == null) {
        break missingId;
      }

      id = R.id.llMv;
      LinearLayout llMv = ViewBindings.findChildViewById(rootView, id);
      if (llMv == null) {
        break missingId;
      }

      id = R.id.llPlay;
      LinearLayout llPlay = ViewBindings.findChildViewById(rootView, id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.llShare;
      LinearLayout llShare = ViewBindings.findChildViewById(rootView, id);
      if (llShare == null) {
        break missingId;
      }

      id = R.id.llSingerContainer;
      LinearLayout llSingerContainer = ViewBindings.findChildViewById(rootView, id);
      if (llSingerContainer == null) {
        break missingId;
      }

      id = R.id.tvAlbum;
      TextView tvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbum == null) {
        break missingId;
      }

      id = R.id.tvClose;
      TextView tvClose = ViewBindings.findChildViewById(rootView, id);
      if (tvClose == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextView tvLike = ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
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

      // Reached only when every lookup succeeded, so each argument is non-null.
      return new DialogSongMoreFragmentBinding((ConstraintLayout) rootView, barrier, divider,
          divider2, ivCover, ivIcon, ivLike, llAddToPlayList, llAddToSongList, llAlbum, llComment,
          llDownload, llHelp, llLike, llMv, llPlay, llShare, llSingerContainer, tvAlbum, tvClose,
          tvCommentCount, tvLike, tvSinger, tvSongTitle);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // the package:id/entry form, for example ending in id/llHelp when llHelp is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
