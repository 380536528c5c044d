/*
 * Wraps an inflated item_comment2 layout so callers reach its twelve required child views, and its
 * ConstraintLayout root, through typed final fields instead of repeated lookups. Both inflate
 * overloads end in bind, and bind can also be called on a root inflated elsewhere. bind resolves
 * the children by id in a fixed order and throws on the first one absent, so every instance that
 * exists holds all of them.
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

public final class ItemComment2Binding implements ViewBinding {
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
   * Private so instances come only from bind, which has already found every argument; the
   * constructor stores the references without checking them.
   */
  private ItemComment2Binding(@NonNull ConstraintLayout rootView, @NonNull MaterialButton btnExpand,
      @NonNull AppCompatCheckBox chkZan, @NonNull ImageView ivComment,
      @NonNull ImageView ivCommentMore, @NonNull ShapeableImageView ivHead,
      @NonNull LinearLayout llSongComments, @NonNull NTypeView nTypeView,
      @NonNull CollapsibleTextView tvComment, @NonNull TextView tvDateAndIp,
      @NonNull TextView tvLevel, @NonNull TextView tvName, @NonNull TextView tvZanCount) {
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
  public static ItemComment2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the inflater has nothing to build layout params from, so the root's layout
    // attributes are not applied; use the three-argument overload when they matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemComment2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build matching layout params for the root, while
    // false keeps it detached until the check below.
    View root = inflater.inflate(R.layout.item_comment2, parent, false);
    // A true flag needs a non-null parent, since addView is called on it directly and a null
    // parent throws before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemComment2Binding bind(@NonNull View rootView) {
    // Assigned before each lookup so that after a break it names exactly the view that was absent.
    int id;
    // The success path returns from inside this labeled block; any break skips that return and
    // lands on the single throw below.
    missingId: {
      id = R.id.btnExpand;
      // findChildViewById yields null when no descendant has this id; its result is cast to the
      // variable's type, so a view of another class under this id fails with ClassCastException
      // instead.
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

      return new ItemComment2Binding((ConstraintLayout) rootView, btnExpand, chkZan, ivComment,
          ivCommentMore, ivHead, llSongComments, nTypeView, tvComment, tvDateAndIp, tvLevel, tvName,
          tvZanCount);
    }
    // Example: if btnExpand, chkZan and ivComment are found but ivCommentMore is not, id still
    // holds R.id.ivCommentMore and the message ends with that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
