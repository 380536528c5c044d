/*
 * Looks up the views of the fragment_circle_info layout once and keeps them in public final
 * fields, so callers reach each child without searching again. Both inflate overloads end in bind,
 * the one place where fields are resolved. An instance exists only when all eighteen child views
 * were found; the private constructor only stores them. A missing child stops construction with a
 * NullPointerException naming that view's resource, and FragmentCircleVideoBinding calls the same
 * bind to wrap an included copy of this layout.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.CollapsibleTextView;
import com.talbelix.music.R;
import com.talbelix.music.view.NTypeView;

public final class FragmentCircleInfoBinding implements ViewBinding {
  /**
   * The layout's outermost view, returned by getRoot; unlike the child fields it is private.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialButton btnFollow;

  @NonNull
  public final MaterialButton btnHelp;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivDownload;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final NTypeView nType;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView tvCircleType;

  @NonNull
  public final TextView tvCommentCount;

  @NonNull
  public final CollapsibleTextView tvDesc;

  @NonNull
  public final TextView tvLikeCount;

  @NonNull
  public final TextView tvMusician;

  @NonNull
  public final TextView tvShareCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final MaterialButton vAd;

  /**
   * Only stores references; every lookup and null check has already run in bind, so no caller ever
   * receives a partly filled binding.
   */
  private FragmentCircleInfoBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull MaterialButton btnFollow, @NonNull MaterialButton btnHelp,
      @NonNull ImageView ivComment, @NonNull ImageView ivDownload,
      @NonNull ShapeableImageView ivHead, @NonNull ImageView ivLike, @NonNull ImageView ivShare,
      @NonNull NTypeView nType, @NonNull ProgressBar progress, @NonNull TextView tvCircleType,
      @NonNull TextView tvCommentCount, @NonNull CollapsibleTextView tvDesc,
      @NonNull TextView tvLikeCount, @NonNull TextView tvMusician, @NonNull TextView tvShareCount,
      @NonNull TextView tvTime, @NonNull MaterialButton vAd) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.btnFollow = btnFollow;
    this.btnHelp = btnHelp;
    this.ivComment = ivComment;
    this.ivDownload = ivDownload;
    this.ivHead = ivHead;
    this.ivLike = ivLike;
    this.ivShare = ivShare;
    this.nType = nType;
    this.progress = progress;
    this.tvCircleType = tvCircleType;
    this.tvCommentCount = tvCommentCount;
    this.tvDesc = tvDesc;
    this.tvLikeCount = tvLikeCount;
    this.tvMusician = tvMusician;
    this.tvShareCount = tvShareCount;
    this.tvTime = tvTime;
    this.vAd = vAd;
  }

  /**
   * Returns the same ConstraintLayout that bind received and cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes from XML get no parent-derived
   * LayoutParams and the view stays detached until the caller adds it.
   */
  @NonNull
  public static FragmentCircleInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent, when given, only supplies LayoutParams to the root during inflation, and attaching
   * happens separately; attachToParent true with a null parent fails with a NullPointerException
   * at addView.
   */
  @NonNull
  public static FragmentCircleInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attachToParent is true, because LayoutInflater returns the parent
    // rather than the layout root when it attaches, and bind needs the root.
    View root = inflater.inflate(R.layout.fragment_circle_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Walks the children in a fixed order, assigning id before each lookup, so when a lookup returns
   * null and the block is left, id still holds the ID that failed. Example: if btnFollow and vAd
   * are both absent, the walk stops at btnFollow and the error names it, while vAd is never
   * searched. rootView must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static FragmentCircleInfoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.barrier;
      // findChildViewById searches the root's descendants and returns null when nothing matches;
      // the result is cast to the declared variable type, so a view with this ID but another class
      // fails with ClassCastException instead of null.
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.btnFollow;
      MaterialButton btnFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btnHelp;
      MaterialButton btnHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tvCircleType;
      TextView tvCircleType = ViewBindings.findChildViewById(rootView, id);
      if (tvCircleType == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      CollapsibleTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextView tvLikeCount = ViewBindings.findChildViewById(rootView, id);
      if (tvLikeCount == null) {
        break missingId;
      }

      id = R.id.tvMusician;
      TextView tvMusician = ViewBindings.findChildViewById(rootView, id);
      if (tvMusician == null) {
        break missingId;
      }

      id = R.id.tvShareCount;
      TextView tvShareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvShareCount == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.vAd;
      MaterialButton vAd = ViewBindings.findChildViewById(rootView, id);
      if (vAd == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded.
      return new FragmentCircleInfoBinding((ConstraintLayout) rootView, barrier, btnFollow, btnHelp,
          ivComment, ivDownload, ivHead, ivLike, ivShare, nType, progress, tvCircleType,
          tvCommentCount, tvDesc, tvLikeCount, tvMusician, tvShareCount, tvTime, vAd);
    }
    // getResourceName turns the numeric ID into its package-qualified name, in the form
    // package:id/name, so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
