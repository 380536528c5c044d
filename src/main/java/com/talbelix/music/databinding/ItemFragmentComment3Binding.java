/*
 * Binds the item_fragment_comment3 layout: it keeps the ConstraintLayout root and eleven child
 * views as final fields. The inflate overloads create the view tree and hand it to bind, which
 * resolves each child by ID in a fixed order, throws a NullPointerException naming the first ID it
 * cannot find, and otherwise builds the instance through the private constructor. Callers read the
 * public fields directly after that.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public final class ItemFragmentComment3Binding implements ViewBinding {
  /**
   * Exposed by getRoot; it is whatever view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnCollapse;

  @NonNull
  public final AppCompatCheckBox chkZan;

  @NonNull
  public final ImageView ivCommentMore;

  @NonNull
  public final ShapeableImageView ivHead;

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

  @NonNull
  public final View vDivider;

  /**
   * Only bind calls this, after confirming every argument is non-null.
   */
  private ItemFragmentComment3Binding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnCollapse, @NonNull AppCompatCheckBox chkZan,
      @NonNull ImageView ivCommentMore, @NonNull ShapeableImageView ivHead,
      @NonNull NTypeView nTypeView, @NonNull CollapsibleTextView tvComment,
      @NonNull TextView tvDateAndIp, @NonNull TextView tvLevel, @NonNull TextView tvName,
      @NonNull TextView tvZanCount, @NonNull View vDivider) {
    this.rootView = rootView;
    this.btnCollapse = btnCollapse;
    this.chkZan = chkZan;
    this.ivCommentMore = ivCommentMore;
    this.ivHead = ivHead;
    this.nTypeView = nTypeView;
    this.tvComment = tvComment;
    this.tvDateAndIp = tvDateAndIp;
    this.tvLevel = tvLevel;
    this.tvName = tvName;
    this.tvZanCount = tvZanCount;
    this.vDivider = vDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFragmentComment3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFragmentComment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; the view is added separately so bind sees the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.item_fragment_comment3, parent, false);
    // Requires a non-null parent when true, since addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFragmentComment3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnCollapse;
      MaterialButton btnCollapse = ViewBindings.findChildViewById(rootView, id);
      if (btnCollapse == null) {
        break missingId;
      }

      id = R.id.chkZan;
      AppCompatCheckBox chkZan = ViewBindings.findChildViewById(rootView, id);
      if (chkZan == null) {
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

      // vDivider is declared as plain View, so any view type with this ID is accepted.
      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded.
      return new ItemFragmentComment3Binding((ConstraintLayout) rootView, btnCollapse, chkZan,
          ivCommentMore, ivHead, nTypeView, tvComment, tvDateAndIp, tvLevel, tvName, tvZanCount,
          vDivider);
    }
    // id still holds the ID of the lookup that returned null, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
