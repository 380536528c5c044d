/*
 * Holds typed references to the views of the item_my_star_follow_singer layout: a ConstraintLayout
 * root, a FilterShapedImageView, an NTypeView and seven text views. The inflate overloads inflate
 * the layout detached, attach it by hand when asked, and hand the root to bind. bind resolves the
 * nine children in declaration order and stops at the first one that is absent, reporting its
 * resource name in a NullPointerException.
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
import com.talbelix.music.ui.toCircle.view.FilterShapedImageView;
import com.talbelix.music.view.NTypeView;

public final class ItemMyStarFollowSingerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FilterShapedImageView ivCover;

  @NonNull
  public final NTypeView nType;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvCount;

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

  private ItemMyStarFollowSingerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FilterShapedImageView ivCover, @NonNull NTypeView nType, @NonNull TextView tvChat,
      @NonNull TextView tvCount, @NonNull TextView tvFollow, @NonNull TextView tvFollowEach,
      @NonNull TextView tvFollowed, @NonNull TextView tvHelp, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.nType = nType;
    this.tvChat = tvChat;
    this.tvCount = tvCount;
    this.tvFollow = tvFollow;
    this.tvFollowEach = tvFollowEach;
    this.tvFollowed = tvFollowed;
    this.tvHelp = tvHelp;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyStarFollowSingerBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment; the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyStarFollowSingerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater apply the root's layout attributes without attaching it.
    // When attachToParent is true, attachment is done by the addView call below, and a null parent
    // then throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_my_star_follow_singer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyStarFollowSingerBinding bind(@NonNull View rootView) {
    // Each id is recorded before its lookup so a missing view can be named in the exception.
    int id;
    // Lookups run in the order of the constructor's parameters. A break leaves id set to the view
    // that was not found, and the code after the block uses it to build the message.
    missingId: {
      id = R.id.ivCover;
      // findChildViewById is generic, so the result is cast to the declared type on assignment: a
      // view with this id but some other class throws ClassCastException here rather than taking
      // the null path.
      FilterShapedImageView ivCover = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tvCount;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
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

      // The nine lookups above have all succeeded at this point, so every constructor argument is
      // non-null; the cast still requires a ConstraintLayout root.
      return new ItemMyStarFollowSingerBinding((ConstraintLayout) rootView, ivCover, nType, tvChat,
          tvCount, tvFollow, tvFollowEach, tvFollowed, tvHelp, tvName);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not contain,
    // which would replace the intended message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
