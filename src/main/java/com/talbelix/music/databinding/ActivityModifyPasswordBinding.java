/*
 * Binds the activity_modify_password layout to final fields: a LinearLayout root, the three
 * EditTexts etNew1, etNew2 and etOld, and a TopBarWithShadow. inflate builds the tree from the
 * layout and hands the root to bind. bind resolves the children in the order etNew1, etNew2,
 * etOld, topBar and returns a populated instance. Otherwise it throws a NullPointerException
 * naming the first id it could not find.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.talbelix.music.R;
import com.talbelix.music.view.TopBarWithShadow;

public final class ActivityModifyPasswordBinding implements ViewBinding {
  /**
   * Typed LinearLayout to match getRoot's return type; bind casts the root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText etNew1;

  @NonNull
  public final EditText etNew2;

  @NonNull
  public final EditText etOld;

  @NonNull
  public final TopBarWithShadow topBar;

  private ActivityModifyPasswordBinding(@NonNull LinearLayout rootView, @NonNull EditText etNew1,
      @NonNull EditText etNew2, @NonNull EditText etOld, @NonNull TopBarWithShadow topBar) {
    this.rootView = rootView;
    this.etNew1 = etNew1;
    this.etNew2 = etNew2;
    this.etOld = etOld;
    this.topBar = topBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityModifyPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only reads layout params from parent. When attachToParent is true the view is
    // added below, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_modify_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityModifyPasswordBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.etNew1;
      EditText etNew1 = ViewBindings.findChildViewById(rootView, id);
      if (etNew1 == null) {
        break missingId;
      }

      id = R.id.etNew2;
      EditText etNew2 = ViewBindings.findChildViewById(rootView, id);
      if (etNew2 == null) {
        break missingId;
      }

      id = R.id.etOld;
      EditText etOld = ViewBindings.findChildViewById(rootView, id);
      if (etOld == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarWithShadow topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. A root that is not a LinearLayout throws
      // ClassCastException here.
      return new ActivityModifyPasswordBinding((LinearLayout) rootView, etNew1, etNew2, etOld,
          topBar);
    }
    // Example: a layout missing etNew2 and etOld breaks at etNew2, so only etNew2's resource name
    // appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
