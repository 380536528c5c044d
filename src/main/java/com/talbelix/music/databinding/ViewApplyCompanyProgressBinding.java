/*
 * Inflates the view_apply_company_progress layout directly into a caller-supplied parent and binds
 * that parent, so the root is the container rather than a view declared by the layout. bind
 * searches the root for eighteen child views by id and stores them as typed fields. It throws on
 * the first missing id. The only inflate overload requires a non-null parent. bind alone can be
 * used on a container that already holds these views.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;

public final class ViewApplyCompanyProgressBinding implements ViewBinding {
  /**
   * Typed as a plain View because it holds whatever container the caller passed, not a view
   * declared by the layout.
   */
  @NonNull
  private final View rootView;

  /**
   * The three action buttons are looked up as MaterialButton. If the layout places a different
   * view type under these ids, the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final MaterialButton actionButton1;

  @NonNull
  public final MaterialButton actionButton2;

  @NonNull
  public final MaterialButton actionButton3;

  /**
   * A ConstraintLayout helper that positions constrained views against the outermost edge of the
   * views it references. It is a View, but it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final View bgView;

  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final ImageView ivBgMain;

  @NonNull
  public final ImageView ivStep1Result;

  @NonNull
  public final ImageView ivStep2Result;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final View progress1;

  @NonNull
  public final View progress2;

  @NonNull
  public final View progress3;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  private ViewApplyCompanyProgressBinding(@NonNull View rootView,
      @NonNull MaterialButton actionButton1, @NonNull MaterialButton actionButton2,
      @NonNull MaterialButton actionButton3, @NonNull Barrier barrier, @NonNull View bgView,
      @NonNull View dot1, @NonNull View dot2, @NonNull View dot3, @NonNull ImageView ivBgMain,
      @NonNull ImageView ivStep1Result, @NonNull ImageView ivStep2Result,
      @NonNull ImageView ivTitle, @NonNull View progress1, @NonNull View progress2,
      @NonNull View progress3, @NonNull TextView tvStep1, @NonNull TextView tvStep2,
      @NonNull TextView tvStep3) {
    this.rootView = rootView;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
    this.barrier = barrier;
    this.bgView = bgView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.ivBgMain = ivBgMain;
    this.ivStep1Result = ivStep1Result;
    this.ivStep2Result = ivStep2Result;
    this.ivTitle = ivTitle;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewApplyCompanyProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout is inflated into it and it becomes the root. A
    // null parent fails here with the message parent, instead of failing later inside the
    // inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent because a non-null root is
    // given. It returns the parent, and that return value is ignored here; bind then searches
    // parent for the children.
    inflater.inflate(R.layout.view_apply_company_progress, parent);
    return bind(parent);
  }

  @NonNull
  public static ViewApplyCompanyProgressBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with id holding that view's id.
    int id;
    // Lookups run in field order, from actionButton1 to tvStep3, and stop at the first absent
    // view. For example, a parent missing both dot2 and tvStep1 fails with the name of dot2 only,
    // because dot2 is searched earlier.
    missingId: {
      id = R.id.actionButton1;
      MaterialButton actionButton1 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton1 == null) {
        break missingId;
      }

      id = R.id.actionButton2;
      MaterialButton actionButton2 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton2 == null) {
        break missingId;
      }

      id = R.id.actionButton3;
      MaterialButton actionButton3 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton3 == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.bgView;
      View bgView = ViewBindings.findChildViewById(rootView, id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.dot1;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = R.id.dot2;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = R.id.dot3;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = R.id.ivBgMain;
      ImageView ivBgMain = ViewBindings.findChildViewById(rootView, id);
      if (ivBgMain == null) {
        break missingId;
      }

      id = R.id.ivStep1Result;
      ImageView ivStep1Result = ViewBindings.findChildViewById(rootView, id);
      if (ivStep1Result == null) {
        break missingId;
      }

      id = R.id.ivStep2Result;
      ImageView ivStep2Result = ViewBindings.findChildViewById(rootView, id);
      if (ivStep2Result == null) {
        break missingId;
      }

      id = R.id.ivTitle;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.progress1;
      View progress1 = ViewBindings.findChildViewById(rootView, id);
      if (progress1 == null) {
        break missingId;
      }

      id = R.id.progress2;
      View progress2 = ViewBindings.findChildViewById(rootView, id);
      if (progress2 == null) {
        break missingId;
      }

      id = R.id.progress3;
      View progress3 = ViewBindings.findChildViewById(rootView, id);
      if (progress3 == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep2;
      TextView tvStep2 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView tvStep3 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep3 == null) {
        break missingId;
      }

      // The root is stored unchanged with no cast, so bind works on any View that contains all
      // eighteen ids, whether or not inflate filled it.
      return new ViewApplyCompanyProgressBinding(rootView, actionButton1, actionButton2,
          actionButton3, barrier, bgView, dot1, dot2, dot3, ivBgMain, ivStep1Result, ivStep2Result,
          ivTitle, progress1, progress2, progress3, tvStep1, tvStep2, tvStep3);
    }
    // id still holds the id of the view that was not found, and getResourceName resolves it to its
    // full package-qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
