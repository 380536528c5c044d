/*
 * Gives typed access to the child views of the item_fragment_comment1 layout: a button, a check
 * box, images, a LinearLayout, two NTypeView children, a CollapsibleTextView and several text
 * views. The inflate overloads build the view tree and pass its root to bind. bind looks up all
 * thirteen required children by id in declaration order and passes them to the private
 * constructor, which only stores them. The first id that is not found ends the lookups and raises
 * an exception naming it, so a returned binding never has a null field.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.base.view.CollapsibleTextView;
import com.talbelix.music.R;
import com.talbelix.music.view.NTypeView;

public final class ItemFragmentComment1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnExpand;

  @NonNull
  public final AppCompatCheckBox chkZan;

  @NonNull
  public final ImageView ivComment;

  @NonNull
  public final ImageView ivCommentMore;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final LinearLayout llSongComments;

  @NonNull
  public final NTypeView nType;

  /**
   * A second NTypeView under its own id, separate from nType; bind requires both to exist.
   */
  @NonNull
  public final NTypeView nTypeView;

  @NonNull
  public final CollapsibleTextView tvComment;

  @NonNull
  public final TextView tvDateAndIp;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvZanCount;

  /**
   * Private, so every instance comes from bind with all thirteen views already found.
   */
  private ItemFragmentComment1Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExpand, @NonNull AppCompatCheckBox chkZan,
      @NonNull ImageView ivComment, @NonNull ImageView ivCommentMore,
      @NonNull ShapeableImageView ivHead, @NonNull LinearLayout llSongComments,
      @NonNull NTypeView nType, @NonNull NTypeView nTypeView,
      @NonNull CollapsibleTextView tvComment, @NonNull TextView tvDateAndIp,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvZanCount) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.chkZan = chkZan;
    this.ivComment = ivComment;
    this.ivCommentMore = ivCommentMore;
    this.ivHead = ivHead;
    this.llSongComments = llSongComments;
    this.nType = nType;
    this.nTypeView = nTypeView;
    this.tvComment = tvComment;
    this.tvDateAndIp = tvDateAndIp;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvZanCount = tvZanCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the root's layout attributes produce no layout
   * params.
   */
  @NonNull
  public static ItemFragmentComment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentComment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so parent only shapes layout params; the addView below does the attaching
    // and needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.item_fragment_comment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentComment1Binding bind(@NonNull View rootView) {
    // Set before every lookup so the throw below can report which view was missing.
    int id;
    // Breaking out of this labeled block skips the constructor call; with ivHead absent, for
    // example, the lookups after it never run and the throw names ivHead.
    missingId: {
      id = R.id.btnExpand;
      MaterialButton btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.chkZan;
      AppCompatCheckBox chkZan = ViewBindings.findChildViewById(rootView, id);
      if (chkZan == null) {
        break missingId;
      }

      id = R.id.ivComment;
      ImageView ivComment = ViewBindings.findChildViewById(rootView, id);
      if (ivComment == null) {
        break missingId;
      }

      id = R.id.ivCommentMore;
      ImageView ivCommentMore = ViewBindings.findChildViewById(rootView, id);
      if (ivCommentMore == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.llSongComments;
      LinearLayout llSongComments = ViewBindings.findChildViewById(rootView, id);
      if (llSongComments == null) {
        break missingId;
      }

      id = R.id.nType;
      NTypeView nType = ViewBindings.findChildViewById(rootView, id);
      if (nType == null) {
        break missingId;
      }

      id = R.id.nTypeView;
      NTypeView nTypeView = ViewBindings.findChildViewById(rootView, id);
      if (nTypeView == null) {
        break missingId;
      }

      // The result is assigned to a CollapsibleTextView, so a view of another type under this id
      // fails with ClassCastException here.
      id = R.id.tvComment;
      CollapsibleTextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDateAndIp;
      TextView tvDateAndIp = ViewBindings.findChildViewById(rootView, id);
      if (tvDateAndIp == null) {
        break missingId;
      }

      id = R.id.tvLevel;
      TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvZanCount;
      TextView tvZanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvZanCount == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; other root types fail with
      // ClassCastException.
      return new ItemFragmentComment1Binding((ConstraintLayout) rootView, btnExpand, chkZan,
          ivComment, ivCommentMore, ivHead, llSongComments, nType, nTypeView, tvComment,
          tvDateAndIp, tvLevel, tvName, tvZanCount);
    }
    // Produces a name such as com.talbelix.music:id/ivHead for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Raised in place of returning a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
