/*
 * Wraps the activity_middle layout, whose ConstraintLayout root has no child views bound, so the
 * binding holds only that root. inflate builds the tree and passes it to bind, which checks for
 * null and casts.
 */
package com.talbelix.music.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.talbelix.music.R;

public final class ActivityMiddleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private ActivityMiddleBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMiddleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMiddleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_middle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMiddleBinding bind(@NonNull View rootView) {
    // There are no children to look up, so bind can fail in only two ways. A null root throws with
    // the message rootView, and a root that is not a ConstraintLayout throws at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityMiddleBinding((ConstraintLayout) rootView);
  }
}
