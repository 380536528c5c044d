/*
 * Wraps an inflated item_comment_report layout whose LinearLayout root holds a checkbox and a text
 * view. inflate hands the root to bind, which looks up chkType and tvType by id and throws on the
 * first one absent; ll1 needs no lookup because it is the root itself.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;

public final class ItemCommentReportBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox chkType;

  /**
   * Same object as rootView and getRoot(), not a separate child.
   */
  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final TextView tvType;

  private ItemCommentReportBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox chkType, @NonNull LinearLayout ll1, @NonNull TextView tvType) {
    this.rootView = rootView;
    this.chkType = chkType;
    this.ll1 = ll1;
    this.tvType = tvType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCommentReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCommentReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_comment_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCommentReportBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.chkType;
      AppCompatCheckBox chkType = ViewBindings.findChildViewById(rootView, id);
      if (chkType == null) {
        break missingId;
      }

      // No id assignment or null check here: the root always exists, and a root that is not a
      // LinearLayout throws ClassCastException at this cast before tvType is searched.
      LinearLayout ll1 = (LinearLayout) rootView;

      id = R.id.tvType;
      TextView tvType = ViewBindings.findChildViewById(rootView, id);
      if (tvType == null) {
        break missingId;
      }

      return new ItemCommentReportBinding((LinearLayout) rootView, chkType, ll1, tvType);
    }
    // Example: if chkType is found but tvType is not, id holds R.id.tvType and the message names
    // it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
