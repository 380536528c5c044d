/*
 * Binds the item_circle_head layout, whose only view is a ShapeableImageView that serves as both
 * root and avatar, so no child lookups are needed.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ItemCircleHeadBinding implements ViewBinding {
  @NonNull
  private final ShapeableImageView rootView;

  /**
   * Refers to the same object as rootView; both fields point at the layout's single view.
   */
  @NonNull
  public final ShapeableImageView ivHead;

  private ItemCircleHeadBinding(@NonNull ShapeableImageView rootView,
      @NonNull ShapeableImageView ivHead) {
    this.rootView = rootView;
    this.ivHead = ivHead;
  }

  @Override
  @NonNull
  public ShapeableImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCircleHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCircleHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_circle_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCircleHeadBinding bind(@NonNull View rootView) {
    // This explicit check runs despite the annotation, so a null from a caller gives a
    // NullPointerException naming rootView instead of failing later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root that is not a ShapeableImageView fails here with ClassCastException.
    ShapeableImageView ivHead = (ShapeableImageView) rootView;

    return new ItemCircleHeadBinding((ShapeableImageView) rootView, ivHead);
  }
}
