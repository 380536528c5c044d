/*
 * Gives typed access to the views of the item_comment_two_dark layout. inflate creates that layout
 * and hands its root to bind, and callers with a root that is already inflated can call bind
 * directly. bind resolves ten ids one after another under the root and builds an instance only if
 * none is missing. So a returned binding never holds a null child, and a layout lacking any of
 * those ids fails at once instead of later on use.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.talbelix.music.R;
import com.talbelix.music.view.NTypeView;

/**
 * Holds the root and ten child views in final fields, all set once by the private constructor.
 */
public final class ItemCommentTwoDarkBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkZan;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final NTypeView nTypeView;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDel;

  @NonNull
  public final TextView tvLevel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvReport;

  @NonNull
  public final TextView tvZanCount;

  /**
   * Reachable only from bind, which guarantees that no argument is null.
   */
  private ItemCommentTwoDarkBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox chkZan, @NonNull ShapeableImageView ivHead,
      @NonNull NTypeView nTypeView, @NonNull TextView tvComment, @NonNull TextView tvDate,
      @NonNull TextView tvDel, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvReport, @NonNull TextView tvZanCount) {
    this.rootView = rootView;
    this.chkZan = chkZan;
    this.ivHead = ivHead;
    this.nTypeView = nTypeView;
    this.tvComment = tvComment;
    this.tvDate = tvDate;
    this.tvDel = tvDel;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvReport = tvReport;
    this.tvZanCount = tvZanCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Gives back the ConstraintLayout that bind received, so callers attach or reuse this view and
    // not a copy.
    return rootView;
  }

  @NonNull
  public static ItemCommentTwoDarkBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching, so the root has no
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentTwoDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With a non-null parent, the inflater still uses it to
    // build layout params for root.
    View root = inflater.inflate(R.layout.item_comment_two_dark, parent, false);
    // Adding the view by hand requires a non-null parent, and addView throws a
    // NullPointerException if parent is null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentTwoDarkBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the exception.
    int id;
    // The labeled block lets each null check leave with a single break, which skips the return and
    // reaches the throw with id naming the missing view.
    missingId: {
      id = R.id.chkZan;
      AppCompatCheckBox chkZan = ViewBindings.findChildViewById(rootView, id);
      if (chkZan == null) {
        break missingId;
      }

      id = R.id.ivHead;
      ShapeableImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      // For example, with chkZan and ivHead found but nTypeView absent, the break leaves id at
      // R.id.nTypeView, and later lookups never run.
      id = R.id.nTypeView;
      NTypeView nTypeView = ViewBindings.findChildViewById(rootView, id);
      if (nTypeView == null) {
        break missingId;
      }

      id = R.id.tvComment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDel;
      TextView tvDel = ViewBindings.findChildViewById(rootView, id);
      if (tvDel == null) {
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

      id = R.id.tvReport;
      TextView tvReport = ViewBindings.findChildViewById(rootView, id);
      if (tvReport == null) {
        break missingId;
      }

      id = R.id.tvZanCount;
      TextView tvZanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvZanCount == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. It fails with ClassCastException if rootView
      // is some other kind of View.
      return new ItemCommentTwoDarkBinding((ConstraintLayout) rootView, chkZan, ivHead, nTypeView,
          tvComment, tvDate, tvDel, tvLevel, tvName, tvReport, tvZanCount);
    }
    // Converts the failing id into its full resource name so the exception text identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
