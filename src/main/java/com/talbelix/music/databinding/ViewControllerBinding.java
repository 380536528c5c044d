/*
 * Binds the view_controller layout, whose root is a RelativeLayout, to fifteen typed child
 * references. They are a Lottie animation, two shaped head images, focus and record images, like,
 * comment and share text views with their count labels, a nickname, a link text view and two
 * RelativeLayout containers. The one-argument inflate delegates to the three-argument form with no
 * parent. That form inflates without attaching, optionally adds the root to the parent, and then
 * calls bind on the new root. bind looks each child up by ID and throws on the first absent one,
 * then casts the root before constructing the binding.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;

public final class ViewControllerBinding implements ViewBinding {
  /**
   * Typed RelativeLayout because bind casts the root view to it; getRoot returns this narrower
   * type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView autoLinkTextView;

  /**
   * Declared as TextView despite its prefix, as are ivLike and ivShare, so callers get TextView
   * references, not ImageView ones.
   */
  @NonNull
  public final TextView ivComment;

  @NonNull
  public final ImageView ivFocus;

  @NonNull
  public final ShapeableImageView ivHead;

  /**
   * A second ShapeableImageView kept separate from ivHead; bind requires both.
   */
  @NonNull
  public final ShapeableImageView ivHeadAnim;

  @NonNull
  public final TextView ivLike;

  @NonNull
  public final ImageView ivRecord;

  @NonNull
  public final TextView ivShare;

  @NonNull
  public final RelativeLayout rlLike;

  @NonNull
  public final RelativeLayout rlRecord;

  @NonNull
  public final TextView tvCommentcount;

  @NonNull
  public final TextView tvLikecount;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvSharecount;

  /**
   * Private; bind is the only caller and passes non-null values for every parameter.
   */
  private ViewControllerBinding(@NonNull RelativeLayout rootView,
      @NonNull LottieAnimationView animationView, @NonNull TextView autoLinkTextView,
      @NonNull TextView ivComment, @NonNull ImageView ivFocus, @NonNull ShapeableImageView ivHead,
      @NonNull ShapeableImageView ivHeadAnim, @NonNull TextView ivLike,
      @NonNull ImageView ivRecord, @NonNull TextView ivShare, @NonNull RelativeLayout rlLike,
      @NonNull RelativeLayout rlRecord, @NonNull TextView tvCommentcount,
      @NonNull TextView tvLikecount, @NonNull TextView tvNickname, @NonNull TextView tvSharecount) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.autoLinkTextView = autoLinkTextView;
    this.ivComment = ivComment;
    this.ivFocus = ivFocus;
    this.ivHead = ivHead;
    this.ivHeadAnim = ivHeadAnim;
    this.ivLike = ivLike;
    this.ivRecord = ivRecord;
    this.ivShare = ivShare;
    this.rlLike = rlLike;
    this.rlRecord = rlRecord;
    this.tvCommentcount = tvCommentcount;
    this.tvLikecount = tvLikecount;
    this.tvNickname = tvNickname;
    this.tvSharecount = tvSharecount;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewControllerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and attachToParent false, the root is created detached, and its layout
    // attributes are not turned into layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching. Here a non-null parent only supplies
    // layout params, and attaching happens separately below, so the returned view is always the
    // layout's own root.
    View root = inflater.inflate(R.layout.view_controller, parent, false);
    // attachToParent true requires a non-null parent, otherwise parent.addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewControllerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup overwrites id first, so a break leaves id pointing at the view that failed;
      // with animationView absent, the message names animationView.
      id = R.id.animationView;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.autoLinkTextView;
      TextView autoLinkTextView = ViewBindings.findChildViewById(rootView, id);
      if (autoLinkTextView == null) {
        break missingId;
      }

      id = R.id.ivComment;
      TextView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivFocus;
      ImageView ivFocus = ViewBindings.findChildViewById(rootView, id);
      if (ivFocus == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivHeadAnim;
      ShapeableImageView ivHeadAnim = ViewBindings.findChildViewById(rootView, id);
      if (ivHeadAnim == null) {
        break missingId;
      }

      id = R.id.ivLike;
      TextView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivRecord;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.ivShare;
      TextView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.rlLike;
      RelativeLayout rlLike = ViewBindings.findChildViewById(rootView, id);
      if (rlLike == null) {
        break missingId;
      }

      id = R.id.rlRecord;
      RelativeLayout rlRecord = ViewBindings.findChildViewById(rootView, id);
      if (rlRecord == null) {
        break missingId;
      }

      id = R.id.tvCommentcount;
      TextView tvCommentcount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentcount == null) {
        break missingId;
      }

      id = R.id.tvLikecount;
      TextView tvLikecount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikecount == null) {
        break missingId;
      }

      id = R.id.tvNickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tvSharecount;
      TextView tvSharecount = ViewBindings.findChildViewById(rootView, id);
      if (tvSharecount == null) {
        break missingId;
      }

      // The cast happens only after all fifteen children are found; a root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-ID message.
      return new ViewControllerBinding((RelativeLayout) rootView, animationView, autoLinkTextView,
          ivComment, ivFocus, ivHead, ivHeadAnim, ivLike, ivRecord, ivShare, rlLike, rlRecord,
          tvCommentcount, tvLikecount, tvNickname, tvSharecount);
    }
    // Only the first absent view is reported; lookups after it never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
