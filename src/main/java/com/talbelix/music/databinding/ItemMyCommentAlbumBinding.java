/*
 * Binds the item_my_comment_album layout, a ConstraintLayout root with a cover image and text
 * views for the album title, play count and publish time. Both inflate overloads end in bind,
 * which resolves the four ids in declaration order and constructs the binding only when all are
 * found; otherwise it throws a NullPointerException naming the first missing id.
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

public final class ItemMyCommentAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ShapeableImageView, so the view with this id in the layout must be that type or a subclass
   * for the lookup result to assign here.
   */
  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tvAlbumTitle;

  @NonNull
  public final TextView tvPlayCount;

  @NonNull
  public final TextView tvPublishTime;

  private ItemMyCommentAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull TextView tvAlbumTitle,
      @NonNull TextView tvPlayCount, @NonNull TextView tvPublishTime) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvAlbumTitle = tvAlbumTitle;
    this.tvPlayCount = tvPlayCount;
    this.tvPublishTime = tvPublishTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyCommentAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so nothing is attached and the root gets no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyCommentAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent, when given, shapes the root's layout params only; the addView below attaches it and
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_my_comment_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyCommentAlbumBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup overwrites id before searching, so a break after, for example, the tvPlayCount
    // lookup leaves id equal to R.id.tvPlayCount and the message names it.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvAlbumTitle;
      TextView tvAlbumTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAlbumTitle == null) {
        break missingId;
      }

      id = R.id.tvPlayCount;
      TextView tvPlayCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayCount == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so bind must receive the layout's root view; any
      // other view type fails here with a ClassCastException.
      return new ItemMyCommentAlbumBinding((ConstraintLayout) rootView, ivCover, tvAlbumTitle,
          tvPlayCount, tvPublishTime);
    }
    // Runs only after a break, so id is always one of the four ids above and has a resource name
    // to report.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
