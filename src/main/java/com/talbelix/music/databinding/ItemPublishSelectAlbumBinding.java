/*
 * Holds typed references to the views of the item_publish_select_album layout: a ConstraintLayout
 * root with an AppCompatCheckBox, a ShapeableImageView and three text views. The inflate overloads
 * inflate detached, attach by addView when asked, and call bind. bind resolves the five children
 * in order, and a returned holder has all of them set, because the first absent one ends the
 * method with a NullPointerException naming its id.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemPublishSelectAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chk;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tvPublishTime;

  @NonNull
  public final TextView tvTitle;

  private ItemPublishSelectAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chk, @NonNull ShapeableImageView ivCover, @NonNull TextView tv1,
      @NonNull TextView tvPublishTime, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.chk = chk;
    this.ivCover = ivCover;
    this.tv1 = tv1;
    this.tvPublishTime = tvPublishTime;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishSelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment; the caller must place getRoot in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; parent only supplies layout params. Passing
    // attachToParent as true with a null parent throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.item_publish_select_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishSelectAlbumBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // The first failed check breaks out with id still naming that view. Example: with chk present
    // and tv1 absent, the lookups for chk, ivCover and tv1 run, the third one breaks, and the
    // message names tv1.
    missingId: {
      id = R.id.chk;
      // The result is cast to AppCompatCheckBox on assignment, so a view with this id of another
      // class throws ClassCastException.
      AppCompatCheckBox chk = ViewBindings.findChildViewById(rootView, id);
      if (chk == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tvPublishTime;
      TextView tvPublishTime = ViewBindings.findChildViewById(rootView, id);
      if (tvPublishTime == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root.
      return new ItemPublishSelectAlbumBinding((ConstraintLayout) rootView, chk, ivCover, tv1,
          tvPublishTime, tvTitle);
    }
    // getResourceName throws Resources.NotFoundException for an unknown id, in place of the
    // missing-view message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
