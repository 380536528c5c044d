/*
 * Holds final references to the root ConstraintLayout of item_mine_func and its three children: an
 * icon of the app's FilterImageView type, a title TextView and a plain View named vUnread. inflate
 * inflates the layout, optionally attaches it, and passes the root to bind. bind resolves the
 * children by id and throws a NullPointerException naming the first one missing.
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

import com.talbelix.music.R;
import com.talbelix.music.ui.toCircle.view.FilterImageView;

public final class ItemMineFuncBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterImageView ivIcon;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vUnread;

  private ItemMineFuncBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterImageView ivIcon, @NonNull TextView tvTitle, @NonNull View vUnread) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvTitle = tvTitle;
    this.vUnread = vUnread;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMineFuncBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMineFuncBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so bind receives the layout's root; parent, if given, only
    // provides layout parameters until the addView below.
    View root = inflater.inflate(R.layout.item_mine_func, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMineFuncBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivIcon;
      // The lookup result is assigned as FilterImageView, so a view of another type under this id
      // fails with ClassCastException.
      FilterImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vUnread;
      View vUnread = ViewBindings.findChildViewById(rootView, id);
      if (vUnread == null) {
        break missingId;
      }

      // Throws ClassCastException when the view given to bind is not a ConstraintLayout.
      return new ItemMineFuncBinding((ConstraintLayout) rootView, ivIcon, tvTitle, vUnread);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
