/*
 * Gives typed access to the image and info text inside the layout_no_data_short layout, whose root
 * is a ConstraintLayout. The inflate overloads create the view, attach it only on request, and
 * pass it to bind. bind resolves both children by id and reports the first one it cannot find.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class LayoutNoDataShortBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iv;

  @NonNull
  public final TextView tvNoDataInfo;

  private LayoutNoDataShortBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView iv,
      @NonNull TextView tvNoDataInfo) {
    this.rootView = rootView;
    this.iv = iv;
    this.tvNoDataInfo = tvNoDataInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataShortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataShortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from the parent's type without adding it. That is why attaching is done separately below and
    // only when attachToParent is set.
    View root = inflater.inflate(R.layout.layout_no_data_short, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataShortBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    missingId: {
      id = R.id.iv;
      ImageView iv = ViewBindings.findChildViewById(rootView, id);
      if (iv == null) {
        break missingId;
      }

      id = R.id.tvNoDataInfo;
      TextView tvNoDataInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDataInfo == null) {
        break missingId;
      }

      // The cast requires the bound view to be a ConstraintLayout. Binding any other view type
      // throws ClassCastException here, after both child lookups have already succeeded.
      return new LayoutNoDataShortBinding((ConstraintLayout) rootView, iv, tvNoDataInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
