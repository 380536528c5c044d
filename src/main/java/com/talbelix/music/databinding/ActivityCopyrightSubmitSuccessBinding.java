/*
 * Gives typed access to the activity_copyright_submit_success layout: two text buttons, an image
 * and a top bar. inflate creates the tree and passes it to bind, which returns a binding only once
 * all four ids are found under the root.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

/**
 * A view binding class for the layout activity_copyright_submit_success.xml.
 */
public final class ActivityCopyrightSubmitSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBackToMain and btnCheck are TextViews, so click handling is attached to them as plain
   * views.
   */
  @NonNull
  public final TextView btnBackToMain;

  @NonNull
  public final TextView btnCheck;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final TopBarWithShadow topBar;

  private ActivityCopyrightSubmitSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBackToMain, @NonNull TextView btnCheck, @NonNull ImageView ivSuccess,
      @NonNull TopBarWithShadow topBar) {
    this.rootView = rootView;
    this.btnBackToMain = btnBackToMain;
    this.btnCheck = btnCheck;
    this.ivSuccess = ivSuccess;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCopyrightSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCopyrightSubmitSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root, which bind
    // expects.
    View root = inflater.inflate(R.layout.activity_copyright_submit_success, parent, false);
    // parent must be non-null here, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCopyrightSubmitSuccessBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's id.
    int id;
    // Lookups stop at the first missing view. Example: if ivSuccess is absent, the block exits
    // with id equal to R.id.ivSuccess, and topBar is never searched.
    missingId: {
      id = R.id.btnBackToMain;
      TextView btnBackToMain = ViewBindings.findChildViewById(rootView, id);
      if (btnBackToMain == null) {
        break missingId;
      }

      id = R.id.btnCheck;
      TextView btnCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnCheck == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Casting requires the layout's top element to be a ConstraintLayout.
      return new ActivityCopyrightSubmitSuccessBinding((ConstraintLayout) rootView, btnBackToMain,
          btnCheck, ivSuccess, topBar);
    }
    // getResourceName gives the readable name of the missing id for the thrown message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
