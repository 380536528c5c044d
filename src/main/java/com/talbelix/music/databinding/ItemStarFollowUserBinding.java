/*
 * Holds typed references to the root ConstraintLayout and the nine child views of the
 * item_star_follow_user layout, so callers reach them without repeated id lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind looks up each child by id and
 * calls the private constructor only when all nine are present; otherwise it throws
 * NullPointerException. bind can also be called directly on an existing tree inflated from the
 * same layout. Every field is final and set once in the constructor.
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
import com.talbelix.music.view.NTypeView;

/**
 * Implementing ViewBinding lets code that handles any binding reach the root view through
 * getRoot().
 */
public final class ItemStarFollowUserBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot; it is typed as ConstraintLayout because bind casts
   * the layout root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final NTypeView nType;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final TextView tvFollowEach;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvHelp;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvSign;

  /**
   * Private, so bind is the only way to create an instance, and every instance has passed bind's
   * null checks.
   */
  private ItemStarFollowUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ShapeableImageView ivCover, @NonNull NTypeView nType, @NonNull TextView tvChat,
      @NonNull TextView tvFollow, @NonNull TextView tvFollowEach, @NonNull TextView tvFollowed,
      @NonNull TextView tvHelp, @NonNull TextView tvName, @NonNull TextView tvSign) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.nType = nType;
    this.tvChat = tvChat;
    this.tvFollow = tvFollow;
    this.tvFollowEach = tvFollowEach;
    this.tvFollowed = tvFollowed;
    this.tvHelp = tvHelp;
    this.tvName = tvName;
    this.tvSign = tvSign;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStarFollowUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStarFollowUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached, but parent is still passed so the root's layout params
    // match the parent's type. Attaching happens in the next step, so attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.item_star_follow_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStarFollowUserBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block and is reported by its resource name.
    int id;
    // findChildViewById searches the descendants of rootView, in the same order as the
    // constructor's arguments. Example: if tvChat is absent, id still holds R.id.tvChat when the
    // break runs, so the message names that entry, and tvFollow and the later views are never
    // looked up.
    missingId: {
      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      id = R.id.tvChat;
      TextView tvChat = ViewBindings.findChildViewById(rootView, id);
      if (tvChat == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowEach;
      TextView tvFollowEach = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowEach == null) {
        break missingId;
      }

      id = R.id.tvFollowed;
      TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = R.id.tvHelp;
      TextView tvHelp = ViewBindings.findChildViewById(rootView, id);
      if (tvHelp == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSign;
      TextView tvSign = ViewBindings.findChildViewById(rootView, id);
      if (tvSign == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even when
      // every child was found.
      return new ItemStarFollowUserBinding((ConstraintLayout) rootView, ivCover, nType, tvChat,
          tvFollow, tvFollowEach, tvFollowed, tvHelp, tvName, tvSign);
    }
    // getResourceName turns the id into its package:type/entry name, which is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
