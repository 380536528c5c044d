/*
 * Holds typed references to the 23 child views of the view_apply_person_progress layout: four
 * action buttons, a barrier, background and title images, four each of dots, progress views and
 * step labels, and three step result images. inflate adds the layout's views straight into a
 * caller-supplied parent and then hands that parent to bind, so the parent itself becomes the
 * root. bind looks each view up by ID in a fixed order. It either builds the binding with every
 * field filled or throws naming the first ID it could not find. All fields are final, so a binding
 * stays tied to the views found at bind time.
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

public final class ViewApplyPersonProgressBinding implements ViewBinding {
  /**
   * This is whatever view bind was given rather than a view from the layout; after inflate it is
   * the parent container, which is why it is typed View and not a layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialButton actionButton1;

  @NonNull
  public final MaterialButton actionButton2;

  @NonNull
  public final MaterialButton actionButton3;

  @NonNull
  public final MaterialButton actionButton4;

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
  public final View dot4;

  @NonNull
  public final ImageView ivBgMain;

  /**
   * Only steps 1 to 3 have a result image; step 4 has a label, a dot and a progress view but no
   * result field in this class.
   */
  @NonNull
  public final ImageView ivStep1Result;

  @NonNull
  public final ImageView ivStep2Result;

  @NonNull
  public final ImageView ivStep3Result;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final View progress1;

  @NonNull
  public final View progress2;

  @NonNull
  public final View progress3;

  @NonNull
  public final View progress4;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep4;

  /**
   * Private so that bind is the only way to build one; bind calls it only after all 23 lookups
   * succeed, so no field is ever null.
   */
  private ViewApplyPersonProgressBinding(@NonNull View rootView,
      @NonNull MaterialButton actionButton1, @NonNull MaterialButton actionButton2,
      @NonNull MaterialButton actionButton3, @NonNull MaterialButton actionButton4,
      @NonNull Barrier barrier, @NonNull View bgView, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3, @NonNull View dot4, @NonNull ImageView ivBgMain,
      @NonNull ImageView ivStep1Result, @NonNull ImageView ivStep2Result,
      @NonNull ImageView ivStep3Result, @NonNull ImageView ivTitle, @NonNull View progress1,
      @NonNull View progress2, @NonNull View progress3, @NonNull View progress4,
      @NonNull TextView tvStep1, @NonNull TextView tvStep2, @NonNull TextView tvStep3,
      @NonNull TextView tvStep4) {
    this.rootView = rootView;
    this.actionButton1 = actionButton1;
    this.actionButton2 = actionButton2;
    this.actionButton3 = actionButton3;
    this.actionButton4 = actionButton4;
    this.barrier = barrier;
    this.bgView = bgView;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.ivBgMain = ivBgMain;
    this.ivStep1Result = ivStep1Result;
    this.ivStep2Result = ivStep2Result;
    this.ivStep3Result = ivStep3Result;
    this.ivTitle = ivTitle;
    this.progress1 = progress1;
    this.progress2 = progress2;
    this.progress3 = progress3;
    this.progress4 = progress4;
    this.tvStep1 = tvStep1;
    this.tvStep2 = tvStep2;
    this.tvStep3 = tvStep3;
    this.tvStep4 = tvStep4;
  }

  /**
   * Returns the view passed to bind, which after inflate is the caller's parent rather than a
   * freshly created layout root.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Offers no attachToParent flag and no parentless overload; inflation always attaches into
   * parent.
   */
  @NonNull
  public static ViewApplyPersonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not enforced at run time, so a null parent is caught here with
    // the message "parent" before any inflation happens.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this inflate call attaches the layout's views to parent; its return
    // value is not kept because bind works from parent.
    inflater.inflate(R.layout.view_apply_person_progress, parent);
    // Lookups run against the whole parent, so views the parent already held are searched along
    // with the newly added ones.
    return bind(parent);
  }

  @NonNull
  public static ViewApplyPersonProgressBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the ID of the view
    // that was not found.
    int id;
    // A labeled block used as a forward jump: any break skips the return and falls through to the
    // error code after the block.
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // first one in this sequence, starting with actionButton1.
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

      id = R.id.actionButton4;
      MaterialButton actionButton4 = ViewBindings.findChildViewById(rootView, id);
      if (actionButton4 == null) {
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

      id = R.id.dot4;
      View dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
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

      id = R.id.ivStep3Result;
      ImageView ivStep3Result = ViewBindings.findChildViewById(rootView, id);
      if (ivStep3Result == null) {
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

      id = R.id.progress4;
      View progress4 = ViewBindings.findChildViewById(rootView, id);
      if (progress4 == null) {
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

      id = R.id.tvStep4;
      TextView tvStep4 = ViewBindings.findChildViewById(rootView, id);
      if (tvStep4 == null) {
        break missingId;
      }

      // Reached only when all 23 lookups returned non-null views; rootView is passed through
      // without a cast.
      return new ViewApplyPersonProgressBinding(rootView, actionButton1, actionButton2,
          actionButton3, actionButton4, barrier, bgView, dot1, dot2, dot3, dot4, ivBgMain,
          ivStep1Result, ivStep2Result, ivStep3Result, ivTitle, progress1, progress2, progress3,
          progress4, tvStep1, tvStep2, tvStep3, tvStep4);
    }
    // Turns the numeric ID into its resource name so the error names the view, for example
    // "com.talbelix.music:id/dot3" when dot3 is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException whose message is "Missing required view
    // with ID: " followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
