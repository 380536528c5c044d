/*
 * Holds the ConstraintLayout root of the item_fragment_comment2 layout and direct references to
 * its twelve child views, so callers use fields instead of repeated lookups. Both inflate
 * overloads end in bind, which finds each view by ID, stops at the first one that is absent and
 * throws, and otherwise passes them all to the private constructor. Every field is final and
 * non-null, so one instance stays tied to one inflated view tree for its whole life.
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

public final class ItemFragmentComment2Binding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the view it receives to ConstraintLayout, so a layout whose
   * root is another type fails there with a ClassCastException.
   */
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
   * Private, so every instance comes from bind, which has already checked that each argument was
   * found under the same root.
   */
  private ItemFragmentComment2Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnExpand, @NonNull AppCompatCheckBox chkZan,
      @NonNull ImageView ivComment, @NonNull ImageView ivCommentMore,
      @NonNull ShapeableImageView ivHead, @NonNull LinearLayout llSongComments,
      @NonNull NTypeView nTypeView, @NonNull CollapsibleTextView tvComment,
      @NonNull TextView tvDateAndIp, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvZanCount) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.chkZan = chkZan;
    this.ivComment = ivComment;
    this.ivCommentMore = ivCommentMore;
    this.ivHead = ivHead;
    this.llSongComments = llSongComments;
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

  @NonNull
  public static ItemFragmentComment2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, while
    // attachToRoot stays false and attaching is done explicitly below.
    View root = inflater.inflate(R.layout.item_fragment_comment2, parent, false);
    // When attachToParent is true, parent must be non-null, or addView is called on null and
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentComment2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before every lookup so that, after a break, it still identifies the view that
      // was not found.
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

      id = R.id.nTypeView;
      NTypeView nTypeView = ViewBindings.findChildViewById(rootView, id);
      if (nTypeView == null) {
        break missingId;
      }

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

      // Reached only when all twelve lookups returned a view.
      return new ItemFragmentComment2Binding((ConstraintLayout) rootView, btnExpand, chkZan,
          ivComment, ivCommentMore, ivHead, llSongComments, nTypeView, tvComment, tvDateAndIp,
          tvLevel, tvName, tvZanCount);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
