/*
 * Wraps an inflated item_comment3 layout, exposing its eleven required children and its
 * ConstraintLayout root as typed final fields. The inflate overloads inflate the layout and pass
 * the root to bind. bind resolves each child by id in a fixed order, starting with btnCollapse and
 * ending with vDivider, and throws on the first one not found. Callers with a root from elsewhere
 * can call bind directly.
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

public final class ItemComment3Binding implements ViewBinding {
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

  /**
   * Typed only as View, so any view class under this id passes the lookup; callers get no
   * widget-specific methods without a cast.
   */
  @NonNull
  public final View vDivider;

  /**
   * Reached only from bind after every lookup has succeeded, so each stored reference is non-null.
   */
  private ItemComment3Binding(@NonNull ConstraintLayout rootView,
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
  public static ItemComment3Binding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): the root is neither attached nor given layout
    // params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComment3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching; parent, when given, only shapes the
    // root's layout params.
    View root = inflater.inflate(R.layout.item_comment3, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; the add happens before any
      // child lookup, so a bind failure leaves the root already attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComment3Binding bind(@NonNull View rootView) {
    // Tracks the id being looked up so the error path can report it after a break.
    int id;
    missingId: {
      id = R.id.btnCollapse;
      // Lookups run in field order, so when several ids are absent only the first is reported,
      // here btnCollapse if it is missing.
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

      id = R.id.vDivider;
      View vDivider = ViewBindings.findChildViewById(rootView, id);
      if (vDivider == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the top element is not a ConstraintLayout, even
      // though every child was found.
      return new ItemComment3Binding((ConstraintLayout) rootView, btnCollapse, chkZan,
          ivCommentMore, ivHead, nTypeView, tvComment, tvDateAndIp, tvLevel, tvName, tvZanCount,
          vDivider);
    }
    // Example: with all ten earlier children present and vDivider absent, every check passes until
    // the last, id holds R.id.vDivider, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
