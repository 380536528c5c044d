/*
 * Binds the item_comment1 row, a comment entry under a ConstraintLayout root. It has an avatar,
 * name, level and date-and-IP text, a collapsible comment body, an expand button, a like checkbox
 * with its count, comment icons, a nested container and two NTypeView views. inflate produces the
 * row and passes it to bind, which looks up thirteen ids in a fixed order and builds the holder
 * only when every one resolves. At the first absent id, bind stops checking and throws with that
 * id's resource name, so each call reports at most one missing view.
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

public final class ItemComment1Binding implements ViewBinding {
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

  /**
   * A LinearLayout container nested within the row, distinct from the row's ConstraintLayout root.
   */
  @NonNull
  public final LinearLayout llSongComments;

  /**
   * One of two NTypeView fields; it and nTypeView come from different ids.
   */
  @NonNull
  public final NTypeView nType;

  @NonNull
  public final NTypeView nTypeView;

  /**
   * Typed as CollapsibleTextView from com.talbelix.base.view; a plain TextView with this id would
   * fail the typed assignment in bind.
   */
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

  private ItemComment1Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnExpand,
      @NonNull AppCompatCheckBox chkZan, @NonNull ImageView ivComment,
      @NonNull ImageView ivCommentMore, @NonNull ShapeableImageView ivHead,
      @NonNull LinearLayout llSongComments, @NonNull NTypeView nType,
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

  @NonNull
  public static ItemComment1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComment1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching, if requested, is done by addView below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_comment1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComment1Binding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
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

      // nType and nTypeView share a type, so only their ids tell them apart. Swapping their ids in
      // the layout would bind them crosswise without any error.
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

      id = R.id.tvComment;
      // findChildViewById returns the view cast to the variable's type, so a view of another class
      // with this id raises ClassCastException.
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

      // Thirteen views are passed by position, and several share the TextView or ImageView type,
      // so reordering the arguments would still compile but bind the wrong views to fields.
      return new ItemComment1Binding((ConstraintLayout) rootView, btnExpand, chkZan, ivComment,
          ivCommentMore, ivHead, llSongComments, nType, nTypeView, tvComment, tvDateAndIp, tvLevel,
          tvName, tvZanCount);
    }
    // If btnExpand and tvZanCount are both missing, only btnExpand's name appears, because the
    // first break ends all checking.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
