/*
 * Holds typed references to the views of the item_publish_select_image layout: a ConstraintLayout
 * root with an AppCompatCheckBox and an ImageView. Both inflate overloads finish in bind, which
 * requires both children and throws a NullPointerException naming the first one it cannot find.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class ItemPublishSelectImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkChecked;

  @NonNull
  public final ImageView ivCover;

  private ItemPublishSelectImageBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkChecked, @NonNull ImageView ivCover) {
    this.rootView = rootView;
    this.chkChecked = chkChecked;
    this.ivCover = ivCover;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPublishSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root stays unattached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPublishSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; when attachToParent is true, the addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.item_publish_select_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPublishSelectImageBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // chkChecked is looked up first, so if both views are absent, the message names chkChecked.
    missingId: {
      id = R.id.chkChecked;
      AppCompatCheckBox chkChecked = ViewBindings.findChildViewById(rootView, id);
      if (chkChecked == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemPublishSelectImageBinding((ConstraintLayout) rootView, chkChecked, ivCover);
    }
    // Reached only after a break; getResourceName throws Resources.NotFoundException if the id is
    // unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
