/*
 * Binds the action_button layout, whose root view is itself the MaterialButton. bind casts the
 * given view once and stores it as both getRoot() and actionButton, so the two always refer to the
 * same object.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.talbelix.music.R;

public final class ActionButtonBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton actionButton;

  private ActionButtonBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton actionButton) {
    this.rootView = rootView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in other bindings, attachToRoot stays false so the button itself, not the parent, reaches
    // bind.
    View root = inflater.inflate(R.layout.action_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionButtonBinding bind(@NonNull View rootView) {
    // Checked explicitly because the cast below accepts null without failing.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is needed because the root is the button; a view of another class throws
    // ClassCastException.
    MaterialButton actionButton = (MaterialButton) rootView;

    return new ActionButtonBinding((MaterialButton) rootView, actionButton);
  }
}
