/*
 * Resolves the views of the fragment_comment_dialog layout into public final fields: a
 * RecyclerView, two ImageViews, three TextViews, a divider and a ShadowLayout. inflate parses the
 * layout and hands its root to bind. bind checks the eight children in turn and only then calls
 * the private constructor, so a returned binding never holds a null field. The first absent child
 * ends bind with a NullPointerException carrying its resource name.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.base.view.ShadowLayout;
import com.talbelix.music.R;

public final class FragmentCommentDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSend;

  /**
   * Typed as a plain View, so any view class carrying this ID is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvComment;

  @NonNull
  public final ShadowLayout slBottom;

  @NonNull
  public final TextView tv;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvCommentCount;

  /**
   * Assigns references only; bind has already proved each one non-null.
   */
  private FragmentCommentDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnSend, @NonNull View divider, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvComment, @NonNull ShadowLayout slBottom, @NonNull TextView tv,
      @NonNull TextView tvComment, @NonNull TextView tvCommentCount) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.divider = divider;
    this.ivClose = ivClose;
    this.rvComment = rvComment;
    this.slBottom = slBottom;
    this.tv = tv;
    this.tvComment = tvComment;
    this.tvCommentCount = tvCommentCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attaching, so the root's layout_ attributes are not turned into
   * LayoutParams.
   */
  @NonNull
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCommentDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag here is always false; when attaching is requested the root is added
    // afterwards, so the method still binds the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_comment_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, which lets the code after the labeled block report the exact
   * failing ID. With tv and tvComment both missing, only tv is reported because it is searched
   * first. The root must be a ConstraintLayout for the final cast.
   */
  @NonNull
  public static FragmentCommentDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      id = R.id.btnSend;
      ImageView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rvComment;
      RecyclerView rvComment = ViewBindings.findChildViewById(rootView, id);
      if (rvComment == null) {
        break missingId;
      }

      id = R.id.slBottom;
      ShadowLayout slBottom = ViewBindings.findChildViewById(rootView, id);
      if (slBottom == null) {
        break missingId;
      }

      id = R.id.tv;
      TextView tv = ViewBindings.findChildViewById(rootView, id);
      if (tv == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvCommentCount;
      TextView tvCommentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCount == null) {
        break missingId;
      }

      return new FragmentCommentDialogBinding((ConstraintLayout) rootView, btnSend, divider,
          ivClose, rvComment, slBottom, tv, tvComment, tvCommentCount);
    }
    // Resolves the numeric ID to its package:id/name resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
